/*
 * Builds one shared Gson instance that reads and writes seven enum types through their own
 * adapters. Each of those enums then travels in JSON as its integer code rather than its constant
 * name. Any code that serializes models holding these enums should go through this instance, or
 * the enums fall back to Gson's default name-based handling.
 */
package ir.tordarex.intagrate.infrastructure

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import ir.tordarex.intagrate.enums.FtType
import ir.tordarex.intagrate.enums.InpType
import ir.tordarex.intagrate.enums.InsType
import ir.tordarex.intagrate.enums.IntyType
import ir.tordarex.intagrate.enums.PmtType
import ir.tordarex.intagrate.enums.SetmType
import ir.tordarex.intagrate.enums.TobType
import ir.tordarex.intagrate.infrastructure.typeadapters.FtTypeAdapter
import ir.tordarex.intagrate.infrastructure.typeadapters.InpTypeAdapter
import ir.tordarex.intagrate.infrastructure.typeadapters.InsTypeAdapter
import ir.tordarex.intagrate.infrastructure.typeadapters.IntyTypeAdapter
import ir.tordarex.intagrate.infrastructure.typeadapters.PmtTypeAdapter
import ir.tordarex.intagrate.infrastructure.typeadapters.SetmTypeAdapter
import ir.tordarex.intagrate.infrastructure.typeadapters.TobTypeAdapter

object IntagrateGsonProvider {

	/**
	 * Public so callers can add more settings and create their own Gson. Registration order does
	 * not matter, since each adapter targets a different exact class.
	 */
	val gsonBuilder: GsonBuilder =
		GsonBuilder()
			.registerTypeAdapter((FtType::class.java), FtTypeAdapter())
			.registerTypeAdapter((InsType::class.java), InsTypeAdapter())
			.registerTypeAdapter((IntyType::class.java), IntyTypeAdapter())
			.registerTypeAdapter((InpType::class.java), InpTypeAdapter())
			.registerTypeAdapter((PmtType::class.java), PmtTypeAdapter())
			.registerTypeAdapter((SetmType::class.java), SetmTypeAdapter())
			.registerTypeAdapter((TobType::class.java), TobTypeAdapter())


	/**
	 * Created once, when the object is first loaded. Later changes to gsonBuilder do not reach
	 * this instance.
	 */
	val gson: Gson = gsonBuilder.create()
}

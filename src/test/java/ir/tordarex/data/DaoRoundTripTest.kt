/*
 * Builds an in-memory Room database for each test instance and writes rows through each DAO, then
 * reads them back and compares values. It also checks that a form field parsed by the converter
 * survives a parcel round trip. Queries run in runBlocking on the test thread, and the database is
 * closed after each test.
 */
package ir.tordarex.data

import android.os.Parcel
import androidx.room.Room
import ir.tordarex.data.forminator.model.Forminator
import ir.tordarex.data.forminator.model.ForminatorFieldDto
import ir.tordarex.data.forminator.model.ForminatorStageDto
import ir.tordarex.data.local.db.Database
import ir.tordarex.data.local.db.ForminatorConverter
import ir.tordarex.data.local.db.migrations.DefaultAutoMigrationSpec
import ir.tordarex.data.model.entity.FavoriteStuffEntity
import ir.tordarex.data.model.entity.ForminatorCacheEntity
import ir.tordarex.data.model.entity.KeyValueEntity
import ir.tordarex.data.model.entity.StockEntity
import ir.tordarex.data.model.entity.SubmitInvoiceRequestEntity
import ir.tordarex.data.model.entity.TemporaryInvoiceEntity
import ir.tordarex.data.model.entity.TspBodyItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The checked-in Database_Impl (schema 28) opens, and each hand-written DAO _Impl round-trips a row. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DaoRoundTripTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty database.
     * Main-thread queries are allowed because the DAOs are called directly on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database::class.java)
        .addAutoMigrationSpec(DefaultAutoMigrationSpec())
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun keyValue() = runBlocking {
        val dao = db.KeyValueDao()
        dao.insert(KeyValueEntity("k", "1"))
        // A second insert under the same key replaces the first row rather than failing, so the
        // read gives "2".
        dao.insert(KeyValueEntity("k", "2"))
        assertEquals("2", dao.getValue("k"))
        dao.delete("k")
        // Once deleted, the key reads as null and not as an empty string.
        assertNull(dao.getValue("k"))
    }

    @Test
    fun forminatorCache() = runBlocking {
        val stage = ForminatorStageDto("s", emptyMap())
        // The cache is keyed by an ordered pair, so the swapped lookup (2, 1) finds nothing.
        db.forminatorCacheDao().insertForminatorCache(ForminatorCacheEntity(1, 2, Forminator(5, stage, null, stage, stage)))
        assertEquals(5L, db.forminatorCacheDao().getForminatorCache(1, 2)!!.form.version)
        assertNull(db.forminatorCacheDao().getForminatorCache(2, 1))
    }

    /** Issue 32: a cached form field whose input and data types are unknown to the app still parcels. */
    @Test
    fun forminatorFieldOfUnknownTypesParcels() {
        // Parsed with the same converter that turns the stored column into a Forminator.
        val field = ForminatorConverter().fromString(
            """{"version":1,"primary_info":{"fa":"s","fields":{"x":{"fa":"x","req":false,"input_type":"slider","data_type":"color"}}}}"""
        )!!.primaryInfo.fields.getValue("x")
        val parcel = Parcel.obtain()
        field.writeToParcel(parcel, 0)
        // Rewinds to the start, since writing leaves the position at the end and reading would
        // otherwise find nothing.
        parcel.setDataPosition(0)
        // The whole field is compared for equality, so any property lost in the parcel fails the
        // test.
        assertEquals(field, ForminatorFieldDto.createFromParcel(parcel))
    }

    @Test
    fun stock() = runBlocking {
        // insertStock returns the new row id as a Long, which findStockById takes as an Int.
        val id = db.stockDao().insertStock(StockEntity(stockCount = 5)).toInt()
        assertEquals(5, db.stockDao().findStockById(id)!!.stockCount)
    }

    @Test
    fun temporaryInvoice() = runBlocking {
        val dao = db.temporaryInvoicesDao()
        dao.insertTemporaryInvoiceItem(TemporaryInvoiceEntity(3, null, listOf(TspBodyItem(id = "t", am = 2.0)), null, null))
        assertEquals(2.0, dao.getTemporaryInvoiceItemById(3)!!.bei!![0].am)
        assertEquals(1, dao.getPagedItems(1, 100).size)
    }

    @Test
    fun queuedInvoiceRequest() = runBlocking {
        val dao = db.queuedInvoiceRequestsDao()
        dao.insertInQueue(SubmitInvoiceRequestEntity(7, null, listOf(TspBodyItem(id = "b")), null, null))
        // popItems returns the queued request and removes it; the empty list read at the end shows
        // the removal.
        val popped = dao.popItems()!!.submitInvoiceItem
        assertEquals(7, popped.invoiceId)
        assertEquals("b", popped.bei!![0].id)
        assertTrue(dao.getAllQueuedSubmitInvoiceRequest().first().isEmpty())
    }

    @Test
    fun favoriteStuff() = runBlocking {
        val dao = db.favoriteStuffDao()
        val stuff = FavoriteStuffEntity(favSstt = "چای", favSstid = "123", fee = 10.0, refStuff = TspBodyItem(id = "r", sovat = 2.0))
        // The entity is built without an id, so the database assigns one and returns it.
        val id = dao.insertFavoriteStuff(stuff).toInt()
        val read = dao.findFavoriteStuffById(id)!!
        // Copying in the assigned id makes equality cover every other field, including the nested
        // refStuff.
        assertEquals(stuff.copy(id = id), read)
        assertEquals(listOf(read), dao.getFavoriteByKeyword("چای").first())
    }
}

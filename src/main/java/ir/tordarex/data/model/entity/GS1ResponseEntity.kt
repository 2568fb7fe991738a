/*
 * Holds one catalog entry as a row of table gs1 and converts it into the body item and favorite
 * entities used elsewhere.
 */
package ir.tordarex.data.model.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "gs1")
data class GS1ResponseEntity(
    @ColumnInfo(name = "vat")
    val vra: Double? = null,
    @ColumnInfo(name = "sstid")
    val sstid: Long? = null,
    @ColumnInfo(name = "sstt")
    val sstt: String? = null,
    @ColumnInfo(name = "id")
    val remoteId: Int? = null,
    @ColumnInfo(name = "stuffOrService")
    val stuffOrService: String? = null,
    @ColumnInfo(name = "type")
    val type: String? = null,
    @ColumnInfo(name = "editDate")
    val editDate: String? = null,
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "pk")
    val id: Int = 0,
    @ColumnInfo(name = "refBarcode")
    val refBarcode: String? = null
) {

    /**
     * Kotlin's nullable toString turns a null sstid into the text "null", and only vra, sstid and
     * sstt are copied.
     */
    fun asBeiItem() = TspBodyItem(
        vra = vra,
        sstid = sstid.toString(),
        sstt = sstt
    )

    /**
     * The favorite's favSstid and its embedded body item come from the same sstid conversion, so
     * both carry "null" together.
     */
    fun asFavoriteStuff() = FavoriteStuffEntity(
        favSstt = sstt,
        favSstid = sstid.toString(),
        refStuff = asBeiItem()
    )
}

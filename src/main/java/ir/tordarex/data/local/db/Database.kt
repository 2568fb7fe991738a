/*
 * Declares the app's Room database: the entity classes it holds as tables, the JSON converters it
 * applies to their non-primitive columns, and the DAO getters the rest of the code calls. Room
 * generates the concrete subclass, and each abstract getter returns the generated DAO for that
 * interface. Every DAO works on this one database, so invoice, draft, favorite, cache and
 * key-value rows share the same SQLite file and its transactions.
 */
package ir.tordarex.data.local.db

import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import ir.tordarex.data.local.db.dao.DraftedInvoiceRequestsDao
import ir.tordarex.data.local.db.dao.FavoriteBuyerDao
import ir.tordarex.data.local.db.dao.FavoriteStuffCategoryDao
import ir.tordarex.data.local.db.dao.FavoriteStuffDao
import ir.tordarex.data.local.db.dao.ForminatorCacheDao
import ir.tordarex.data.local.db.dao.GS1ResponseDao
import ir.tordarex.data.local.db.dao.KeyValueDao
import ir.tordarex.data.local.db.dao.QueuedInvoiceRequestsDao
import ir.tordarex.data.local.db.dao.StockDao
import ir.tordarex.data.local.db.dao.StuffItemDao
import ir.tordarex.data.local.db.dao.TaxPayerDao
import ir.tordarex.data.local.db.dao.TemporaryInvoiceDao
import ir.tordarex.data.model.entity.CategoryFavoriteStuffCrossRef
import ir.tordarex.data.model.entity.DraftableSubmitInvoiceEntity
import ir.tordarex.data.model.entity.FavoriteBuyerEntity
import ir.tordarex.data.model.entity.FavoriteStuffCategoryEntity
import ir.tordarex.data.model.entity.FavoriteStuffEntity
import ir.tordarex.data.model.entity.ForminatorCacheEntity
import ir.tordarex.data.model.entity.GS1ResponseEntity
import ir.tordarex.data.model.entity.KeyValueEntity
import ir.tordarex.data.model.entity.QueuedSubmitInvoiceRequestEntity
import ir.tordarex.data.model.entity.StockEntity
import ir.tordarex.data.model.entity.SubmitInvoiceRequestEntity
import ir.tordarex.data.model.entity.TemporaryInvoiceEntity
import ir.tordarex.data.model.entity.TspBodyItem
import ir.tordarex.data.model.entity.UserConfigEntity

/**
 * Room compares this entity list and version against the stored schema, so changing any entity's
 * columns needs the version raised and a migration or destructive fallback. exportSchema = false
 * writes no schema JSON file.
 */
@androidx.room.Database(
    entities = [
        QueuedSubmitInvoiceRequestEntity::class,
        SubmitInvoiceRequestEntity::class,
        TspBodyItem::class,
        UserConfigEntity::class,
        StockEntity::class,
        TemporaryInvoiceEntity::class,
        DraftableSubmitInvoiceEntity::class,
        KeyValueEntity::class,
        ForminatorCacheEntity::class,
        FavoriteStuffEntity::class,
        FavoriteStuffCategoryEntity::class,
        CategoryFavoriteStuffCrossRef::class,
        FavoriteBuyerEntity::class,
        GS1ResponseEntity::class
    ],
    version = 28,
    exportSchema = false
)
/**
 * Converters declared here apply to every entity and DAO in the database; Room picks one by
 * matching the Kotlin type, so TspHeaderItem lists and single TspHeaderItem values use different
 * converters.
 */
@TypeConverters(
    HeiListConverter::class,
    HeiItemConverter::class,
    BeiListConverter::class,
    PeiListConverter::class,
    EeiListConverter::class,
    StringListConverter::class,
    StatusHistoriesListConverter::class,
    EncryptedPayloadConverter::class,
    ErrorsItemListConverter::class,
    ResultHistoriesListConverter::class,
    ForminatorConverter::class
)
/**
 * Abstract so Room can generate the implementation; each getter returns that generated DAO.
 */
abstract class Database : RoomDatabase() {
    abstract fun queuedInvoiceRequestsDao(): QueuedInvoiceRequestsDao
    abstract fun temporaryInvoicesDao(): TemporaryInvoiceDao
    abstract fun draftedInvoiceRequestsDao(): DraftedInvoiceRequestsDao

    abstract fun KeyValueDao(): KeyValueDao

    abstract fun forminatorCacheDao(): ForminatorCacheDao

    abstract fun stuffDao(): StuffItemDao

    abstract fun categoryDao(): FavoriteStuffCategoryDao

    abstract fun favoriteBuyerDao(): FavoriteBuyerDao

    abstract fun favoriteStuffDao(): FavoriteStuffDao

    abstract fun gS1ResponseDao(): GS1ResponseDao

    abstract fun taxPayerDao(): TaxPayerDao

    abstract fun stockDao(): StockDao
}

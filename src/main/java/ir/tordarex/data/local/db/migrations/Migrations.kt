/*
 * Hand-written Room Migration objects that upgrade the app's SQLite schema one version at a time.
 * Each object is bound to a from/to version pair, which Room uses to chain steps when it opens an
 * older database file. Small steps add a column with ALTER TABLE ADD COLUMN, which keeps rows and
 * fills them with the column default. Steps that rename columns or change keys rebuild a table:
 * create a _new copy, copy rows with an explicit column list, drop the original, then rename the
 * copy. The 13-to-14 step discards item data outright. Only manualMigrations leaves this object,
 * and it builds a new array on every read.
 */
package ir.tordarex.data.local.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Every migration is a private val, so Room receives them only through manualMigrations.
 */
object Migrations {
    /**
     * Adding a column with DEFAULT 0 gives every existing user_config row 0, so the new flag
     * starts off without any copy step.
     */
    private val MIGRATION_6_7 = object : Migration(6, 7) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE user_config ADD COLUMN showFavoriteStuffsInCart INTEGER DEFAULT 0")
        }
    }

    private val MIGRATION_7_8 = object : Migration(7, 8) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // DEFAULT NULL leaves existing draft rows with a NULL isFastPayment rather than 0.
            db.execSQL("ALTER TABLE drafted_submit_invoice_request_item ADD COLUMN isFastPayment INTEGER DEFAULT NULL")
        }
    }

    private val MIGRATION_8_9 = object : Migration(8, 9) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Existing drafts get a NULL draftIdentifier until code writes one.
            db.execSQL("ALTER TABLE drafted_submit_invoice_request_item ADD COLUMN draftIdentifier INTEGER DEFAULT NULL")
        }
    }

    private val MIGRATION_9_10 = object : Migration(9, 10) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // The primary key on categoryId and the UNIQUE constraint on categoryName make a
            // second insert with an existing id or name fail.
            db.execSQL("CREATE TABLE IF NOT EXISTS category (categoryName TEXT NOT NULL, categoryId INTEGER NOT NULL, PRIMARY KEY (categoryId), UNIQUE (categoryName));")
            // The UNIQUE clause above already rejects duplicate names; this adds an explicitly
            // named index over the same column.
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_category_categoryName ON category (categoryName ASC);")
            // The composite key stores each category-and-item pair at most once, while a category
            // can hold many items and an item can sit in many categories.
            db.execSQL("CREATE TABLE `category_favorite_stuff_cross_ref` (`categoryId` INTEGER NOT NULL, `stuffId` INTEGER NOT NULL, PRIMARY KEY(`categoryId`, `stuffId`))")
        }
    }
    private val MIGRATION_10_11 = object : Migration(10, 11) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // New flag column; existing rows read 0.
            db.execSQL("ALTER TABLE user_config ADD COLUMN showCategorizedStuffsInCart INTEGER DEFAULT 0")
        }
    }

    private val MIGRATION_11_12 = object : Migration(11, 12) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Same pattern as the cart flags: existing users get 0 for inventoryManagementEnabled.
            db.execSQL("ALTER TABLE user_config ADD COLUMN inventoryManagementEnabled INTEGER DEFAULT 0")
        }
    }

    private val MIGRATION_12_13 = object : Migration(12, 13) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Existing favorites get stock_id 0 rather than NULL.
            db.execSQL("ALTER TABLE favorite_stuff ADD COLUMN stock_id INTEGER DEFAULT 0")
        }
    }

    private val MIGRATION_13_14 = object : Migration(13, 14) {
        // No rows in these five tables survive this step. IF EXISTS lets each drop succeed even
        // when that table is absent from the old file.
        override fun migrate(db: SupportSQLiteDatabase) {
            // Drop the stuff-related tables and recreate them empty with the new schema
            db.execSQL("DROP TABLE IF EXISTS `stuff_item`")
            // favorite_stuff, which holds the foreign key to stock, is dropped before stock.
            db.execSQL("DROP TABLE IF EXISTS `favorite_stuff`")
            db.execSQL("DROP TABLE IF EXISTS `category`")
            db.execSQL("DROP TABLE IF EXISTS `stock`")
            db.execSQL("DROP TABLE IF EXISTS `category_favorite_stuff_cross_ref`")
            // The table is empty after the drop, so NOT NULL columns without a default, such as
            // id, odr, olr and amMax, cannot fail on old rows.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `stuff_item` (`stuff_id` INTEGER PRIMARY KEY AUTOINCREMENT" +
                        " NOT NULL, `id` TEXT NOT NULL, `am` REAL, `prdis` REAL, `dis` REAL, `adis` REAL, " +
                        "`vra` REAL, `vam` REAL, `tsstam` REAL, `fee` REAL, `sstid` TEXT, `sstt` TEXT, " +
                        "`mu` TEXT, `cfee` REAL, `cut` TEXT, `exr` REAL, `odt` TEXT, `odr` INTEGER NOT NULL, " +
                        "`odam` REAL, `olt` TEXT, `olr` INTEGER NOT NULL, `olam` REAL, `consfee` REAL, `spro` REAL, " +
                        "`bros` REAL, `tcpbs` REAL, `cop` REAL, `bsrn` TEXT, `vop` REAL, `nw` REAL, `ssrv` REAL, " +
                        "`sscv` REAL, `pspd` REAL, `cui` REAL, `date` TEXT, `taxableOrFree` TEXT, " +
                        "`specialOrGeneral` TEXT, `vat` INTEGER, `type` TEXT, `expirationDate` TEXT, " +
                        "`vatCustomPurposes` INTEGER, `runDate` TEXT, `amMax` REAL NOT NULL, `errors` TEXT)"
            )
            // stock_id points at stock with ON DELETE CASCADE: when foreign keys are enforced,
            // deleting a stock row deletes the favorites that reference it. SQLite checks the
            // reference only when rows change, so stock may be created further down.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `favorite_stuff` (`favSstt` TEXT, `favSstid` TEXT, " +
                        "`refSstid` TEXT, `fav_fee` REAL, `fav_dis` REAL, `fav_mu` TEXT, `fav_id` INTEGER, " +
                        "`favImage` TEXT, `fav_vra` REAL, `stock_id` INTEGER, `stuff_id` INTEGER, `id` TEXT, " +
                        "`am` REAL, `prdis` REAL, `dis` REAL, `adis` REAL, `vra` REAL, `vam` REAL, " +
                        "`tsstam` REAL, `fee` REAL, `sstid` TEXT, `sstt` TEXT, `mu` TEXT, `cfee` REAL, " +
                        "`cut` TEXT, `exr` REAL, `odt` TEXT, `odr` INTEGER, `odam` REAL, `olt` TEXT, " +
                        "`olr` INTEGER, `olam` REAL, `consfee` REAL, `spro` REAL, `bros` REAL, " +
                        "`tcpbs` REAL, `cop` REAL, `bsrn` TEXT, `vop` REAL, `nw` REAL, `ssrv` REAL, " +
                        "`sscv` REAL, `pspd` REAL, `cui` REAL, `date` TEXT, `taxableOrFree` TEXT, " +
                        "`specialOrGeneral` TEXT, `vat` INTEGER, `type` TEXT, `expirationDate` TEXT, " +
                        "`vatCustomPurposes` INTEGER, `runDate` TEXT, `amMax` REAL, `errors` TEXT, " +
                        "PRIMARY KEY(`fav_id`), FOREIGN KEY(`stock_id`) REFERENCES `stock`(`stock_id`) ON UPDATE " +
                        "NO ACTION ON DELETE CASCADE )"
            )

            // This unique index on fav_id repeats what the primary key already guarantees, under
            // the index_table_column name pattern used throughout this file.
            db.execSQL(
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_favorite_stuff_fav_id` ON `favorite_stuff` (`fav_id`)"
            )

            // An index on the child column lets cascades and stock lookups find matching favorites
            // without a full scan.
            db.execSQL(
                "CREATE INDEX IF NOT EXISTS `index_favorite_stuff_stock_id` ON `favorite_stuff` (`stock_id`)"
            )

            // category is rebuilt with an autoincrement category_id key in place of the old
            // categoryId, and names stay unique through the index below.
            db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`category_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryName` TEXT NOT NULL)")
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_category_categoryName` ON `category` (`categoryName`)")

            // stock_count and favorite_stuff_id are nullable. The unique index below allows each
            // favorite at most one stock row, while several rows may still hold a NULL
            // favorite_stuff_id.
            db.execSQL("CREATE TABLE IF NOT EXISTS `stock` (`stock_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stock_count` INTEGER, `favorite_stuff_id` INTEGER)")

            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_stock_favorite_stuff_id` ON `stock` (`favorite_stuff_id`)")

            // The cross reference now uses stuff_id and category_id, matching the renamed keys,
            // with the same one-row-per-pair rule.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `category_favorite_stuff_cross_ref` (`stuff_id` INTEGER NOT NULL, " +
                        "`category_id` INTEGER NOT NULL, PRIMARY KEY(`stuff_id`, `category_id`))"
            )

            // One index per key column, so lookups by item and by category each have an index.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_category_favorite_stuff_cross_ref_stuff_id` ON `category_favorite_stuff_cross_ref` (`stuff_id`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_category_favorite_stuff_cross_ref_category_id` ON `category_favorite_stuff_cross_ref` (`category_id`)")
        }
    }

    /**
     * Rebuilds user_config to add userBros, userConsfee and userSpro; copied rows leave those
     * three NULL because the INSERT list omits them. Since id is an INTEGER PRIMARY KEY, a NULL id
     * on insert is given the next rowid.
     */
    private val MIGRATION_15_16 = object : Migration(15, 16) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // user_config table: 1- create new 2- copy 3- replace

            db.execSQL("CREATE TABLE IF NOT EXISTS `user_config_new` (`id` INTEGER, `userInty` INTEGER, " +
                    "`userInp` INTEGER, `userFiscalIds` TEXT, `userFiscalId` TEXT, `userFt` INTEGER, " +
                    "`userBillid` TEXT, `userCrn` TEXT, `fastPayment` INTEGER, `showFavoriteStuffsInCart` INTEGER, " +
                    "`showCategorizedStuffsInCart` INTEGER, `inventoryManagementEnabled` INTEGER, " +
                    "`userBros` REAL, `userConsfee` REAL, `userSpro` REAL, PRIMARY KEY(`id`))")

            // Copy existing data from old table to new one
            db.execSQL("""
                INSERT INTO user_config_new (
                    id, userInty, userInp, userFiscalIds, userFiscalId,
                    userFt, userBillid, userCrn, fastPayment,
                    showFavoriteStuffsInCart, showCategorizedStuffsInCart, inventoryManagementEnabled
                )
                SELECT
                    id, userInty, userInp, userFiscalIds, userFiscalId,
                    userFt, userBillid, userCrn, fastPayment,
                    showFavoriteStuffsInCart, showCategorizedStuffsInCart, inventoryManagementEnabled
                FROM user_config
            """.trimIndent())

            // Replace old table with the new one
            db.execSQL("DROP TABLE user_config")
            // The rename succeeds only after the drop above has freed the user_config name.
            db.execSQL("ALTER TABLE user_config_new RENAME TO user_config")
        }
    }

    /**
     * Renames pspd to cpr in both stuff_item and favorite_stuff by rebuilding each table; every
     * other column keeps its name, type and constraints.
     */
    private val MIGRATION_16_17 = object : Migration(16, 17) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // stuff_item table rename pspd to cpr

            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `stuff_item_new` (`stuff_id` INTEGER PRIMARY KEY AUTOINCREMENT" +
                        " NOT NULL, `id` TEXT NOT NULL, `am` REAL, `prdis` REAL, `dis` REAL, `adis` REAL, " +
                        "`vra` REAL, `vam` REAL, `tsstam` REAL, `fee` REAL, `sstid` TEXT, `sstt` TEXT, " +
                        "`mu` TEXT, `cfee` REAL, `cut` TEXT, `exr` REAL, `odt` TEXT, `odr` INTEGER NOT NULL, " +
                        "`odam` REAL, `olt` TEXT, `olr` INTEGER NOT NULL, `olam` REAL, `consfee` REAL, `spro` REAL, " +
                        "`bros` REAL, `tcpbs` REAL, `cop` REAL, `bsrn` TEXT, `vop` REAL, `nw` REAL, `ssrv` REAL, " +
                        "`sscv` REAL, `cpr` REAL, `cui` REAL, `date` TEXT, `taxableOrFree` TEXT, " +
                        "`specialOrGeneral` TEXT, `vat` INTEGER, `type` TEXT, `expirationDate` TEXT, " +
                        "`vatCustomPurposes` INTEGER, `runDate` TEXT, `amMax` REAL NOT NULL, `errors` TEXT)"
            )

            // pspd AS cpr carries the old values into the new column, and explicit column lists on
            // both sides make column order irrelevant. Keeping stuff_id values also moves the
            // AUTOINCREMENT counter to the highest copied id, so if the largest is 42, the next
            // new item gets an id above 42.
            db.execSQL(
                """
            INSERT INTO `stuff_item_new` (`stuff_id`, `id`, `am`, `prdis`, `dis`, `adis`, `vra`, `vam`, `tsstam`, `fee`, `sstid`, `sstt`, `mu`, `cfee`, `cut`, `exr`, `odt`, `odr`, `odam`, `olt`, `olr`, `olam`, `consfee`, `spro`, `bros`, `tcpbs`, `cop`, `bsrn`, `vop`, `nw`, `ssrv`, `sscv`, `cpr`, `cui`, `date`, `taxableOrFree`, `specialOrGeneral`, `vat`, `type`, `expirationDate`, `vatCustomPurposes`, `runDate`, `amMax`, `errors` ) 
                                SELECT `stuff_id`, `id`, `am`, `prdis`, `dis`, `adis`, `vra`, `vam`, `tsstam`, `fee`, `sstid`, `sstt`, `mu`, `cfee`, `cut`, `exr`, `odt`, `odr`, `odam`, `olt`, `olr`, `olam`, `consfee`, `spro`, `bros`, `tcpbs`, `cop`, `bsrn`, `vop`, `nw`, `ssrv`, `sscv`, `pspd` AS `cpr`, `cui`, `date`, `taxableOrFree`, `specialOrGeneral`, `vat`, `type`, `expirationDate`, `vatCustomPurposes`, `runDate`, `amMax`, `errors`  FROM `stuff_item`
                """.trimIndent()
            )

            // The old table goes only after the copy has finished, so its rows already exist in
            // stuff_item_new.
            db.execSQL("DROP TABLE `stuff_item`")

            db.execSQL(
                """
            ALTER TABLE `stuff_item_new`
            RENAME TO `stuff_item`
                """.trimIndent()
            )

            //---------------------------------------------------------------------------

            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `favorite_stuff_new` (`favSstt` TEXT, `favSstid` TEXT, " +
                        "`refSstid` TEXT, `fav_fee` REAL, `fav_dis` REAL, `fav_mu` TEXT, `fav_id` INTEGER, " +
                        "`favImage` TEXT, `fav_vra` REAL, `stock_id` INTEGER, `stuff_id` INTEGER, `id` TEXT, " +
                        "`am` REAL, `prdis` REAL, `dis` REAL, `adis` REAL, `vra` REAL, `vam` REAL, " +
                        "`tsstam` REAL, `fee` REAL, `sstid` TEXT, `sstt` TEXT, `mu` TEXT, `cfee` REAL, " +
                        "`cut` TEXT, `exr` REAL, `odt` TEXT, `odr` INTEGER, `odam` REAL, `olt` TEXT, " +
                        "`olr` INTEGER, `olam` REAL, `consfee` REAL, `spro` REAL, `bros` REAL, " +
                        "`tcpbs` REAL, `cop` REAL, `bsrn` TEXT, `vop` REAL, `nw` REAL, `ssrv` REAL, " +
                        "`sscv` REAL, `cpr` REAL, `cui` REAL, `date` TEXT, `taxableOrFree` TEXT, " +
                        "`specialOrGeneral` TEXT, `vat` INTEGER, `type` TEXT, `expirationDate` TEXT, " +
                        "`vatCustomPurposes` INTEGER, `runDate` TEXT, `amMax` REAL, `errors` TEXT, " +
                        "PRIMARY KEY(`fav_id`), FOREIGN KEY(`stock_id`) REFERENCES `stock`(`stock_id`) ON UPDATE " +
                        "NO ACTION ON DELETE CASCADE )"
            )

            // Same copy for favorites, keeping fav_id, stock_id and stuff_id values unchanged,
            // with pspd again mapped to cpr.
            db.execSQL(
                """
            INSERT INTO `favorite_stuff_new` (`favSstt`, `favSstid`, `refSstid`, `fav_fee`, `fav_dis`, `fav_mu`, `fav_id`, `favImage`, `fav_vra`, `stock_id`, `stuff_id`, `id`, `am`, `prdis`, `dis`, `adis`, `vra`, `vam`, `tsstam`, `fee`, `sstid`, `sstt`, `mu`, `cfee`, `cut`, `exr`, `odt`, `odr`, `odam`, `olt`, `olr`, `olam`, `consfee`, `spro`, `bros`, `tcpbs`, `cop`, `bsrn`, `vop`, `nw`, `ssrv`, `sscv`, `cpr`, `cui`, `date`, `taxableOrFree`, `specialOrGeneral`, `vat`, `type`, `expirationDate`, `vatCustomPurposes`, `runDate`, `amMax`, `errors` ) 
                                SELECT `favSstt`, `favSstid`, `refSstid`, `fav_fee`, `fav_dis`, `fav_mu`, `fav_id`, `favImage`, `fav_vra`, `stock_id`, `stuff_id`, `id`, `am`, `prdis`, `dis`, `adis`, `vra`, `vam`, `tsstam`, `fee`, `sstid`, `sstt`, `mu`, `cfee`, `cut`, `exr`, `odt`, `odr`, `odam`, `olt`, `olr`, `olam`, `consfee`, `spro`, `bros`, `tcpbs`, `cop`, `bsrn`, `vop`, `nw`, `ssrv`, `sscv`, `pspd` AS `cpr`, `cui`, `date`, `taxableOrFree`, `specialOrGeneral`, `vat`, `type`, `expirationDate`, `vatCustomPurposes`, `runDate`, `amMax`, `errors`  FROM `favorite_stuff`
                """.trimIndent()
            )

            // Dropping favorite_stuff also drops its two indexes, which is why they are created
            // again below.
            db.execSQL("DROP TABLE `favorite_stuff`")

            db.execSQL(
                """
            ALTER TABLE `favorite_stuff_new`
            RENAME TO `favorite_stuff`
                """.trimIndent()
            )

            // Recreated on the renamed table; IF NOT EXISTS finds nothing, since the old indexes
            // went with the drop.
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_favorite_stuff_fav_id` ON `favorite_stuff` (`fav_id`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_favorite_stuff_stock_id` ON `favorite_stuff` (`stock_id`)")
        }
    }

    /**
     * Adds a nullable favoriteStuffId to both item tables, and existing rows get NULL.
     */
    private val MIGRATION_17_18 = object : Migration(17, 18) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "ALTER TABLE stuff_item ADD COLUMN favoriteStuffId INTEGER DEFAULT NULL"
            )

            db.execSQL(
                "ALTER TABLE favorite_stuff ADD COLUMN favoriteStuffId INTEGER DEFAULT NULL"
            )
        }
    }

    /**
     * New empty table whose ids come from AUTOINCREMENT, so ids of deleted rows are not reused.
     */
    private val MIGRATION_18_19 = object : Migration(18, 19) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `gs1_response` (`vra` REAL, `sstid` INTEGER, " +
                        "`sstt` TEXT, `remoteId` INTEGER, `stuffOrService` TEXT, `type` TEXT, " +
                        "`editDate` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`refBarcode` TEXT)"
            )
        }
    }


    private val MIGRATION_19_20 = object : Migration(19, 20) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // key is the primary key, so each key has exactly one row, and value may be NULL.
            db.execSQL("CREATE TABLE IF NOT EXISTS `key_value_store` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))")
        }
    }


    /*
    * every new migration should be added to this array
    * */
    val manualMigrations: Array<Migration> get() = arrayOf(
        MIGRATION_6_7,
        MIGRATION_7_8,
        MIGRATION_8_9,
        MIGRATION_9_10,
        MIGRATION_10_11,
        MIGRATION_11_12,
        MIGRATION_12_13,
        MIGRATION_13_14,
        MIGRATION_15_16,
        MIGRATION_16_17,
        MIGRATION_17_18,
        MIGRATION_18_19,
        MIGRATION_19_20,
    )
}

/*
 * Moves the schema from 24 to 25 by rebuilding two related tables in turn. favorite_stuff is
 * rebuilt first, then category_favorite_stuff_cross_ref, whose foreign key points at
 * favorite_stuff(fav_id). Each rebuild creates the target definition under a `_new_` name, copies
 * all rows, drops the old table and renames the new one. It then recreates the table's indexes and
 * runs Room's foreign-key check on it. The injected spec's onPostMigrate runs last.
 */
package ir.tordarex.data.local.db;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class Database_AutoMigration_24_25_Impl extends Migration {
  private final AutoMigrationSpec callback;

  public Database_AutoMigration_24_25_Impl(@NonNull final AutoMigrationSpec callback) {
    super(24, 25);
    this.callback = callback;
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // The stock_id foreign key uses ON DELETE SET NULL, so deleting a stock row clears the
    // reference instead of removing the favorite.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_favorite_stuff` (`favSstt` TEXT, `favSstid` TEXT, `refSstid` TEXT, `fav_fee` REAL, `fav_dis` REAL, `fav_mu` TEXT, `fav_id` INTEGER, `favImage` TEXT, `fav_vra` REAL, `stock_id` INTEGER, `stuff_id` INTEGER, `id` TEXT, `am` REAL, `prdis` REAL, `dis` REAL, `adis` REAL, `vra` REAL, `vam` REAL, `tsstam` REAL, `fee` REAL, `sstid` TEXT, `sstt` TEXT, `mu` TEXT, `cfee` REAL, `cut` TEXT, `exr` REAL, `odt` TEXT, `odr` INTEGER, `odam` REAL, `olt` TEXT, `olr` INTEGER, `olam` REAL, `consfee` REAL, `spro` REAL, `bros` REAL, `tcpbs` REAL, `cop` REAL, `bsrn` TEXT, `vop` REAL, `nw` REAL, `ssrv` REAL, `sscv` REAL, `cpr` REAL, `cui` REAL, `date` TEXT, `taxableOrFree` TEXT, `specialOrGeneral` TEXT, `vat` INTEGER, `type` TEXT, `expirationDate` TEXT, `vatCustomPurposes` INTEGER, `runDate` TEXT, `amMax` REAL, `errors` TEXT, `favoriteStuffId` INTEGER, PRIMARY KEY(`fav_id`), FOREIGN KEY(`stock_id`) REFERENCES `stock`(`stock_id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
    // Both column lists match by name, so the copy is one-to-one; a column missing from the old
    // table would make this statement fail.
    db.execSQL("INSERT INTO `_new_favorite_stuff` (`favSstt`,`favSstid`,`refSstid`,`fav_fee`,`fav_dis`,`fav_mu`,`fav_id`,`favImage`,`fav_vra`,`stock_id`,`stuff_id`,`id`,`am`,`prdis`,`dis`,`adis`,`vra`,`vam`,`tsstam`,`fee`,`sstid`,`sstt`,`mu`,`cfee`,`cut`,`exr`,`odt`,`odr`,`odam`,`olt`,`olr`,`olam`,`consfee`,`spro`,`bros`,`tcpbs`,`cop`,`bsrn`,`vop`,`nw`,`ssrv`,`sscv`,`cpr`,`cui`,`date`,`taxableOrFree`,`specialOrGeneral`,`vat`,`type`,`expirationDate`,`vatCustomPurposes`,`runDate`,`amMax`,`errors`,`favoriteStuffId`) SELECT `favSstt`,`favSstid`,`refSstid`,`fav_fee`,`fav_dis`,`fav_mu`,`fav_id`,`favImage`,`fav_vra`,`stock_id`,`stuff_id`,`id`,`am`,`prdis`,`dis`,`adis`,`vra`,`vam`,`tsstam`,`fee`,`sstid`,`sstt`,`mu`,`cfee`,`cut`,`exr`,`odt`,`odr`,`odam`,`olt`,`olr`,`olam`,`consfee`,`spro`,`bros`,`tcpbs`,`cop`,`bsrn`,`vop`,`nw`,`ssrv`,`sscv`,`cpr`,`cui`,`date`,`taxableOrFree`,`specialOrGeneral`,`vat`,`type`,`expirationDate`,`vatCustomPurposes`,`runDate`,`amMax`,`errors`,`favoriteStuffId` FROM `favorite_stuff`");
    db.execSQL("DROP TABLE `favorite_stuff`");
    // Dropping the old table also dropped its indexes, so they are recreated below against the
    // renamed table.
    db.execSQL("ALTER TABLE `_new_favorite_stuff` RENAME TO `favorite_stuff`");
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_favorite_stuff_fav_id` ON `favorite_stuff` (`fav_id`)");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_favorite_stuff_stock_id` ON `favorite_stuff` (`stock_id`)");
    // DBUtil.foreignKeyCheck fails the migration with an exception if any copied row references a
    // stock_id that has no row in stock.
    DBUtil.foreignKeyCheck(db, "favorite_stuff");
    // This table is rebuilt only after favorite_stuff has its final name, because its foreign key
    // refers to favorite_stuff(fav_id). Both keys cascade, so removing a category or a favorite
    // also removes its link rows.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_category_favorite_stuff_cross_ref` (`stuff_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, PRIMARY KEY(`stuff_id`, `category_id`), FOREIGN KEY(`category_id`) REFERENCES `category`(`category_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`stuff_id`) REFERENCES `favorite_stuff`(`fav_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    // Both columns are NOT NULL in the new table, so an old row with a null in either would make
    // this insert fail.
    db.execSQL("INSERT INTO `_new_category_favorite_stuff_cross_ref` (`stuff_id`,`category_id`) SELECT `stuff_id`,`category_id` FROM `category_favorite_stuff_cross_ref`");
    db.execSQL("DROP TABLE `category_favorite_stuff_cross_ref`");
    db.execSQL("ALTER TABLE `_new_category_favorite_stuff_cross_ref` RENAME TO `category_favorite_stuff_cross_ref`");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_category_favorite_stuff_cross_ref_stuff_id` ON `category_favorite_stuff_cross_ref` (`stuff_id`)");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_category_favorite_stuff_cross_ref_category_id` ON `category_favorite_stuff_cross_ref` (`category_id`)");
    // Checks the copied link rows against both category and favorite_stuff.
    DBUtil.foreignKeyCheck(db, "category_favorite_stuff_cross_ref");
    callback.onPostMigrate(db);
  }
}

/*
 * Moves the schema from 26 to 27 by rebuilding user_config and then running the post-migration
 * hook of an AutoMigrationSpec_26_27 it creates. Compared with the 25→26 definition, userInty and
 * userInp are left out, so their values are discarded when the old table is dropped.
 */
package ir.tordarex.data.local.db;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import ir.tordarex.data.local.db.migrations.AutoMigrationSpec_26_27;

final class Database_AutoMigration_26_27_Impl extends Migration {
  private final AutoMigrationSpec callback = new AutoMigrationSpec_26_27();

  public Database_AutoMigration_26_27_Impl() {
    super(26, 27);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // The table is built under a temporary name so the old user_config stays readable for the copy
    // below.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_user_config` (`id` INTEGER, `backendUserInty` INTEGER, `backendUserInp` INTEGER, `userFiscalIds` TEXT, `userFiscalId` TEXT, `userFt` INTEGER, `userBillid` TEXT, `userCrn` TEXT, `showFavoriteStuffsInCart` INTEGER, `showCategorizedStuffsInCart` INTEGER, `inventoryManagementEnabled` INTEGER, `userBros` REAL, `userConsfee` REAL, `userSpro` REAL, `sendToIntaApproval` INTEGER, `printerDpi` INTEGER, `printerWidthMM` REAL, `printerIpAddr` TEXT, `printerPort` INTEGER, `printFromExternal` INTEGER, PRIMARY KEY(`id`))");
    // Every column named in the SELECT must exist in the old table, or the statement fails and the
    // migration aborts.
    db.execSQL("INSERT INTO `_new_user_config` (`id`,`backendUserInty`,`backendUserInp`,`userFiscalIds`,`userFiscalId`,`userFt`,`userBillid`,`userCrn`,`showFavoriteStuffsInCart`,`showCategorizedStuffsInCart`,`inventoryManagementEnabled`,`userBros`,`userConsfee`,`userSpro`,`sendToIntaApproval`,`printerDpi`,`printerWidthMM`,`printerIpAddr`,`printerPort`,`printFromExternal`) SELECT `id`,`backendUserInty`,`backendUserInp`,`userFiscalIds`,`userFiscalId`,`userFt`,`userBillid`,`userCrn`,`showFavoriteStuffsInCart`,`showCategorizedStuffsInCart`,`inventoryManagementEnabled`,`userBros`,`userConsfee`,`userSpro`,`sendToIntaApproval`,`printerDpi`,`printerWidthMM`,`printerIpAddr`,`printerPort`,`printFromExternal` FROM `user_config`");
    db.execSQL("DROP TABLE `user_config`");
    // The rename only works after the drop frees the name user_config.
    db.execSQL("ALTER TABLE `_new_user_config` RENAME TO `user_config`");
    callback.onPostMigrate(db);
  }
}

/*
 * Moves the schema from 27 to 28. It renames SubmitInvoiceRequestItem to submit_invoice_request
 * and adds a nullable REAL column, sovat, to stuff_item and favorite_stuff. It then rebuilds
 * user_config by copying it into a new table, dropping the old one and renaming the copy. Last, it
 * runs the post-migration hook of an AutoMigrationSpec_27_28 it builds itself.
 */
package ir.tordarex.data.local.db;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import ir.tordarex.data.local.db.migrations.AutoMigrationSpec_27_28;

final class Database_AutoMigration_27_28_Impl extends Migration {
  private final AutoMigrationSpec callback = new AutoMigrationSpec_27_28();

  public Database_AutoMigration_27_28_Impl() {
    super(27, 28);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // A rename keeps the table's rows in place, so nothing needs copying.
    db.execSQL("ALTER TABLE `SubmitInvoiceRequestItem` RENAME TO `submit_invoice_request`");
    db.execSQL("ALTER TABLE `stuff_item` ADD COLUMN `sovat` REAL DEFAULT NULL");
    // Existing rows in both tables read NULL for sovat until written.
    db.execSQL("ALTER TABLE `favorite_stuff` ADD COLUMN `sovat` REAL DEFAULT NULL");
    // userFiscalIds and userFiscalId, present in the 26→27 definition, are left out, so their
    // values are lost when the old table is dropped below.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_user_config` (`id` INTEGER, `backendUserInty` INTEGER, `backendUserInp` INTEGER, `userFt` INTEGER, `userBillid` TEXT, `userCrn` TEXT, `showFavoriteStuffsInCart` INTEGER, `showCategorizedStuffsInCart` INTEGER, `inventoryManagementEnabled` INTEGER, `userBros` REAL, `userConsfee` REAL, `userSpro` REAL, `sendToIntaApproval` INTEGER, `printerDpi` INTEGER, `printerWidthMM` REAL, `printerIpAddr` TEXT, `printerPort` INTEGER, `printFromExternal` INTEGER, PRIMARY KEY(`id`))");
    db.execSQL("INSERT INTO `_new_user_config` (`id`,`backendUserInty`,`backendUserInp`,`userFt`,`userBillid`,`userCrn`,`showFavoriteStuffsInCart`,`showCategorizedStuffsInCart`,`inventoryManagementEnabled`,`userBros`,`userConsfee`,`userSpro`,`sendToIntaApproval`,`printerDpi`,`printerWidthMM`,`printerIpAddr`,`printerPort`,`printFromExternal`) SELECT `id`,`backendUserInty`,`backendUserInp`,`userFt`,`userBillid`,`userCrn`,`showFavoriteStuffsInCart`,`showCategorizedStuffsInCart`,`inventoryManagementEnabled`,`userBros`,`userConsfee`,`userSpro`,`sendToIntaApproval`,`printerDpi`,`printerWidthMM`,`printerIpAddr`,`printerPort`,`printFromExternal` FROM `user_config`");
    db.execSQL("DROP TABLE `user_config`");
    db.execSQL("ALTER TABLE `_new_user_config` RENAME TO `user_config`");
    // The hook runs last, after user_config has its final name again.
    callback.onPostMigrate(db);
  }
}

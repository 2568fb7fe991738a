/*
 * Moves the schema from 25 to 26 by rebuilding user_config and then
 * drafted_submit_invoice_request_item. Each rebuild copies the table into a new one, drops the old
 * one and renames the copy. It then runs the post-migration hook of an AutoMigrationSpec_25_26 it
 * builds itself. Only the columns named in each copy survive. Any other column is dropped along
 * with the old table.
 */
package ir.tordarex.data.local.db;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import ir.tordarex.data.local.db.migrations.AutoMigrationSpec_25_26;

final class Database_AutoMigration_25_26_Impl extends Migration {
  private final AutoMigrationSpec callback = new AutoMigrationSpec_25_26();

  public Database_AutoMigration_25_26_Impl() {
    super(25, 26);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // The temporary name keeps the old user_config readable while its rows are copied.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_user_config` (`id` INTEGER, `backendUserInty` INTEGER, `backendUserInp` INTEGER, `userInty` INTEGER, `userInp` INTEGER, `userFiscalIds` TEXT, `userFiscalId` TEXT, `userFt` INTEGER, `userBillid` TEXT, `userCrn` TEXT, `showFavoriteStuffsInCart` INTEGER, `showCategorizedStuffsInCart` INTEGER, `inventoryManagementEnabled` INTEGER, `userBros` REAL, `userConsfee` REAL, `userSpro` REAL, `sendToIntaApproval` INTEGER, `printerDpi` INTEGER, `printerWidthMM` REAL, `printerIpAddr` TEXT, `printerPort` INTEGER, `printFromExternal` INTEGER, PRIMARY KEY(`id`))");
    // Every column named in the SELECT must exist in the old table, or the statement fails and the
    // migration aborts.
    db.execSQL("INSERT INTO `_new_user_config` (`id`,`backendUserInty`,`backendUserInp`,`userInty`,`userInp`,`userFiscalIds`,`userFiscalId`,`userFt`,`userBillid`,`userCrn`,`showFavoriteStuffsInCart`,`showCategorizedStuffsInCart`,`inventoryManagementEnabled`,`userBros`,`userConsfee`,`userSpro`,`sendToIntaApproval`,`printerDpi`,`printerWidthMM`,`printerIpAddr`,`printerPort`,`printFromExternal`) SELECT `id`,`backendUserInty`,`backendUserInp`,`userInty`,`userInp`,`userFiscalIds`,`userFiscalId`,`userFt`,`userBillid`,`userCrn`,`showFavoriteStuffsInCart`,`showCategorizedStuffsInCart`,`inventoryManagementEnabled`,`userBros`,`userConsfee`,`userSpro`,`sendToIntaApproval`,`printerDpi`,`printerWidthMM`,`printerIpAddr`,`printerPort`,`printFromExternal` FROM `user_config`");
    db.execSQL("DROP TABLE `user_config`");
    db.execSQL("ALTER TABLE `_new_user_config` RENAME TO `user_config`");
    // isFastPayment, present in the 21→22 definition, is absent here, so its values are discarded.
    // invoiceCounter from 22→23 is kept.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_drafted_submit_invoice_request_item` (`draftId` INTEGER PRIMARY KEY AUTOINCREMENT, `temporaryId` INTEGER, `invoiceCounter` INTEGER, `abandonedStep` INTEGER NOT NULL, `isPinned` INTEGER NOT NULL, `dontAskAgain` INTEGER NOT NULL, `draftIdentifier` INTEGER, `encryptedPayload` TEXT, `intaStatus` TEXT, `id` TEXT, `status` TEXT, `bei` TEXT, `eei` TEXT, `hei` TEXT, `pei` TEXT)");
    // draftId is copied explicitly, so existing ids are kept, and SQLite's AUTOINCREMENT then
    // continues above the largest copied id.
    db.execSQL("INSERT INTO `_new_drafted_submit_invoice_request_item` (`draftId`,`temporaryId`,`invoiceCounter`,`abandonedStep`,`isPinned`,`dontAskAgain`,`draftIdentifier`,`encryptedPayload`,`intaStatus`,`id`,`status`,`bei`,`eei`,`hei`,`pei`) SELECT `draftId`,`temporaryId`,`invoiceCounter`,`abandonedStep`,`isPinned`,`dontAskAgain`,`draftIdentifier`,`encryptedPayload`,`intaStatus`,`id`,`status`,`bei`,`eei`,`hei`,`pei` FROM `drafted_submit_invoice_request_item`");
    db.execSQL("DROP TABLE `drafted_submit_invoice_request_item`");
    db.execSQL("ALTER TABLE `_new_drafted_submit_invoice_request_item` RENAME TO `drafted_submit_invoice_request_item`");
    // The hook runs only after both tables have their final names again.
    callback.onPostMigrate(db);
  }
}

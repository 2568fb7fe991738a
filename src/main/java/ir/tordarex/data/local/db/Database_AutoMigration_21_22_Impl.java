/*
 * Moves the schema from 21 to 22. It adds two text columns to drafted_submit_invoice_request_item
 * and two integer columns to user_config. It then rebuilds the drafts table by copying it into a
 * new table, dropping the old one and renaming the copy. Last, it runs the post-migration hook of
 * a spec it builds itself.
 */
package ir.tordarex.data.local.db;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import ir.tordarex.data.local.db.migrations.AutoMigrationSpec_21_22;

final class Database_AutoMigration_21_22_Impl extends Migration {
  /**
   * The spec is created here, so the constructor takes no argument, unlike the 20→21 migration.
   */
  private final AutoMigrationSpec callback = new AutoMigrationSpec_21_22();

  public Database_AutoMigration_21_22_Impl() {
    super(21, 22);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `drafted_submit_invoice_request_item` ADD COLUMN `encryptedPayload` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `drafted_submit_invoice_request_item` ADD COLUMN `intaStatus` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `user_config` ADD COLUMN `backendUserInty` INTEGER DEFAULT NULL");
    db.execSQL("ALTER TABLE `user_config` ADD COLUMN `backendUserInp` INTEGER DEFAULT NULL");
    // The target definition is built under a temporary name so the old table stays readable for
    // the copy below.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_drafted_submit_invoice_request_item` (`draftId` INTEGER PRIMARY KEY AUTOINCREMENT, `temporaryId` INTEGER, `abandonedStep` INTEGER NOT NULL, `isPinned` INTEGER NOT NULL, `dontAskAgain` INTEGER NOT NULL, `isFastPayment` INTEGER, `draftIdentifier` INTEGER, `encryptedPayload` TEXT, `intaStatus` TEXT, `id` TEXT, `status` TEXT, `bei` TEXT, `eei` TEXT, `hei` TEXT, `pei` TEXT)");
    // encryptedPayload and intaStatus are not copied, so every row ends up NULL in both. Nothing
    // is lost, because the ALTERs above had just added them with DEFAULT NULL.
    db.execSQL("INSERT INTO `_new_drafted_submit_invoice_request_item` (`draftId`,`temporaryId`,`abandonedStep`,`isPinned`,`dontAskAgain`,`isFastPayment`,`draftIdentifier`,`id`,`status`,`bei`,`eei`,`hei`,`pei`) SELECT `draftId`,`temporaryId`,`abandonedStep`,`isPinned`,`dontAskAgain`,`isFastPayment`,`draftIdentifier`,`id`,`status`,`bei`,`eei`,`hei`,`pei` FROM `drafted_submit_invoice_request_item`");
    db.execSQL("DROP TABLE `drafted_submit_invoice_request_item`");
    // The rename only works after the drop, since the name is taken until then.
    db.execSQL("ALTER TABLE `_new_drafted_submit_invoice_request_item` RENAME TO `drafted_submit_invoice_request_item`");
    callback.onPostMigrate(db);
  }
}

/*
 * Moves the schema from version 20 to 21 by adding two nullable columns and creating a cache
 * table, then passes the database to the injected spec's onPostMigrate hook. Existing rows read
 * NULL in both new columns.
 */
package ir.tordarex.data.local.db;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class Database_AutoMigration_20_21_Impl extends Migration {
  private final AutoMigrationSpec callback;

  public Database_AutoMigration_20_21_Impl(@NonNull final AutoMigrationSpec callback) {
    super(20, 21);
    this.callback = callback;
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `drafted_submit_invoice_request_item` ADD COLUMN `temporaryId` INTEGER DEFAULT NULL");
    db.execSQL("ALTER TABLE `user_config` ADD COLUMN `sendToIntaApproval` INTEGER DEFAULT NULL");
    // IF NOT EXISTS lets this statement succeed even when the table is already present.
    db.execSQL("CREATE TABLE IF NOT EXISTS `temporary_invoices_cache` (`id` INTEGER, `pei` TEXT, `bei` TEXT, `eei` TEXT, `hei` TEXT, PRIMARY KEY(`id`))");
    callback.onPostMigrate(db);
  }
}

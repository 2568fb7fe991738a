/*
 * Moves the schema from 22 to 23 by adding a nullable invoiceCounter column to
 * drafted_submit_invoice_request_item, then runs the injected spec's onPostMigrate hook.
 */
package ir.tordarex.data.local.db;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class Database_AutoMigration_22_23_Impl extends Migration {
  private final AutoMigrationSpec callback;

  public Database_AutoMigration_22_23_Impl(@NonNull final AutoMigrationSpec callback) {
    super(22, 23);
    this.callback = callback;
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Existing draft rows read NULL here until written.
    db.execSQL("ALTER TABLE `drafted_submit_invoice_request_item` ADD COLUMN `invoiceCounter` INTEGER DEFAULT NULL");
    callback.onPostMigrate(db);
  }
}

/*
 * Moves the schema from 23 to 24 by adding five nullable printer columns to user_config, then runs
 * the injected spec's onPostMigrate hook. Each existing row reads NULL in every new column.
 */
package ir.tordarex.data.local.db;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class Database_AutoMigration_23_24_Impl extends Migration {
  private final AutoMigrationSpec callback;

  public Database_AutoMigration_23_24_Impl(@NonNull final AutoMigrationSpec callback) {
    super(23, 24);
    this.callback = callback;
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `user_config` ADD COLUMN `printerDpi` INTEGER DEFAULT NULL");
    // Declared REAL, unlike the integer dpi and port columns, so a fractional width such as 57.5
    // is stored as is.
    db.execSQL("ALTER TABLE `user_config` ADD COLUMN `printerWidthMM` REAL DEFAULT NULL");
    db.execSQL("ALTER TABLE `user_config` ADD COLUMN `printerIpAddr` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `user_config` ADD COLUMN `printerPort` INTEGER DEFAULT NULL");
    db.execSQL("ALTER TABLE `user_config` ADD COLUMN `printFromExternal` INTEGER DEFAULT NULL");
    callback.onPostMigrate(db);
  }
}

/*
 * Room auto-migration spec with no renames, deletions or onPostMigrate override.
 */
package ir.tordarex.data.local.db.migrations

import androidx.room.migration.AutoMigrationSpec

class DefaultAutoMigrationSpec: AutoMigrationSpec {

}

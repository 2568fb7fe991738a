/*
 * Empty Room auto-migration spec: Room applies its computed schema diff unchanged.
 */
package ir.tordarex.data.local.db.migrations

import androidx.room.migration.AutoMigrationSpec

class AutoMigrationSpec_21_22: AutoMigrationSpec {
}

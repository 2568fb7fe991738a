/*
 * Tells Room's auto-migration that stuff_item's errors column was deleted on purpose.
 */
package ir.tordarex.data.local.db.migrations

import androidx.room.DeleteColumn
import androidx.room.migration.AutoMigrationSpec

@DeleteColumn(
    tableName = "stuff_item",
    columnName = "errors"
)

class AutoMigrationSpec_25_26: AutoMigrationSpec

/*
 * Tells Room's auto-migration that stuffItems_ReqsInvoice became stuff_items, so rows carry over.
 */
package ir.tordarex.data.local.db.migrations

import androidx.room.RenameTable
import androidx.room.migration.AutoMigrationSpec

@RenameTable(
    fromTableName = "stuffItems_ReqsInvoice",
    toTableName = "stuff_items"
)
class AutoMigrationSpec_27_28: AutoMigrationSpec

/*
 * Tells Room's auto-migration that table reqInvs became req_invs, so rows carry over.
 */
package ir.tordarex.data.local.db.migrations

import androidx.room.RenameTable
import androidx.room.migration.AutoMigrationSpec

@RenameTable(
    fromTableName = "reqInvs",
    toTableName = "req_invs"
)
class AutoMigrationSpec_26_27: AutoMigrationSpec

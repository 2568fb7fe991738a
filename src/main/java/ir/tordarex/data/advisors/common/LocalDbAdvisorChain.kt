/*
 * Maps SQLite failures to string resources with a single advisor that returns null for any other
 * throwable.
 */
package ir.tordarex.data.advisors.common

import android.database.sqlite.SQLiteCantOpenDatabaseException
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabaseCorruptException
import android.database.sqlite.SQLiteException

import ir.tordarex.data.R
import ir.tordarex.data.advisors.AdvisorChainOfResponsibilityBuilder

object LocalDbAdvisorChain {
    val chain = AdvisorChainOfResponsibilityBuilder()
        .addAdvisor {
            when {
                it is SQLiteConstraintException ->{
                    R.string.sqlite_db_access_error
                }
                it is SQLiteCantOpenDatabaseException -> {
                    R.string.sqlite_db_access_error
                }
                it is SQLiteDatabaseCorruptException -> {
                    R.string.sqlite_corrupted
                }
                // The exceptions above all subclass SQLiteException, so this case must stay last;
                // moved earlier, a corrupt database would get the access-error message.
                it is SQLiteException -> {
                    R.string.sqlite_db_access_error
                }
                else -> {
                    // Null lets the combined chain try later advisors or reach its fallback.
                    null
                }
            }
        }.build()
}

/*
 * Holds the local database file name and its schema version number.
 */
package ir.tordarex.data.local

object DbConstants {
    const val DATABASE_NAME = "tsp_database"
    const val DATABASE_VERSION = 28
}

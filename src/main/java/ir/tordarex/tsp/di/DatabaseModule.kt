/*
 * Builds the single Room database from the application context, the auto-migration spec and the
 * manual migrations.
 */
package ir.tordarex.tsp.di

import android.content.Context

import androidx.room.Room
import androidx.room.migration.AutoMigrationSpec

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import ir.tordarex.data.local.DbConstants
import ir.tordarex.data.local.db.Database
import ir.tordarex.data.local.db.migrations.DefaultAutoMigrationSpec
import ir.tordarex.data.local.db.migrations.Migrations

import javax.inject.Singleton

@Module
class DatabaseModule {

    /**
     * Unscoped; its only consumer here is provideDatabase.
     */
    @Provides
    fun provideAutoMigrationSpec(): AutoMigrationSpec = DefaultAutoMigrationSpec()


    @Singleton
    @Provides
    fun provideDatabase(
        @ApplicationContext context: Context,
        autoMigrationSpecs: AutoMigrationSpec
    ): Database {
        // Room applies migrations matching each version step. When no migration path exists, it
        // drops and recreates the tables, losing local data.
        return Room
            .databaseBuilder(context, Database::class.java, DbConstants.DATABASE_NAME)
            .addAutoMigrationSpec(autoMigrationSpecs)
            .fallbackToDestructiveMigration()
            .addMigrations(*Migrations.manualMigrations)
            .build()
    }
}

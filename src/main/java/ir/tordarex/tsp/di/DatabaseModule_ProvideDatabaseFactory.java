/*
 * Supplies the Database from DatabaseModule by combining a Context and the AutoMigrationSpec from
 * their providers; both are fetched only when get() runs.
 */
package ir.tordarex.tsp.di;

import android.content.Context;
import androidx.room.migration.AutoMigrationSpec;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.tordarex.data.local.db.Database;
import javax.inject.Provider;

public final class DatabaseModule_ProvideDatabaseFactory implements Factory<Database> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AutoMigrationSpec> autoMigrationSpecsProvider;

  public DatabaseModule_ProvideDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider, Provider<AutoMigrationSpec> autoMigrationSpecsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.autoMigrationSpecsProvider = autoMigrationSpecsProvider;
  }

  @Override
  public Database get() {
    // Each get() calls provideDatabase afresh; whether one shared database is opened depends on
    // the component scoping this binding, not on this class.
    return provideDatabase(module, contextProvider.get(), autoMigrationSpecsProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseFactory create(DatabaseModule module, Provider<Context> contextProvider, Provider<AutoMigrationSpec> autoMigrationSpecsProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(module, contextProvider, autoMigrationSpecsProvider);
  }

  public static Database provideDatabase(DatabaseModule instance, Context context, AutoMigrationSpec autoMigrationSpecs) {
    // A null Database from the module throws here instead of reaching consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(context, autoMigrationSpecs));
  }
}

/*
 * Supplies the AutoMigrationSpec that DatabaseModule_ProvideDatabaseFactory passes into
 * provideDatabase; it takes no dependencies.
 */
package ir.tordarex.tsp.di;

import androidx.room.migration.AutoMigrationSpec;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideAutoMigrationSpecFactory implements Factory<AutoMigrationSpec> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideAutoMigrationSpecFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public AutoMigrationSpec get() {
    // Keeps no instance; each get() asks the module for a spec again.
    return provideAutoMigrationSpec(module);
  }

  public static DatabaseModule_ProvideAutoMigrationSpecFactory create(DatabaseModule module) {
    return new DatabaseModule_ProvideAutoMigrationSpecFactory(module);
  }

  public static AutoMigrationSpec provideAutoMigrationSpec(DatabaseModule instance) {
    // Throws when the module returns null, so provideDatabase never receives a null spec.
    return Preconditions.checkNotNullFromProvides(instance.provideAutoMigrationSpec());
  }
}

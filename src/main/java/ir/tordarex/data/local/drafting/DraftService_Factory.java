/*
 * Builds DraftService objects for Dagger: the factory keeps a provider of DraftsRepository, and
 * each get() call pulls a repository from it and hands it to newInstance, which calls the
 * DraftService constructor.
 */
package ir.tordarex.data.local.drafting;

import dagger.internal.Factory;

import ir.tordarex.data.repos.DraftsRepository;

import javax.inject.Provider;

public final class DraftService_Factory implements Factory<DraftService> {
  private final Provider<DraftsRepository> draftsRepositoryProvider;

  public DraftService_Factory(Provider<DraftsRepository> draftsRepositoryProvider) {
    this.draftsRepositoryProvider = draftsRepositoryProvider;
  }

  @Override
  public DraftService get() {
    // A new DraftService is built on every call; whether callers share one repository depends on
    // how the repository provider is scoped.
    return newInstance(draftsRepositoryProvider.get());
  }

  public static DraftService_Factory create(Provider<DraftsRepository> draftsRepositoryProvider) {
    return new DraftService_Factory(draftsRepositoryProvider);
  }

  public static DraftService newInstance(DraftsRepository draftsRepository) {
    return new DraftService(draftsRepository);
  }
}

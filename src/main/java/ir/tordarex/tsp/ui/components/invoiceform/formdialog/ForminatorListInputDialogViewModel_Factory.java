/*
 * Builds ForminatorListInputDialogViewModel instances from a default-values repository and a user
 * repository. get pulls a current value from each provider and passes both to newInstance, which
 * calls the constructor. The static create is a plain equivalent of the constructor, for wiring
 * code that holds only providers.
 */
package ir.tordarex.tsp.ui.components.invoiceform.formdialog;

import dagger.internal.Factory;

import ir.tordarex.data.repos.DefaultValuesRepository;
import ir.tordarex.data.repos.UserRepository;

import javax.inject.Provider;

public final class ForminatorListInputDialogViewModel_Factory implements Factory<ForminatorListInputDialogViewModel> {
  private final Provider<DefaultValuesRepository> defaultValuesRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ForminatorListInputDialogViewModel_Factory(
      Provider<DefaultValuesRepository> defaultValuesRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.defaultValuesRepositoryProvider = defaultValuesRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ForminatorListInputDialogViewModel get() {
    // The default-values repository comes first here and in newInstance, matching the constructor.
    // The two parameter types differ, so swapping them would not compile. Each call asks both
    // providers again.
    return newInstance(defaultValuesRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static ForminatorListInputDialogViewModel_Factory create(
      Provider<DefaultValuesRepository> defaultValuesRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ForminatorListInputDialogViewModel_Factory(defaultValuesRepositoryProvider, userRepositoryProvider);
  }

  public static ForminatorListInputDialogViewModel newInstance(
      DefaultValuesRepository defaultValuesRepository, UserRepository userRepository) {
    return new ForminatorListInputDialogViewModel(defaultValuesRepository, userRepository);
  }
}

/*
 * Fills two fields of a CartListFragment, its CartListViewModel.Factory and an OnlineChecker, by
 * writing straight into the fragment. injectMembers takes one value from each provider and sends
 * it through the matching static injector. Callers may also use the static injectors alone to set
 * a single field.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart;

import dagger.MembersInjector;

import ir.tordarex.data.utlis.onlinechecker.OnlineChecker;

import javax.inject.Provider;

public final class CartListFragment_MembersInjector implements MembersInjector<CartListFragment> {
  private final Provider<CartListViewModel.Factory> cartListViewModelFactoryProvider;

  private final Provider<OnlineChecker> onlineCheckerProvider;

  public CartListFragment_MembersInjector(
      Provider<CartListViewModel.Factory> cartListViewModelFactoryProvider,
      Provider<OnlineChecker> onlineCheckerProvider) {
    this.cartListViewModelFactoryProvider = cartListViewModelFactoryProvider;
    this.onlineCheckerProvider = onlineCheckerProvider;
  }

  public static MembersInjector<CartListFragment> create(
      Provider<CartListViewModel.Factory> cartListViewModelFactoryProvider,
      Provider<OnlineChecker> onlineCheckerProvider) {
    return new CartListFragment_MembersInjector(cartListViewModelFactoryProvider, onlineCheckerProvider);
  }

  @Override
  public void injectMembers(CartListFragment instance) {
    // The fields are set in a fixed order, factory first and then checker. Each get runs at
    // injection time, so a fragment injected twice holds whatever the providers return on the
    // second call.
    injectCartListViewModelFactory(instance, cartListViewModelFactoryProvider.get());
    injectOnlineChecker(instance, onlineCheckerProvider.get());
  }

  public static void injectCartListViewModelFactory(CartListFragment instance,
      CartListViewModel.Factory cartListViewModelFactory) {
    // This plain assignment from another class means the fragment's field cannot be private.
    instance.cartListViewModelFactory = cartListViewModelFactory;
  }

  public static void injectOnlineChecker(CartListFragment instance, OnlineChecker onlineChecker) {
    instance.onlineChecker = onlineChecker;
  }
}

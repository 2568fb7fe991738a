/*
 * Adapts CartListViewModel_Factory to the CartListViewModel.Factory interface that
 * CartListFragment receives, so callers supply the item flow and user config when they create a
 * view model. The instance create forwards both arguments to the delegate's get. Each static
 * builder wraps a new adapter in an InstanceFactory, whose get returns that same adapter every
 * time. The two builders differ only in the Provider type they return.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart;

import dagger.internal.InstanceFactory;

import ir.tordarex.data.model.entity.FavoriteStuffWithMeta;
import ir.tordarex.data.model.entity.UserConfigEntity;

import java.util.List;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class CartListViewModel_Factory_Impl implements CartListViewModel.Factory {
  private final CartListViewModel_Factory delegateFactory;

  CartListViewModel_Factory_Impl(CartListViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CartListViewModel create(
      StateFlow<? extends List<FavoriteStuffWithMeta>> items,
      UserConfigEntity userConfigEntity) {
    // No checks or copying happen here, and each call yields a new view model through the
    // delegate.
    return delegateFactory.get(items, userConfigEntity);
  }

  public static Provider<CartListViewModel.Factory> create(
      CartListViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CartListViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<CartListViewModel.Factory> createFactoryProvider(
      CartListViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CartListViewModel_Factory_Impl(delegateFactory));
  }
}

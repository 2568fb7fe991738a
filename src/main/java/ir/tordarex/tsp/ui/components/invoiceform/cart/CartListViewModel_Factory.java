/*
 * Creates CartListViewModel instances from arguments supplied at call time: a state flow of
 * FavoriteStuffWithMeta lists and a user config entity, both passed unchanged to the constructor.
 * The factory holds no state, so create hands out one shared instance kept in a holder class. get
 * and newInstance do the same work.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart;

import ir.tordarex.data.model.entity.FavoriteStuffWithMeta;
import ir.tordarex.data.model.entity.UserConfigEntity;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

public final class CartListViewModel_Factory {
  public CartListViewModel_Factory() {
  }

  public CartListViewModel get(StateFlow<? extends List<FavoriteStuffWithMeta>> items,
      UserConfigEntity userConfigEntity) {
    return newInstance(items, userConfigEntity);
  }

  public static CartListViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CartListViewModel newInstance(
      StateFlow<? extends List<FavoriteStuffWithMeta>> items,
      UserConfigEntity userConfigEntity) {
    return new CartListViewModel(items, userConfigEntity);
  }

  /**
   * The holder is initialised on first use of create, and every later call gets that same factory.
   */
  private static final class InstanceHolder {
    private static final CartListViewModel_Factory INSTANCE = new CartListViewModel_Factory();
  }
}

/*
 * Implements InvoiceFormViewModel.Factory by forwarding each create call to an
 * InvoiceFormViewModel_Factory, which adds the injected services. The two static methods wrap one
 * such object in an InstanceFactory, so every get on the returned provider yields that same
 * object.
 */
package ir.tordarex.tsp.ui.components.invoiceform;

import dagger.internal.InstanceFactory;

import ir.tordarex.data.model.domain.AccountWithMeta;
import ir.tordarex.data.model.entity.DraftableSubmitInvoiceEntity;
import ir.tordarex.data.model.entity.UserConfigEntity;
import ir.tordarex.intagrate.enums.InsType;

import javax.inject.Provider;

public final class InvoiceFormViewModel_Factory_Impl implements InvoiceFormViewModel.Factory {
  private final InvoiceFormViewModel_Factory delegateFactory;

  /**
   * Package-private, so code outside this package obtains an instance only through the static
   * methods.
   */
  InvoiceFormViewModel_Factory_Impl(InvoiceFormViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public InvoiceFormViewModel create(InsType ins, DraftableSubmitInvoiceEntity invoice,
      UserConfigEntity userConfigEntity, AccountWithMeta userProfile) {
    return delegateFactory.get(ins, invoice, userConfigEntity, userProfile);
  }

  public static Provider<InvoiceFormViewModel.Factory> create(
      InvoiceFormViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new InvoiceFormViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Same as create, typed as the Dagger-internal Provider.
   */
  public static dagger.internal.Provider<InvoiceFormViewModel.Factory> createFactoryProvider(
      InvoiceFormViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new InvoiceFormViewModel_Factory_Impl(delegateFactory));
  }
}

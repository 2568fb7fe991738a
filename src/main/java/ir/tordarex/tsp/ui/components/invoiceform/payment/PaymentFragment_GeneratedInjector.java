/*
 * Declares the one method a component uses to inject a PaymentFragment's fields.
 */
package ir.tordarex.tsp.ui.components.invoiceform.payment;

public interface PaymentFragment_GeneratedInjector {
  void injectPaymentFragment(PaymentFragment paymentFragment);
}

/*
 * Exposes the generated binding's inflate method as a plain function value for code that needs the
 * cart-list binding.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import ir.tordarex.tsp.databinding.FragmentCartListBinding

internal val fragmentCartListBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCartListBinding = FragmentCartListBinding::inflate

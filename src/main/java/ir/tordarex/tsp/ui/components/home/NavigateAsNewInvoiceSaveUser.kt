/*
 * Callback that writes each AccountWithMeta it receives into a shared ObjectRef, so the ref's
 * holder sees the latest value.
 */
package ir.tordarex.tsp.ui.components.home

import ir.tordarex.data.model.domain.AccountWithMeta
import kotlin.jvm.internal.Ref

internal class NavigateAsNewInvoiceSaveUser(private val savedUserModel: Ref.ObjectRef<AccountWithMeta>) : (AccountWithMeta) -> Unit {

    override fun invoke(data: AccountWithMeta) {
        this.savedUserModel.element = data
    }
}

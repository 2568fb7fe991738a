/*
 * Carries the lifecycle owner, profile flow, fragment, config entity and account gathered earlier,
 * and passes them unchanged to NewInvoiceCollector. invokeSuspend suspends in that collector's
 * collect().
 */
package ir.tordarex.tsp.ui.components.home

import androidx.lifecycle.LifecycleOwner
import ir.tordarex.data.Result
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.model.entity.UserConfigEntity
import kotlinx.coroutines.flow.Flow

/**
 * Opens the invoice form as a new invoice once the profile is read, with the backend's type and
 * pattern from [entity].
 */
internal class NavigateAsNewInvoiceUserProfileCollector(
    private val owner: LifecycleOwner,
    private val userProfile: Flow<Result<AccountWithMeta>>,
    private val fragment: HomeFragment,
    private val entity: UserConfigEntity,
    private val meta: AccountWithMeta,
) {
    /**
     * A fresh NewInvoiceCollector is built on every call, so nothing carries over between calls.
     */
    suspend fun invokeSuspend() = NewInvoiceCollector(owner, userProfile, fragment, entity, meta).collect()
}

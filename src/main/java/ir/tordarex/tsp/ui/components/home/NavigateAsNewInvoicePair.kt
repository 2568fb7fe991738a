/*
 * Bundles a user config result and an account result, unchanged, into one Pair of the shape
 * NavigateAsNewInvoiceCollector reads from its flow.
 */
package ir.tordarex.tsp.ui.components.home

import ir.tordarex.data.Result
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.model.entity.UserConfigEntity

class NavigateAsNewInvoicePair {

    suspend operator fun invoke(userConfig: Result<UserConfigEntity>, userProfile: Result<AccountWithMeta>): Pair<Result<UserConfigEntity>, Result<AccountWithMeta>> {
        return Pair(userConfig, userProfile)
    }
}

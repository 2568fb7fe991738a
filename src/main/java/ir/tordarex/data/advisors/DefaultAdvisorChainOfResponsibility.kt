/*
 * Puts network advisors before local database ones, so a throwable neither recognizes falls
 * through to the generic exception message.
 */
package ir.tordarex.data.advisors

import ir.tordarex.data.R
import ir.tordarex.data.advisors.common.LocalDbAdvisorChain
import ir.tordarex.data.advisors.common.NetworkAdvisorChain

val defaultAdvisorChainOfResponsibility = AdvisorChainOfResponsibilityBuilder()
    .linkAnotherAdvisorChain(NetworkAdvisorChain.chain)
    .linkAnotherAdvisorChain(LocalDbAdvisorChain.chain)
    .setFallback { R.string.generic_exception }
    .build()

/*
 * Dagger module binding the home and drafts container fragment interfaces to concrete fragments;
 * neither method carries a scope, so each request builds a new fragment.
 */
package ir.tordarex.tsp.di.ui

import dagger.Module
import dagger.Provides
import ir.tordarex.tsp.ui.components.drafts.DraftedInvoicesContainerFragment
import ir.tordarex.tsp.ui.components.home.HomeFragment

@Module
object ActivityViewsModule {
    @Provides
    fun bindHomeFragmentInterface(): HomeFragmentInterface = HomeFragment()

    @Provides
    fun provideDraftedInvoicesContainer(): DraftedInvoicesContainerFragmentInterface =
        DraftedInvoicesContainerFragment()
}

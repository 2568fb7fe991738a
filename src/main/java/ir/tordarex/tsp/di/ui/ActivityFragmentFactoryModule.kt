/*
 * Dagger module that builds a MainFragmentFactoryProvider for the activity from Provider wrappers
 * for the home and drafts container fragments, not from fragment instances.
 */
package ir.tordarex.tsp.di.ui

import dagger.Module
import dagger.Provides
import ir.tordarex.tsp.ui.components.MainFragmentFactoryProvider
import javax.inject.Provider

@Module
class ActivityFragmentFactoryModule {

    /**
     * The providers go to MainFragmentFactoryProvider by position, so their order must match its
     * constructor.
     */
    @Provides
    fun provideMainFragmentFactoryProvider(
        homeFragmentProvider: Provider<HomeFragmentInterface>,
        draftsContainerFragmentProvider: Provider<DraftedInvoicesContainerFragmentInterface>
    ) = MainFragmentFactoryProvider(homeFragmentProvider, draftsContainerFragmentProvider)
}

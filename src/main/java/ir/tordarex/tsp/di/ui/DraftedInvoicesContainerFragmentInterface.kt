/*
 * Presents the drafts container fragment as a lifecycle owner with a writable draft tab name.
 */
package ir.tordarex.tsp.di.ui

import androidx.lifecycle.LifecycleOwner

interface DraftedInvoicesContainerFragmentInterface : LifecycleOwner {
    var draftTabName: String
}

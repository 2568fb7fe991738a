/*
 * Handles a failed draft read by ignoring the message id, so no message or dialog appears on the
 * home screen.
 */
package ir.tordarex.tsp.ui.components.home

/**
 * The draft offer's error: with no draft saved the local source answers an error
 * (LocalDraftedInvoicesDataSource.getLastDraftedSubmitInvoiceRequest), so there is nothing to tell the user.
 */
internal class OnViewCreatedError(fragment: HomeFragment) : (Int) -> Unit {
    override fun invoke(messageId: Int) = Unit
}

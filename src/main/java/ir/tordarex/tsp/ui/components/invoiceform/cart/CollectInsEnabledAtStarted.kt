/*
 * Collects ins codes only while the lifecycle owner is started, cancelling on stop and restarting
 * on the next start.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend inline fun CartListFragment.collectInsEnabledAtStarted(lifecycleOwner: LifecycleOwner, flow: Flow<Int>) = lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED){ collectInsEnabled(flow) }

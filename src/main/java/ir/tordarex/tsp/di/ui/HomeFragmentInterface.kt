/*
 * Marker interface that lets the home fragment be injected as a plain lifecycle owner.
 */
package ir.tordarex.tsp.di.ui

import androidx.lifecycle.LifecycleOwner

interface HomeFragmentInterface : LifecycleOwner

/*
 * Marker interface that lets the settings fragment be injected as a plain lifecycle owner.
 */
package ir.tordarex.tsp.di.ui

import androidx.lifecycle.LifecycleOwner

interface SettingFragmentInterface : LifecycleOwner

package app.liveevent.handlers

import androidx.lifecycle.ViewModelProvider
import app.di.HiltActivityBase
import app.ui.common.Navigator

/**
 * Hilt base of the live screens (kind 1 viewer, 0 broadcaster): the component, the Hilt view-model
 * factory, and the helpers the live handlers share; AppComponent.injectActivity sets the
 * subclass's hmsInstance.
 */
abstract class BaseLiveActivity(val kind: Int) : HiltActivityBase() {

    /** Loading dialog of the token request (ED 7/8). */
    val idleState = Navigator.instance

    /** Loading dialog closed when the token arrives (HmsCallbacks). */
    val sharedSpec = Navigator.instance

    /** Analytics of the join (HmsCallbacks). */
    val adapterSpec = Navigator(1)

    /** The factory `by viewModels()` uses (FragmentActions 9/10). */
    val viewModelFactory: ViewModelProvider.Factory get() = defaultViewModelProviderFactory
}

/*
 * Supplies the profile screen's flow collectors. One reloads the view model on every emission from
 * the app event bus; the other reacts to the view model's UI states. invoke picks one by kind and
 * casts it to FlowCollector<Any>, so callers can hold either collector behind one type.
 */
package app.profile.actions

import logging.AppLogger
import app.result.CreatePlanUiState
import app.result.RemoteError
import common.LogoutAction
import com.zenlelor.fit.base.AppEvent
import com.zenlelor.fit.ui.profile.ProfileFragment
import com.zenlelor.fit.ui.profile.ProfileFragment.Companion.createSignInLauncher
import com.zenlelor.fit.ui.profile.ProfileFragment.Companion.createSignOutLauncher
import kotlinx.coroutines.flow.FlowCollector

object ProfileEventCollector {

    /** kind 0: the app event bus (any event reloads); any other kind: the view model's events. */
    operator fun invoke(fragment: ProfileFragment, kind: Int): FlowCollector<Any> {
        val collector = if (kind == 0) collectDetailStateBus(fragment) else collectStateBus(fragment)
        @Suppress("UNCHECKED_CAST")
        return collector as FlowCollector<Any>
    }

    fun collectDetailStateBus(
        fragment: ProfileFragment
    ): FlowCollector<AppEvent> = FlowCollector {
        // The event value is ignored; every emission triggers a full load.
        fragment.viewModel.load()
    }

    fun collectStateBus(
        fragment: ProfileFragment
    ): FlowCollector<CreatePlanUiState> = FlowCollector {
        // Only a RemoteError with code 401 changes the UI. A RemoteError with any other code does
        // nothing, and every other state is only logged.
        when (it) {
            is RemoteError -> if (it.code == 401) {
                // Session expired: drop the token and show the signed-out sections
                fragment.viewModel.userPrefs.preferences.edit().remove("user_access_token").apply()
                val profileAdapter = fragment.profileAdapter
                for (adapter in profileAdapter.adapters) {
                    profileAdapter.removeAdapter(adapter)
                }
                // Once every section is removed, the sign-in and then the sign-out launcher are
                // added in that order, so these two are the only sections left.
                profileAdapter.addAdapter(fragment.createSignInLauncher())
                profileAdapter.addAdapter(fragment.createSignOutLauncher())
                val root = fragment.binding.root
                // The server error's message is shown in a snackbar on the fragment's root view,
                // with a LogoutAction attached.
                fragment.snackbarDelegate.showSnackbar(root, it.message, false, -1, LogoutAction(0))
            }
            else -> AppLogger.instance().log(it.toString())
        }
    }
}

package app.profile.actions

import app.logging.AppLogger
import app.result.CreatePlanUiState
import app.result.RemoteError
import app.ui.common.LogoutAction
import com.zenlelor.fit.base.AppEvent
import com.zenlelor.fit.ui.profile.ProfileFragment
import kotlinx.coroutines.flow.FlowCollector

object ProfileEventCollector {

    fun collectDetailStateBus(
        fragment: ProfileFragment
    ): FlowCollector<AppEvent> = FlowCollector {
        // Any AppEvent triggers a reload, whatever it contains.
        fragment.viewModel.load()
    }

    fun collectStateBus(
        fragment: ProfileFragment
    ): FlowCollector<CreatePlanUiState> = FlowCollector {
        // Only a RemoteError with code 401 is acted on. Other RemoteErrors are ignored, and every
        // other state is logged.
        when (it) {
            is RemoteError -> if (it.code == 401) {
                // Session expired: drop the token and show the signed-out sections
                fragment.viewModel.repository.storage.prefs.edit().remove("user_access_token").apply()
                val profileAdapter = fragment.profileAdapter
                for (adapter in profileAdapter.adapters) {
                    profileAdapter.removeAdapter(adapter)
                    profileAdapter.addAdapter(fragment.createSignInLauncher())
                    profileAdapter.addAdapter(fragment.createSignOutLauncher())
                }
                val root = fragment.binding.root
                // The snackbar text is the error's own message.
                fragment.snackbarDelegate.showSnackBar(root, it.message, false, -1, LogoutAction(0))
            }
            else -> AppLogger.instance().log(it.toString())
        }
    }
}

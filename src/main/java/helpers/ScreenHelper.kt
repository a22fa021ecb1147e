package helpers

import android.view.View
import app.ui.common.Navigator
import common.LogoutAction

/** A screen's alert (snackbar) helper: a Navigator of [kind]; [flag] is the lambda's captured flag, unused. */
class ScreenHelper(kind: Int, flag: Boolean) : Navigator(kind) {
    /** The snackbar with its action button's data, as the goal and level screen passes it. */
    fun showSnackbar(view: View, message: String, isError: Boolean, duration: Int, actionButtonData: LogoutAction) =
        showSnackbar(view, message, isError, duration, action = actionButtonData as Any?)
}

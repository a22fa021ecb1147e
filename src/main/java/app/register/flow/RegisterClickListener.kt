/*
 * Sends each tap down one of two paths chosen by the fixed type: 0 opens a fixed page through
 * UrlOpener, passing white for both color arguments, while any other value records a
 * "continue_without_sign_up" analytics event and then runs the fragment's pending action.
 */
package app.register.flow

import android.view.View
import app.ui.common.Navigator
import browser.UrlOpener
import colors.ColorResUtils
import com.zenlelor.fit.ui.auth.register.RegisterFragment
import com.google.android.material.button.MaterialButton

// type 0 opens the application page, any other type continues without signing up
internal class RegisterClickListener(
    private val fragment: RegisterFragment,
    private val type:Int) : View.OnClickListener {
    override fun onClick(it: View?) {
        when(type){
            0 -> {
                // The tapped view must be a MaterialButton; a null or other view makes the cast
                // throw.
                with(it as MaterialButton) {
                    UrlOpener.open(
                        fragment.requireContext(),
                        "https://training.example/profesyonel/basvuru",
                        ColorResUtils.getColor(fragment.requireContext(), android.R.color.white),
                        ColorResUtils.getColor(fragment.requireContext(), android.R.color.white)
                    )
                }
            }
         else -> {
             val button = it as MaterialButton
             Navigator.getAnalytics(fragment.requireContext()).trackEvent("continue_without_sign_up")
             // With no pending action set, only the analytics event is recorded.
             fragment.pendingAction?.invoke()
         }
        }
    }
}

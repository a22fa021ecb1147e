/*
 * Implements a full-screen loading dialog that Navigator shows and removes. Its lifecycle steps
 * build on one another: the theme is fixed at creation, the layout is checked for its progress
 * indicator when the view is built, and the window is stretched and made non-cancelable when it
 * starts. That last step overrides the cancelable flags that Navigator.showLoading sets when it
 * creates the fragment.
 */
package app.ui.common

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.zenlelor.fit.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings

class LoadingDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_loading, container, false).run {
            // If the layout lacks progress_bar, the view fails with a NullPointerException naming
            // the missing id. The root must also be a FrameLayout or the cast throws.
            if (ViewBindings.findChildViewById<CircularProgressIndicator>(this, R.id.progress_bar) != null) {
                return@run this as FrameLayout
            }
            val name = resources.getResourceName(R.id.progress_bar)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.apply {
            // The window must draw the system bar backgrounds for the statusBarColor below to take
            // effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(requireContext(), R.color.bg)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Normal style with the loading theme
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.d("FragmentManager", "Setting style and theme for DialogFragment " + this + " to 0, 2132083045")
        }
        setStyle(STYLE_NORMAL, R.style.LoadingDialogTheme)
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCancelable(false)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}

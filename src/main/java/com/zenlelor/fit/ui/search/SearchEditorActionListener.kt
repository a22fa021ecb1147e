/*
 * Handles the keyboard's search action on the search field. When the query has at least three
 * characters, it logs an analytics "search" event and starts the view model search. It then puts
 * an icon on the field's end side, sets the fragment's placeholder resource and starts the icon's
 * animation. Any other editor action is left to the system.
 */
package com.zenlelor.fit.ui.search

import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat as CompatAnimatedDrawable
import extensions.closeSoftKeyboard
import app.ui.common.Navigator

class SearchEditorActionListener(
  private val fragment: SearchFragment,
  private val icon: Drawable
) : TextView.OnEditorActionListener {


  override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    when (actionId) {
      EditorInfo.IME_ACTION_SEARCH -> {
        v!!.closeSoftKeyboard()
        // Shorter queries only close the keyboard, so one or two characters never reach analytics
        // or the repository.
        if (v.text.toString().length >= 3) {
          val context = fragment.requireContext()
          val tracker = Navigator.getAnalytics(context)
          val query = v.text.toString()
          val bundle = Bundle().apply { putString("query", query) }
          tracker.firebaseAnalytics.logEvent("search", bundle)
          fragment.viewModel.search(v.text.toString())
          fragment.binding.etSearch.setCompoundDrawablesWithIntrinsicBounds(
            null, null, icon, null
          )
          // drawable resource id
          fragment.placeholderRes = 2131230946
          // The icon may be either the platform animated drawable or the compat one, so both types
          // are checked and whichever matches is started.
          with(icon) {
            if (this is CompatAnimatedDrawable) start()
            if (this is AnimatedVectorDrawable) start()
          }
        }
        // Returning true consumes the search action even when the query was too short.
        return true
      }
      else -> return false
    }
  }
}

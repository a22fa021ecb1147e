package com.zenlelor.fit.ui.search

import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import drawables.CompatAnimatedDrawable
import extensions.closeSoftKeyboard
import services.Analytics

class SearchEditorActionListener(
  private val fragment: SearchFragment,
  private val icon: Drawable
) : TextView.OnEditorActionListener {


  override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    when (actionId) {
      EditorInfo.IME_ACTION_SEARCH -> {
        // Throws if the editor action arrives without a view.
        v!!.closeSoftKeyboard()
        // Under 3 characters the keyboard still closes and the action is consumed, but nothing is
        // logged or searched.
        if (v.text.toString().length >= 3) {
          val context = fragment.requireContext()
          val tracker = Analytics.getTracker(context)
          val query = v.text.toString()
          val bundle = com.adjust.sdk.network.a_2.h("query", query)
          tracker.logger.logEvent("search", bundle)
          fragment.viewModel.search(v.text.toString())
          fragment.binding.fitSearch.setCompoundDrawablesWithIntrinsicBounds(
            null, null, icon, null
          )
          // drawable resource id
          fragment.placeholderRes = 2131230946
          // Only these two drawable types animate; any other icon stays static.
          with(icon) {
            if (this is CompatAnimatedDrawable) start()
            if (this is AnimatedVectorDrawable) start()
          }
        }
        // Consumes the search action even when no search ran; other actions return false for
        // default handling.
        return true
      }
      else -> return false
    }
  }
}

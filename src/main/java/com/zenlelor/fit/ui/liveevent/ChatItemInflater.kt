/*
 * Builds the view binding for one chat row. invoke inflates item_chat without attaching it, adds
 * it to the parent only when asked, and hands the root view to bind. bind needs that root to be a
 * MaterialTextView and uses it for both binding fields.
 */
package com.zenlelor.fit.ui.liveevent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenlelor.fit.R
import com.zenlelor.fit.databinding.ItemChatBinding
import com.google.android.material.textview.MaterialTextView

object ChatItemInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ItemChatBinding> {
    fun bind(view: View?): ItemChatBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // A root of any other type fails here with a ClassCastException.
        val textView5 = view as MaterialTextView

        return ItemChatBinding(textView5, textView5)
    }

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemChatBinding {
        val view = inflater.inflate(R.layout.item_chat, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        return bind(view)
    }
}

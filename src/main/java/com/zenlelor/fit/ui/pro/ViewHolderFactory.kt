package com.zenlelor.fit.ui.pro

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemProDarkBgBinding
import com.zenlelor.fit.databinding.ItemFilterBinding
import viewbinding.inflate

class ViewHolderFactory(private val kind: Int) : (ViewGroup, Int) -> RecyclerView.ViewHolder {

    // kind picks the list whose item holder is built: 0 and 1 for the expert list, any other for the detail screen
    override fun invoke(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only kind picks the holder. viewType is ignored, so every row in one list gets the same
        // holder type.
        return when (kind) {
            0 -> parent.inflate(ItemProDarkBgBinding::inflate)

            // Only kind 1 binds String items (the filter categories).
            1 -> parent.inflate(ItemFilterBinding::inflate)

            else -> parent.inflate(CardItemInflater)
        }
    }
}

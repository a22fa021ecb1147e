package com.zenlelor.fit.ui.pro

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ViewHolderFactory(private val kind: Int) : (ViewGroup, Int) -> RecyclerView.ViewHolder {

    // kind picks the list whose item holder is built: 0 and 1 for the expert list, any other for the detail screen
    override fun invoke(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only kind picks the holder. viewType is ignored, so every row in one list gets the same
        // holder type.
        return when (kind) {
            0 -> parent.P { binding ->
                object : ViewHolder<User>(binding) {

                    override fun onBind(item: User?) {
                    }
                }
            }

            // Only kind 1 binds String items. Every other kind binds User.
            1 -> parent.P { binding ->
                object : ViewHolder<String>(binding) {
                    override fun onBind(item: String?) {

                    }
                }
            }

            else -> parent.P { binding ->
                object : ViewHolder<User>(binding) {
                    override fun onBind(item: User?) {

                    }
                }
            }
        }
    }
}

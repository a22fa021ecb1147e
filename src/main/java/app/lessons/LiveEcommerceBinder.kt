package app.lessons

import app.ui.binding.ItemClickListener
import android.content.res.ColorStateList
import com.zenlelor.fit.R
import com.zenlelor.fit.data.courses.Live
import com.zenlelor.fit.data.home.Ecommerce
import com.zenlelor.fit.extensions.loadImage
import com.zenlelor.fit.ui.lessons.LessonsHomeFragment
import colors.ColorResUtils
import contextutils.ContextDrawableUtils
import app.databinding.AvatarNameBinding
import app.databinding.EcommerceItemBinding
import viewholder.BindingViewHolder
import viewutils.hide
import viewutils.show

/**
 * Binds horizontal-list cells for two item kinds: viewType 0 binds a Live as an avatar with an
 * optional name, and any other type binds an Ecommerce image. Each cell gets an ItemClickListener
 * with the item, its position and a code (3 for live, 4 for ecommerce), so one listener class can
 * tell them apart.
 */
class LiveEcommerceBinder(val fragment: LessonsHomeFragment, val viewType: Int) : Function3<BindingViewHolder<*>, Any?, Int, Unit> {
    override fun invoke(holder: BindingViewHolder<*>, item: Any?, position: Int) {
        when (viewType) {
            0 -> {
                item as Live
                holder.itemView.setOnClickListener(ItemClickListener(fragment, item, position, 3))
                (holder.binding as AvatarNameBinding).apply {
                    // The name and coloured ring appear only when neither hiding case matches.
                    // isActive 0 with isTestActive 0 hides them, and so does isTestActive 1 with
                    // isTestIn 0. Any other combination, such as isActive 1 with isTestActive 0,
                    // shows them with colorTertiary.
                    if (item.isActive == 0 && item.isTestActive == 0) {
                        nameView.hide()
                        avatarView.strokeColor = ColorStateList.valueOf(ColorResUtils.getColor(fragment.requireActivity(), android.R.color.transparent))

                    } else if (item.isTestActive == 1 && item.isTestIn == 0) {
                        nameView.hide()
                        avatarView.strokeColor = ColorStateList.valueOf(ColorResUtils.getColor(fragment.requireActivity(), android.R.color.transparent))

                    } else {
                        nameView.show()
                        avatarView.strokeColor = ColorStateList.valueOf(ColorResUtils.getColor(fragment.requireActivity(), R.color.colorTertiary))
                    }

                    avatarView.loadImage(item.cover, ContextDrawableUtils.getDrawable(fragment.requireActivity(), R.drawable.ic_defacto))

                }
            }

            else -> {
                item as Ecommerce
                (holder.binding as EcommerceItemBinding).apply {
                    imageView.loadImage(item.image, ContextDrawableUtils.getDrawable(fragment.requireActivity(), R.drawable.ic_all))
                    // The listener goes on the binding root here, rather than on holder.itemView
                    // as in the live branch.
                    root.setOnClickListener(ItemClickListener(fragment, item, position, 4))
                }
            }
        }


    }

}

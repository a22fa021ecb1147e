/*
 * Binds the small cards inside home rows. Kind 0 renders a Live as an avatar with an optional name
 * and a ring colour, and any other kind renders an Ecommerce as a clickable image. Each branch
 * attaches an ItemClickListener carrying the fragment, the item, its position and a fixed tag,
 * then loads the image with a placeholder drawable. HomeSectionBinder2 builds the kind 0 variant
 * for its lives row.
 */
package app.courses.ui

import androidx.core.content.ContextCompat
import app.databinding.AvatarNameBinding
import app.databinding.EcommerceItemBinding
import app.ui.binding.ItemClickListener
import app.ui.holder.BindingViewHolder
import app.ui.view.hide
import app.ui.view.show
import com.zenlelor.fit.R
import com.zenlelor.fit.data.courses.Live
import com.zenlelor.fit.data.home.Ecommerce
import com.zenlelor.fit.extensions.loadImage
import com.zenlelor.fit.ui.home.HomeFragment

class LiveCardBinder(
    private val fragment: HomeFragment,
    private val kind: Int
) : (Any, Any, Any) -> Any {
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        return when (kind) {
            0 -> run {
                val viewHolder = p1 as BindingViewHolder
                val live = p2 as Live
                val position = p3 as Int
                viewHolder.itemView.setOnClickListener(
                    ItemClickListener(
                        fragment,
                        live,
                        position,
                        1
                    )
                )
                val binding = viewHolder.binding
                // There are three outcomes. If isActive is 0 and isTestActive is 0, the name is
                // hidden and the ring is transparent. Otherwise, isTestActive 1 with isTestIn 0
                // also hides the name with a transparent ring. Every other case shows the name
                // with a color_primary_variant ring, for example isActive 1 with isTestActive 0,
                // or isActive 0 with isTestActive 1 and isTestIn 1. Each path sets both the name
                // and the ring, so a recycled holder carries nothing over.
                if (live.isActive == 0 && live.isTestActive == 0) {
                    (binding as AvatarNameBinding).nameView.hide()
                    // A ColorStateList built from a single colour applies that colour to every
                    // view state.
                    val strokeColorStateList =
                        android.content.res.ColorStateList.valueOf(
                            ContextCompat.getColor(
                                fragment.requireActivity(),
                                android.R.color.transparent
                            )
                        )
                    binding.avatarView.strokeColor = strokeColorStateList
                } else {
                    if (live.isTestActive == 1 && live.isTestIn == 0) {
                        (binding as AvatarNameBinding).nameView.hide()
                        val strokeColorStateList =
                            android.content.res.ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    fragment.requireActivity(),
                                    android.R.color.transparent
                                )
                            )
                        binding.avatarView.strokeColor = strokeColorStateList
                    } else {
                        (binding as AvatarNameBinding).nameView.show()
                        val strokeColorStateList =
                            android.content.res.ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    fragment.requireActivity(),
                                    R.color.color_primary_variant
                                )
                            )
                        binding.avatarView.strokeColor = strokeColorStateList
                    }
                }

                (binding as AvatarNameBinding).avatarView.loadImage(
                    live.cover,
                    ContextCompat.getDrawable(
                        fragment.requireActivity(),
                        R.drawable.bg_placeholder
                    )
                )
                Unit
            }
            else -> run {
                val viewHolder = p1 as BindingViewHolder
                val ecommerce = p2 as Ecommerce
                val position = p3 as Int
                // The binding must be an EcommerceItemBinding, and the click listener is set on
                // its root view.
                val binding = viewHolder.binding as EcommerceItemBinding
                binding.imageView.loadImage(
                    ecommerce.image,
                    ContextCompat.getDrawable(
                        fragment.requireActivity(),
                        R.drawable.img_placeholder2
                    )
                )
                binding.root.setOnClickListener(
                    ItemClickListener(
                        fragment,
                        ecommerce,
                        position,
                        2
                    )
                )
                Unit
            }
        }
    }
}

/*
 * Fills one row of a search screen from a data item, using the type code fixed at construction to
 * choose which item class and binding class to cast to. Each branch copies text fields into the
 * binding and loads an image with a shared placeholder drawable. Each also installs a ClickHandler
 * that carries a numeric code and the item. The item and the holder's binding must match the code
 * or the casts throw. The position argument is unused.
 */
package app.search.ui

import app.ui.holder.BindingViewHolder
import android.graphics.Paint
import app.databinding.CourseItemBinding
import com.zenlelor.fit.databinding.ItemProductBinding as CourseItemViewBinding
import com.zenlelor.fit.databinding.ItemProNoBorderDarkBgBinding as ProductItemBinding
import app.ui.sheet.ClickHandler
import com.zenlelor.fit.R
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.data.courses.ProductResult
import com.zenlelor.fit.data.courses.SearchedPro
import com.zenlelor.fit.extensions.loadImage
import com.zenlelor.fit.ui.search.SearchFragment
import contextutils.ContextDrawableUtils
import views.show

/** Binds search items; [type] 0 binds products, 1 courses, anything else pros. */
class SearchItemBinder(
    private val fragment: SearchFragment,
    private val type: Int,
) : Function3<BindingViewHolder, Any, Int, Unit> {

    override fun invoke(holder: BindingViewHolder, item: Any, position: Int) {
        when (type) {
            0 -> {
                val product = item as ProductResult
                val binding1 = holder.binding as CourseItemViewBinding
                binding1.nameText.text = product.name
                binding1.brandText.text = product.brand
                binding1.priceText.text = product.price
                // The regular price is shown struck through only when it differs from the price;
                // equal prices clear regularPriceText and its strike-through.
                if (product.price != product.regularPrice) {
                    with(binding1.regularPriceText) {
                        text = product.regularPrice
                        // OR adds the strike-through bit while keeping the text view's other paint
                        // flags; for example, price 10 with regularPrice 12 shows 12 struck
                        // through.
                        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                } else {
                    with(binding1.regularPriceText) {
                        text = ""
                        // Clearing the bit matters when the same binding was previously filled
                        // from a discounted product, since the flag would otherwise remain.
                        paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    }
                }

                // Products attach the listener to the binding root with code 27, while courses and
                // pros use holder.itemView with codes 29 and 28.
                binding1.root.setOnClickListener(ClickHandler(fragment, 27, product))

                // The placeholder is resolved through requireContext, so binding requires the
                // fragment to be attached.
                binding1.imageView.loadImage(
                    product.imageURL,
                    ContextDrawableUtils.getDrawable(fragment.requireContext(), R.drawable.product_placeholder)
                )
            }

            1 -> {
                val course = item as Course
                val binding2 = holder.binding as CourseItemBinding
                binding2.durationText.text = course.duration.toString()
                // String templates turn a null category or author into the literal text null, for
                // example "null | Beginner".
                binding2.categoryText.text = "${course.category?.categoryName} | ${course.level}"
                binding2.authorText.text = "${course.author?.firstname} ${course.author?.lastname}"
                binding2.levelText.text = course.level
                binding2.titleText.text = course.title

                binding2.coverImage.loadImage(
                    course.cover,
                    ContextDrawableUtils.getDrawable(fragment.requireContext(), R.drawable.product_placeholder)
                )

                binding2.durationText.show()

                holder.itemView.setOnClickListener(ClickHandler(fragment, 29, course))
            }

            else -> {
                val professional = item as SearchedPro
                val binding3 = holder.binding as ProductItemBinding
                binding3.titleText.text = professional.title
                binding3.nameText.text = "${professional.firstname} ${professional.lastname}"

                binding3.imageView.loadImage(
                    professional.avatar,
                    ContextDrawableUtils.getDrawable(fragment.requireContext(), R.drawable.product_placeholder)
                )

                holder.itemView.setOnClickListener(ClickHandler(fragment, 28, professional))
            }
        }
    }
}

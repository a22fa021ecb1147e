/*
 * Fills one row of the search result list from a course or a pro, chosen by the type code set at
 * construction. It then attaches an ItemClickListener that leads to that item's detail screen. The
 * item and the holder's binding must match the code or the casts throw. Placeholders are resolved
 * directly from the activity, so no fragment attachment is involved.
 */
package app.search.ui

import app.ui.holder.BindingViewHolder
import app.databinding.CardItemSmallBinding
import com.zenlelor.fit.databinding.ItemProBinding as SearchedProItemBinding
import com.zenlelor.fit.R
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.data.courses.SearchedPro
import com.zenlelor.fit.extensions.loadImage
import com.zenlelor.fit.ui.search.SearchResultActivity
import contextutils.ContextDrawableUtils
import views.show

/** Binds search result items; [type] 0 binds courses, anything else pros. */
class SearchResultItemBinder(
    private val activity: SearchResultActivity,
    private val type: Int,
) : Function3<BindingViewHolder, Any, Int, Unit> {

    override fun invoke(holder: BindingViewHolder, item: Any, position: Int) {
        when (type) {
            0 -> {
                val course = item as Course
                val binding1 = holder.binding as CardItemSmallBinding
                binding1.captionText.text = course.title
                binding1.subtitleText.text = "${course.category?.categoryName} | ${course.level}"
                binding1.titleText.text = "${course.author?.firstname} ${course.author?.lastname}"

                binding1.iconImage.loadImage(
                    course.cover,
                    ContextDrawableUtils.getDrawable(activity, R.drawable.product_placeholder)
                )

                binding1.valueText.show()
                // Code 1 makes ItemClickListener treat the activity as its target, parse the
                // course id and open the course detail.
                holder.itemView.setOnClickListener(ItemClickListener(activity, 1, course))
            }

            else -> {

                val professional = item as SearchedPro

                val binding2 = holder.binding as SearchedProItemBinding

                binding2.titleText.text = professional.title

                binding2.nameText.text =

                    "${professional.firstname} ${professional.lastname}"

                binding2.avatarImage.loadImage(

                    professional.avatar,

                    ContextDrawableUtils.getDrawable(activity, R.drawable.product_placeholder)

                )

                // Code 0 selects ItemClickListener's pro path, which saves the current query
                // before opening the pro detail.
                holder.itemView.setOnClickListener(ItemClickListener(activity, 0, professional))

            }
        }
    }
}

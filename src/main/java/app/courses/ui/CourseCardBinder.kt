/*
 * Binds one home-screen card to a recycled BindingViewHolder, acting as a three-argument function
 * that receives the holder, the item and its adapter position. The kind fixed at construction
 * picks the branch: 0 treats the item as a Course and fills a CourseItemBinding, and any other
 * value treats it as an Ecommerce and fills an ImageItemBinding. Each branch installs a new
 * ClickRouter on the item view carrying source, fragment, item and position, then loads the cover
 * with the img_placeholder2 drawable. Both branches return Unit, and a holder or item of the wrong
 * type ends in a ClassCastException.
 */
package app.courses.ui

import androidx.core.content.ContextCompat
import app.databinding.CourseItemBinding
import app.databinding.ImageItemBinding
import app.ui.binding.ClickRouter
import app.ui.holder.BindingViewHolder
import app.ui.view.hide
import app.ui.view.show
import com.zenlelor.fit.R
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.data.home.Ecommerce
import com.zenlelor.fit.extensions.loadImage
import com.zenlelor.fit.ui.home.HomeFragment

class CourseCardBinder(
    private val fragment: HomeFragment,
    private val source: String,
    private val kind: Int
) : (Any, Any, Any) -> Any {
    /**
     * p1 must be a BindingViewHolder and p3 an Int position, while the type p2 must have depends
     * on kind.
     */
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        val unit = Unit
        val viewHolder = p1 as BindingViewHolder
        return when (kind) {
            0 -> run {
                val course = p2 as Course
                val position = p3 as Int
                val binding = viewHolder.binding
                // A null length or either all-zero form hides the duration label. Any other
                // length, such as "00:45:00", shows the label with course.duration formatted into
                // the course_duration string.
                if (course.length == null || course.length == "00:00:00" || course.length == "00:00") {
                    (binding as CourseItemBinding).durationView.hide()
                } else {
                    val courseBinding = binding as CourseItemBinding
                    courseBinding.durationView.show()
                    courseBinding.durationView.text =
                        fragment.getString(R.string.course_duration, course.duration)
                }

                // The listener is replaced on every bind, so a recycled holder never keeps the
                // previous item's click target.
                viewHolder.itemView.setOnClickListener(
                    ClickRouter(
                        source,
                        fragment,
                        course,
                        position,
                        3
                    )
                )

                val courseBinding = binding as CourseItemBinding
                courseBinding.cover.loadImage(
                    course.coverSteep,
                    ContextCompat.getDrawable(
                        fragment.requireActivity(),
                        R.drawable.img_placeholder2
                    )
                )

                // A null category or author sets the label's text to null, so no text from a
                // previously bound course is left behind.
                courseBinding.categoryView.text = course.category?.name
                courseBinding.titleView.text = course.title
                courseBinding.levelView.text = course.level
                courseBinding.authorView.text = course.author?.name
                unit
            }
            else -> run {
                val ecommerce = p2 as Ecommerce
                val position = p3 as Int
                viewHolder.itemView.setOnClickListener(
                    ClickRouter(
                        source,
                        fragment,
                        ecommerce,
                        position,
                        2
                    )
                )
                val binding = viewHolder.binding as ImageItemBinding
                binding.imageView.loadImage(
                    ecommerce.image,
                    ContextCompat.getDrawable(
                        fragment.requireActivity(),
                        R.drawable.img_placeholder2
                    )
                )
                Unit
            }
        }
    }
}

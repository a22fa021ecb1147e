/*
 * Binds a course card for either a HomeFragment (kind 0) or a LessonsHomeFragment (any other
 * kind), and the two branches differ only in that fragment cast and in the value passed on to
 * CourseClickListener. Each bind formats the duration and copies the course's category into the
 * shared selectedCategory reference. It then draws the card in one of two layouts: the card equal
 * to the last element of items shows only the badges, and every other card shows its cover and
 * text. The click listener receives the same items list and selectedCategory reference, so it sees
 * whatever the latest bind wrote there.
 */
package app.courses.ui

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.databinding.CourseItemBinding
import app.ui.holder.BindingViewHolder
import app.ui.view.hide
import app.ui.view.show
import com.zenlelor.fit.R
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.data.courses.SubCategory
import com.zenlelor.fit.extensions.loadImage
import com.zenlelor.fit.ui.home.HomeFragment
import com.zenlelor.fit.ui.lessons.LessonsHomeFragment
import kotlin.jvm.internal.Ref

/**
 * selectedCategory is a mutable holder shared with every CourseClickListener built here. items
 * supplies the last element that selects the badge layout and must not be empty, because last()
 * throws NoSuchElementException on an empty list.
 */
class CourseItemBinder(
    private val fragment: Fragment,
    private val items: ArrayList<Course>,
    private val selectedCategory: Ref.ObjectRef<SubCategory?>,
    private val source: String,
    private val kind: Int
) : (Any, Any, Any) -> Any {
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        val unit = Unit
        return when (kind) {
            0 -> run {
                val viewHolder = p1 as BindingViewHolder
                val course = p2 as Course
                val position = p3 as Int
                // Because of this cast, kind 0 throws ClassCastException if the binder was built
                // with any fragment that is not a HomeFragment.
                val homeFragment = fragment as HomeFragment
                val binding = viewHolder.binding
                if (course.length == null || course.length == "00:00:00" || course.length == "00:00") {
                    (binding as CourseItemBinding).durationView.hide()
                } else {
                    val courseBinding = binding as CourseItemBinding
                    courseBinding.durationView.show()
                    courseBinding.durationView.text =
                        homeFragment.getString(R.string.course_duration, course.duration)
                }
                // Only a non-null category overwrites the reference. After binding course A
                // (category X) and then course B (no category), it still holds X, so the value
                // follows bind order rather than list order.
                course.category?.let { selectedCategory.element = it }

                // Equality uses Course's equals. With items = [a, b, c], only the card bound to c,
                // or to an item equal to it, takes the badge layout.
                if (items.last() == course) {
                    val courseBinding = binding as CourseItemBinding
                    courseBinding.cover.hide()
                    courseBinding.selectedBadge.show()
                    courseBinding.playingBadge.show()
                    courseBinding.categoryView.hide()
                    courseBinding.titleView.hide()
                    courseBinding.levelView.hide()
                    courseBinding.authorView.hide()
                } else {
                    // Every view is set in both branches because the holder may come back from
                    // another course that used the opposite layout.
                    val courseBinding = binding as CourseItemBinding
                    courseBinding.cover.show()
                    courseBinding.selectedBadge.hide()
                    courseBinding.playingBadge.hide()
                    courseBinding.categoryView.show()
                    courseBinding.titleView.show()
                    courseBinding.levelView.show()
                    courseBinding.authorView.show()

                    // A null or empty coverSteep falls back to course.cover, so a course with
                    // coverSteep "" and a cover set still loads an image.
                    courseBinding.cover.loadImage(
                        if (course.coverSteep.isNullOrEmpty()) course.cover else course.coverSteep,
                        ContextCompat.getDrawable(
                            homeFragment.requireActivity(),
                            R.drawable.img_placeholder2
                        )
                    )
                    courseBinding.categoryView.text = course.category?.name
                    courseBinding.titleView.text = course.title
                    courseBinding.levelView.text = course.level
                    courseBinding.authorView.text = course.author?.name
                }
                // The final argument 0 is the only difference from the other branch's listener,
                // which passes 1.
                viewHolder.itemView.setOnClickListener(
                    CourseClickListener(
                        homeFragment, course, source, position,
                        items, selectedCategory, 0
                    )
                )
                unit
            }
            else -> run {
                val viewHolder = p1 as BindingViewHolder
                val course = p2 as Course
                val position = p3 as Int
                // Same steps as the kind 0 branch, except that the fragment must be a
                // LessonsHomeFragment.
                val lessonsFragment = fragment as LessonsHomeFragment
                val binding = viewHolder.binding
                if (course.length == null || course.length == "00:00:00" || course.length == "00:00") {
                    (binding as CourseItemBinding).durationView.hide()
                } else {
                    val courseBinding = binding as CourseItemBinding
                    courseBinding.durationView.show()
                    courseBinding.durationView.text =
                        lessonsFragment.getString(R.string.course_duration, course.duration)
                }
                course.category?.let { selectedCategory.element = it }

                if (items.last() == course) {
                    val courseBinding = binding as CourseItemBinding
                    courseBinding.cover.hide()
                    courseBinding.selectedBadge.show()
                    courseBinding.playingBadge.show()
                    courseBinding.categoryView.hide()
                    courseBinding.titleView.hide()
                    courseBinding.levelView.hide()
                    courseBinding.authorView.hide()
                } else {
                    val courseBinding = binding as CourseItemBinding
                    courseBinding.cover.show()
                    courseBinding.selectedBadge.hide()
                    courseBinding.playingBadge.hide()
                    courseBinding.categoryView.show()
                    courseBinding.titleView.show()
                    courseBinding.levelView.show()
                    courseBinding.authorView.show()

                    courseBinding.cover.loadImage(
                        if (course.coverSteep.isNullOrEmpty()) course.cover else course.coverSteep,
                        ContextCompat.getDrawable(
                            lessonsFragment.requireActivity(),
                            R.drawable.img_placeholder2
                        )
                    )
                    courseBinding.categoryView.text = course.category?.name
                    courseBinding.titleView.text = course.title
                    courseBinding.levelView.text = course.level
                    courseBinding.authorView.text = course.author?.name
                }
                viewHolder.itemView.setOnClickListener(
                    CourseClickListener(
                        lessonsFragment, course, source, position,
                        items, selectedCategory, 1
                    )
                )
                unit
            }
        }
    }
}

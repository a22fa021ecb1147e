/*
 * Binds the home screen's horizontal sections and the cards inside them, with kind choosing one of
 * four roles. Kind 0, and any kind other than 0, 1 and 2, fills an ItemHorizontalListBinding row:
 * it sets the section title, attaches the fragment's divider decoration and builds a new nested
 * adapter over the same items list. Kind 0 renders that list with LiveCardBinder, while the
 * fallback kind renders it with another HomeSectionBinder2 of kind 2. Kinds 1 and 2 bind single
 * Course and Educator cards, each attaching a ClickRouter and switching layout for the element
 * equal to items.last(). Every branch returns Unit.
 */
package app.courses.ui

import androidx.core.content.ContextCompat
import app.databinding.CourseItemBinding
import app.databinding.ItemHorizontalListBinding
import app.databinding.ProfileCardBinding
import app.ui.adapter.ListAdapterFactory
import app.ui.binding.ClickRouter
import app.ui.holder.BindingViewHolder
import app.ui.view.hide
import app.ui.view.show
import com.zenlelor.fit.R
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.data.courses.Educator
import com.zenlelor.fit.extensions.loadImage
import com.zenlelor.fit.ui.home.HomeFragment
import com.zenlelor.fit.ui.home.HomeViewHolderCreator

/**
 * items is passed unchanged to nested adapters and click routers, so it serves both as the
 * section's data and as the source of items.last() for the highlighted card.
 */
class HomeSectionBinder2(
    private val fragment: HomeFragment,
    private val items: ArrayList<Any>,
    private val kind: Int
) : (Any, Any, Any) -> Any {

    /**
     * Takes the same values with items first and delegates to the primary constructor, and the
     * educators row uses it to build its child binder.
     */
    constructor(items: ArrayList<Any>, fragment: HomeFragment, kind: Int) : this(fragment, items, kind)

    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        return when (kind) {
            0 -> run {
                val viewHolder = p1 as BindingViewHolder
                // Row branches expect Unit as the item, so the row carries no data of its own, and
                // the cast fails for any other value.
                val unit = p2 as Unit
                val position = p3 as Int
                val binding = viewHolder.binding as ItemHorizontalListBinding
                binding.titleView.text = fragment.getString(R.string.home_lives_title)

                val decoration = fragment.dividerDecoration
                binding.recyclerView.apply {
                    // Removed first so that a rebind does not attach it twice
                    if (decoration != null) {
                        removeItemDecoration(decoration)
                        addItemDecoration(decoration)
                    }
                    // A new adapter is created on every bind, so the nested list is rebuilt from
                    // the current contents of items each time the row is rebound.
                    adapter = ListAdapterFactory.create(
                        ValueSupplier(0, items),
                        HomeViewHolderCreator(10),
                        LiveCardBinder(fragment, 0)
                    )
                }
                unit
            }
            1 -> run {
                val viewHolder = p1 as BindingViewHolder
                val course = p2 as Course
                val position = p3 as Int
                val binding = viewHolder.binding
                // The router receives the whole items list along with the course and its position.
                viewHolder.itemView.setOnClickListener(
                    ClickRouter(
                        fragment,
                        course,
                        position,
                        items,
                        5
                    )
                )
                // Equality uses the item's equals, so only the card equal to items.last() gets
                // the badges. Every view is toggled in both branches because a recycled holder
                // keeps whatever state its previous item left.
                val isCurrent = items.last() == course
                if (isCurrent) {
                    val courseBinding = binding as CourseItemBinding
                    courseBinding.playingBadge.show()
                    courseBinding.selectedBadge.show()
                    courseBinding.authorView.hide()
                    courseBinding.levelView.hide()
                    courseBinding.durationView.hide()
                    courseBinding.titleView.hide()
                    courseBinding.categoryView.hide()
                } else {
                    val courseBinding = binding as CourseItemBinding
                    courseBinding.playingBadge.hide()
                    courseBinding.selectedBadge.hide()
                    courseBinding.authorView.show()
                    courseBinding.levelView.show()
                    courseBinding.durationView.show()
                    courseBinding.titleView.show()
                    courseBinding.categoryView.show()

                    // The cover is loaded only for non-current cards and only from coverSteep,
                    // with bg_placeholder passed as the placeholder drawable.
                    courseBinding.cover.loadImage(
                        course.coverSteep,
                        ContextCompat.getDrawable(
                            fragment.requireActivity(),
                            R.drawable.bg_placeholder
                        )
                    )
                    courseBinding.categoryView.text = course.category?.name
                    courseBinding.titleView.text = course.title
                    // In this branch the duration label is always shown and always gets
                    // course.duration formatted into course_duration, with no check on the course
                    // length.
                    courseBinding.durationView.text =
                        fragment.getString(R.string.course_duration, course.duration)
                    courseBinding.levelView.text = course.level
                }
                Unit
            }
            2 -> run {
                val viewHolder = p1 as BindingViewHolder
                val educator = p2 as Educator
                val position = p3 as Int
                val binding = viewHolder.binding
                viewHolder.itemView.setOnClickListener(
                    ClickRouter(
                        fragment,
                        educator,
                        position,
                        items,
                        4
                    )
                )
                // Same rule as the course card. With items = [e1, e2], e2 shows only the title and
                // first avatar, while e1 shows the second avatar, the name and the caption.
                val isCurrent = educator == items.last()
                if (isCurrent) {
                    val profileBinding = binding as ProfileCardBinding
                    profileBinding.subtitleView.hide()
                    profileBinding.captionView.hide()
                    profileBinding.titleView.show()
                    profileBinding.secondAvatar.hide()
                    profileBinding.firstAvatar.show()
                } else {
                    val profileBinding = binding as ProfileCardBinding
                    profileBinding.secondAvatar.show()
                    profileBinding.subtitleView.show()
                    profileBinding.captionView.show()
                    profileBinding.titleView.hide()
                    profileBinding.firstAvatar.hide()

                    profileBinding.secondAvatar.loadImage(
                        educator.avatar,
                        ContextCompat.getDrawable(
                            fragment.requireActivity(),
                            R.drawable.bg_placeholder
                        )
                    )
                    // The name joins firstname and lastname with one space, so "X" and "Y" give "X
                    // Y".
                    profileBinding.subtitleView.text =
                        "${educator.firstname} ${educator.lastname}"
                    profileBinding.captionView.text = educator.title
                }
                Unit
            }
            else -> run {
                val viewHolder = p1 as BindingViewHolder
                val unit = p2 as Unit
                val position = p3 as Int
                val binding = viewHolder.binding as ItemHorizontalListBinding
                // The educators row nests HomeSectionBinder2 with kind 2, so the same items list
                // supplies both the cards and the last element that picks the highlighted card.
                binding.titleView.text = fragment.getString(R.string.home_educators_title)

                val decoration = fragment.dividerDecoration
                binding.recyclerView.apply {
                    // Removed first so that a rebind does not attach it twice
                    if (decoration != null) {
                        removeItemDecoration(decoration)
                        addItemDecoration(decoration)
                    }
                    adapter = ListAdapterFactory.create(
                        ValueSupplier(0, items),
                        HomeViewHolderCreator(11),
                        HomeSectionBinder2(
                            items,
                            fragment,
                            2
                        )
                    )
                }
                unit
            }
        }
    }
}

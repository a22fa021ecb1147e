/*
 * Binds lessons home sections and their cells, with viewType choosing one of four layouts. Types 0
 * and 1 fill a titled horizontal row and give it an inner adapter over the same items, bound by
 * LiveEcommerceBinder type 0 or by a new LessonsSectionBinder type 3. Type 2 binds a Course cell
 * and any other type binds an Educator card. Both route clicks through ClickRouter and treat the
 * last entry of items as a special trailing cell.
 */
package app.lessons

import app.ui.binding.ClickRouter
import app.courses.ui.ValueSupplier
import com.zenlelor.fit.R
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.data.courses.Educator
import com.zenlelor.fit.extensions.loadImage
import com.zenlelor.fit.ui.lessons.LessonsHomeFragment
import com.zenlelor.fit.ui.lessons.LessonsViewHolderFactory
import contextutils.ContextDrawableUtils
import app.databinding.CourseItemBinding
import app.databinding.ItemHorizontalListBinding
import app.databinding.ProfileCardBinding
import listadapter.ListAdapterFactory
import viewholder.BindingViewHolder
import viewutils.hide
import viewutils.show

class LessonsSectionBinder(val fragment: LessonsHomeFragment, val items: ArrayList<Any>, val viewType: Int) : Function3<BindingViewHolder<*>, Any?, Int, Unit> {

    /**
     * Secondary constructor for callers that pass the list first; it only forwards to the primary
     * one.
     */
    constructor(items: ArrayList<Any>, fragment: LessonsHomeFragment, viewType: Int) : this(fragment, items, viewType)

    override fun invoke(holder: BindingViewHolder<*>, item: Any?, position: Int) {
        when (viewType) {
            0 -> {
                (holder.binding as ItemHorizontalListBinding).apply {
                    titleView.text = fragment.getString(R.string.optimize_health)
                    // The decoration is removed before being added, so rebinding the same holder
                    // does not attach it twice.
                    fragment.itemDecoration?.let { itemDecoration ->
                        recyclerView.removeItemDecoration(itemDecoration)
                        recyclerView.addItemDecoration(itemDecoration)
                    }

                    recyclerView.adapter = ListAdapterFactory.create(ValueSupplier(1, items), LessonsViewHolderFactory(5), LiveEcommerceBinder(fragment, 0))
                }
            }

            1 -> {
                (holder.binding as ItemHorizontalListBinding).apply {
                    titleView.text = fragment.getString(R.string.learn_match_nutrition)
                    fragment.itemDecoration?.let { itemDecoration ->
                        recyclerView.removeItemDecoration(itemDecoration)
                        recyclerView.addItemDecoration(itemDecoration)
                    }

                    recyclerView.adapter = ListAdapterFactory.create(ValueSupplier(1, items), LessonsViewHolderFactory(10), LessonsSectionBinder(items, fragment, 3))
                }
            }

            2 -> {
                item as Course
                holder.itemView.setOnClickListener(ClickRouter(fragment, item, position, items, 8))
                (holder.binding as CourseItemBinding).apply {
                    // The last entry is drawn as a locked, checked placeholder with its detail
                    // views hidden; CourseListBinder type 0 appends a blank Course there. The
                    // comparison uses equals, so a real course equal to the last one gets the same
                    // look.
                    if (items.last() == item) {
                        checkedView.show()
                        lockIcon.show()
                        statusView.hide()
                        levelView.hide()
                        durationView.hide()
                        titleView.hide()
                        categoryView.hide()
                    } else {
                        checkedView.hide()
                        lockIcon.hide()
                        statusView.show()
                        levelView.show()
                        durationView.show()
                        titleView.show()
                        categoryView.show()


                    // Image, category, title, duration and level are set only on cells that are
                    // not the trailing one. The duration value is formatted into the
                    // educator_speaks_of string resource.
                    coverView.loadImage( item.coverSteep, ContextDrawableUtils.getDrawable(fragment.requireActivity(), R.drawable.ic_defacto))
                    categoryView.text = item.category?.name
                    titleView.text = item.title
                    durationView.text = fragment.getString(R.string.educator_speaks_of, item.duration)
                    levelView.text = item.level
                    }
                }
            }

            else -> {
                item as Educator
                // Click code 7 is sent to ClickRouter for educators, while the course branch above
                // uses 8.
                holder.itemView.setOnClickListener(ClickRouter(fragment, item, position, items, 7))
                (holder.binding as ProfileCardBinding).apply {
                    // The last educator shows only the title and first avatar. Every other entry
                    // shows its avatar, a full name built from first and last name, and its title.
                    if(item == items.last()) {
                        subtitleView.hide()
                        captionView.hide()
                        secondAvatar.hide()
                        titleView.show()
                        firstAvatar.show()
                    } else {
                        secondAvatar.show()
                        subtitleView.show()
                        captionView.show()
                        titleView.hide()
                        firstAvatar.hide()

                        secondAvatar.loadImage(item.avatar, ContextDrawableUtils.getDrawable(fragment.requireActivity(), R.drawable.ic_defacto))
                        subtitleView.text = "${item.firstname} ${item.lastname}"
                        captionView.text = item.title
                    }
                }
            }
        }
    }
}

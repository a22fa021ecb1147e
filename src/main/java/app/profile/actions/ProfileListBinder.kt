/*
 * Produces bind callbacks for the profile page's rows: course, lesson and plan tiles, the "other
 * infos" menu list, and the signed-out sign-in section. Each function captures the fragment and
 * returns a (holder, item, position) lambda. The lambda casts holder.binding to the binding class
 * it expects, fills the views from the item, and sets click handlers that carry the fragment, a
 * code and usually the item. The section binders build a nested adapter through ItemAdapterFactory
 * on every bind. They add the spacing decoration only when the RecyclerView has none, so rebinding
 * does not stack spacing.
 */
package app.profile.actions

import app.databinding.ImageLabelsBinding
import app.databinding.ListBinding
import viewholder.BindingViewHolder
import app.ui.common.ItemDecoration
import com.zenlelor.fit.R
import com.zenlelor.fit.databinding.ItemProfileNoLoginBinding as ButtonPairBinding
import com.zenlelor.fit.databinding.ItemProfilePlanBinding as TitleSubtitleBinding
import app.ui.binding.ListItemBinder as TargetItemBinder
import adapter.ItemAdapterFactory
import app.ui.sheet.ClickHandler as PayloadClickListener
import contextutils.ContextDrawableUtils
import com.zenlelor.fit.data.MenuItem
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.data.courses.Lesson
import com.zenlelor.fit.data.profile.Plan
import com.zenlelor.fit.extensions.loadImage
import com.zenlelor.fit.ui.profile.ProfileAdapterFactory
import com.zenlelor.fit.ui.profile.ProfileFragment

object ProfileListBinder {

    /** The section binder of a profile launcher: 2 the "other infos" list, 4 the sign-in buttons. */
    operator fun invoke(fragment: ProfileFragment, kind: Int) =
        if (kind == 2) menuListSectionBinder(fragment) else authSectionBinder(fragment)

    /**
     * The holder's binding must be an ImageLabelsBinding, or the cast throws ClassCastException;
     * the position argument is unused.
     */
    fun courseItemBinder(fragment: ProfileFragment): (BindingViewHolder<*>, Course, Int) -> Unit =
        { holder, item, _ ->

            val viewBinding = holder.binding as ImageLabelsBinding
            viewBinding.apply {
                statusView.text = item.title
                // For example, category "Yoga" and level "Beginner" give "Yoga | Beginner". A null
                // category is interpolated as the text null.
                labelView.text = "${item.category?.name} | ${item.level}"
                val cover = item.cover
                val context = imageView.context
                // Course and lesson tiles pass the same placeholder drawable resource to
                // loadImage.
                imageView.loadImage(
                    imageUrl = cover,
                    placeHolder = ContextDrawableUtils.getDrawable(context, 2131230868),
                )
                // A click sends code 20 with this course to the click handler. Lessons use 23 and
                // plans 22, so each item type has its own code.
                root.setOnClickListener(PayloadClickListener(fragment, 20, item))
            }
        }

    /**
     * Unlike courseItemBinder, this sets its click listener on holder.itemView and takes the
     * placeholder's context from the fragment, so the fragment must be attached or requireContext
     * throws.
     */
    fun lessonItemBinder(fragment: ProfileFragment): (BindingViewHolder<*>, Lesson, Int) -> Unit =
        { holder, item, _ ->

            val viewBinding = holder.binding as ImageLabelsBinding
            viewBinding.apply {
                imageView.loadImage(
                    imageUrl = item.thumbnail,
                    placeHolder = ContextDrawableUtils.getDrawable(fragment.requireContext(), 2131230868),
                )
                detailView.text = item.length
                statusView.text = item.lessonName
            }
            holder.itemView.setOnClickListener(PayloadClickListener(fragment, 23, item))
        }

    /**
     * Titles and target strings come from two string arrays. Each title is paired by index with a
     * fixed list of six icons, so a title array longer than six makes icons[index] throw
     * IndexOutOfBoundsException. The targets are passed to the row binder with code 6.
     */
    fun menuListSectionBinder(fragment: ProfileFragment): (BindingViewHolder<*>, Unit, Int) -> Unit =
        { holder, _, _ ->

            val viewBinding = holder.binding as ListBinding
            val targets = fragment.resources.getStringArray(2130903049)
            val icons = listOf(2131231323, 2131231457, 2131230990, 2131230995, 2131230995, 2131230995)
            viewBinding.emptyText.text = fragment.getString(2132017613)
            val titles = fragment.resources.getStringArray(2130903050)
            // Each title is paired with the icon at the same index
            val items = titles.mapIndexed { index, title -> MenuItem(title, icons[index]) }
            val adapter = ItemAdapterFactory.create(
                items,
                ProfileAdapterFactory(7),
                TargetItemBinder(fragment, 6, targets)
            )
            val recyclerView = viewBinding.itemList
            recyclerView.adapter = adapter
            val dimensionPixelSize = fragment.resources.getDimensionPixelSize(2131165219)
            if (recyclerView.itemDecorationCount == 0) {
                // Only the first bind adds this decoration; the adapter itself is replaced on
                // every bind.
                recyclerView.addItemDecoration(ItemDecoration(dimensionPixelSize))
            }
        }

    /**
     * The binding must be the plan row binding. The position argument is unused.
     */
    fun planItemBinder(fragment: ProfileFragment): (BindingViewHolder<*>, Plan, Int) -> Unit =
        { holder, item, _ ->

            val viewBinding = holder.binding as TitleSubtitleBinding
            viewBinding.apply {
                titleView.text = item.title
                // The subtitle is a format string filled with lessonCount; for example, a plan
                // with 5 lessons passes 5 as its argument.
                subtitleView.text = fragment.getString(2132017321, item.lessonCount)
                root.setOnClickListener(PayloadClickListener(fragment, 22, item))
            }
        }

    /**
     * The intent host is checked on every bind. A missing data URI or host never matches, and a
     * match opens the sheet once, as its data is then cleared.
     */
    fun authSectionBinder(fragment: ProfileFragment): (BindingViewHolder<*>, Unit, Int) -> Unit =
        { holder, _, _ ->

            val viewBinding = holder.binding as ButtonPairBinding
            viewBinding.firstButton.setOnClickListener(ProfileClickListener(fragment, 0))
            viewBinding.secondButton.setOnClickListener(ProfileClickListener(fragment, 1))

            // Opened through a "login" deep link: show the sign-in tab right away
            val host = fragment.requireActivity().intent.data?.host
            if (host == "login") {
                fragment.requireActivity().intent.data = null
                fragment.showFilterSheet(0)
            }
        }
}

/*
 * Each function captures the fragment and a list and returns a lambda that fills a
 * RecyclerTitlesBinding row. The lambda sets the section subtitle from a string resource, wires
 * the header click, and replaces the horizontal list's adapter. The new adapter is built from
 * ItemsProvider(2, list), a ProfileAdapterFactory code and the matching item binder from
 * ProfileListBinder. Thanks to the decoration guard, spacing is added on the first bind only,
 * while the adapter is rebuilt on every bind.
 */
package app.profile.actions

import app.databinding.RecyclerTitlesBinding
import viewholder.BindingViewHolder
import app.ui.common.ItemDecoration
import adapter.ItemAdapterFactory as ListAdapterFactory
import app.ui.items.ItemsProvider
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.data.courses.Lesson
import com.zenlelor.fit.data.profile.Plan
import com.zenlelor.fit.ui.profile.ProfileAdapterFactory
import com.zenlelor.fit.ui.profile.ProfileFragment

/**
 * Binds the list sections of the profile page (plans, courses, lessons):
 * a title, a clickable header and a horizontal list of items.
 */
object ProfileSectionBinder {

    /**
     * The plans header opens ProfileClickListener with code 4 and no list. The courses and lessons
     * headers pass their list to ProfileListClickListener instead.
     */
    fun plansSectionBinder(
        fragment: ProfileFragment,
        plans: List<Plan>
    ): (BindingViewHolder<*>, Unit, Int) -> Unit = { holder, _, _ ->
        val viewBinding = holder.binding as RecyclerTitlesBinding
        viewBinding.subtitleView.text = fragment.getString(2132017587)
        val decoration = ItemDecoration(fragment.resources.getDimensionPixelSize(2131165219))
        val recyclerView = viewBinding.recyclerView
        if (recyclerView.itemDecorationCount == 0) {
            // The ItemDecoration is created on every bind but attached only while the RecyclerView
            // has none.
            recyclerView.addItemDecoration(decoration)
        }
        viewBinding.titleView.setOnClickListener(ProfileClickListener(fragment, 4))
        recyclerView.adapter = ListAdapterFactory.create(
            ItemsProvider(2, plans),
            ProfileAdapterFactory(12),
            ProfileListBinder.planItemBinder(fragment)
        )
    }

    /**
     * The courses header passes the course list with code 0; the lessons header uses code 1.
     */
    fun coursesSectionBinder(
        fragment: ProfileFragment,
        courses: List<Course>
    ): (BindingViewHolder<*>, Unit, Int) -> Unit = { holder, _, _ ->
        val viewBinding = holder.binding as RecyclerTitlesBinding
        viewBinding.subtitleView.text = fragment.getString(2132017586)
        val decoration = ItemDecoration(fragment.resources.getDimensionPixelSize(2131165219))
        val recyclerView = viewBinding.recyclerView
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(decoration)
        }
        viewBinding.titleView.setOnClickListener(ProfileListClickListener(fragment, courses, 0))
        recyclerView.adapter = ListAdapterFactory.create(
            ItemsProvider(2, courses),
            ProfileAdapterFactory(9),
            ProfileListBinder.courseItemBinder(fragment)
        )
    }

    /**
     * Here the adapter is set before the decoration check, and the ItemDecoration is constructed
     * only when it is actually added.
     */
    fun lessonsSectionBinder(
        fragment: ProfileFragment,
        lessons: List<Lesson>
    ): (BindingViewHolder<*>, Unit, Int) -> Unit = { holder, _, _ ->
        val viewBinding = holder.binding as RecyclerTitlesBinding
        viewBinding.subtitleView.text = fragment.getString(2132017717)
        viewBinding.titleView.setOnClickListener(ProfileListClickListener(fragment, lessons, 1))
        val adapter = ListAdapterFactory.create(
            ItemsProvider(2, lessons),
            ProfileAdapterFactory(10),
            ProfileListBinder.lessonItemBinder(fragment)
        )
        val recyclerView = viewBinding.recyclerView
        recyclerView.adapter = adapter
        if (recyclerView.itemDecorationCount == 0) {
            // The decoration is added on the first bind only; later binds just swap the adapter.
            recyclerView.addItemDecoration(ItemDecoration(fragment.resources.getDimensionPixelSize(2131165219)))
        }
    }
}

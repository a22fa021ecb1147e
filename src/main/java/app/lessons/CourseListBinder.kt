/*
 * Binds a horizontal course row inside the lessons home list. It sets the row title, re-attaches
 * the fragment's shared item decoration and installs a new inner adapter whose cell layout and
 * cell binder depend on viewType. Type 0 builds a copied list with a blank Course at the end and
 * hands it to LessonsSectionBinder type 2. Any other type binds courses directly through
 * ListItemBinder.
 */
package app.lessons

import app.ui.binding.ListItemBinder
import app.courses.ui.ValueSupplier
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.ui.lessons.LessonsHomeFragment
import com.zenlelor.fit.ui.lessons.LessonsViewHolderFactory
import app.databinding.ItemHorizontalListBinding
import listadapter.ListAdapterFactory
import viewholder.BindingViewHolder

class CourseListBinder(val title: String, val fragment: LessonsHomeFragment, val courses: ArrayList<Any>, val viewType: Int) : Function3<BindingViewHolder<*>, Any?, Int, Unit> {
    override fun invoke(holder: BindingViewHolder<*>, item: Any?, position: Int) {
        when (viewType) {
            0 -> {
                (holder.binding as ItemHorizontalListBinding).apply {
                    titleView.text = title
                    // Removing before adding keeps the decoration from being attached twice when
                    // the same holder is bound again, so the spacing doesn't stack.
                    fragment.itemDecoration?.let { itemDecoration ->
                        recyclerView.removeItemDecoration(itemDecoration)
                        recyclerView.addItemDecoration(itemDecoration)
                    }

                    // An empty course is appended as the trailing entry
                    val list = ArrayList<Any>()
                    // Copying into a new list leaves courses unchanged, so each bind adds exactly
                    // one blank entry rather than one more per bind.
                    list.addAll(courses)
                    list.add(Course(null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, emptyList(), null, null, null, null, null))
                    recyclerView.adapter = ListAdapterFactory.create(ValueSupplier(1, list), LessonsViewHolderFactory(9), LessonsSectionBinder(list, fragment, 2))
                }
            }

            else -> {
                (holder.binding as ItemHorizontalListBinding).apply {
                    titleView.text = title
                    fragment.itemDecoration?.let { itemDecoration ->
                        recyclerView.removeItemDecoration(itemDecoration)
                        recyclerView.addItemDecoration(itemDecoration)
                    }
                    recyclerView.adapter = ListAdapterFactory.create(ValueSupplier(1, courses), LessonsViewHolderFactory(4), ListItemBinder(fragment, 3, title))

                }
            }
        }


    }

}

/*
 * Binds a titled horizontal course rail on the home fragment in one of three layouts chosen by
 * kind. Each branch sets the title, reattaches the fragment's shared divider decoration and
 * replaces the nested adapter. The branches differ in the view holder creator, the item binder and
 * whether an extra entry is appended. The item argument is typed Unit and index is never read, so
 * all content comes from the constructor.
 */
package app.courses.ui

import app.databinding.ItemHorizontalListBinding
import app.ui.adapter.createAdapter
import app.courses.ui.ValueSupplier as CourseListSupplier
import app.ui.holder.BindingViewHolder
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.ui.home.HomeFragment
import com.zenlelor.fit.ui.home.HomeViewHolderCreator

class HomeSectionBinder(
    val title: String,
    val fragment: HomeFragment,
    val courses: ArrayList<Course>,
    val kind: Int) : (BindingViewHolder, Unit, Int?) -> Unit {

  override fun invoke(holder: BindingViewHolder, item: Unit, index: Int?) {
    when (kind) {
        0 -> {
            val binding = holder.binding as ItemHorizontalListBinding
            binding.titleText.text = title
            val itemDecoration = fragment.dividerDecoration
            // Remove before adding so the decoration is not stacked on every rebind
            itemDecoration?.let {
              binding.recyclerView.removeItemDecoration(it)
              binding.recyclerView.addItemDecoration(it)
            }
            // Kind 0 copies courses before appending the all-null Course, so the caller's list
            // keeps its size; for 5 courses the rail shows 6 entries.
            val coursezz = ArrayList<Course>()
            coursezz.addAll(courses)
            // Tumunu goster CardView
            val tumunuDahaGoster = Course(null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, emptyList(), null, null, null, null, null)
            coursezz.add(tumunuDahaGoster)
            binding.recyclerView.adapter = createAdapter(
                CourseListSupplier(0, coursezz),
                HomeViewHolderCreator(6),
                HomeSectionBinder2(ArrayList<Any>(coursezz), fragment, 1)
            )
        }
        1 -> {
            val binding = holder.binding as ItemHorizontalListBinding
            binding.titleText.text = title
            val itemDecoration = fragment.dividerDecoration
            itemDecoration?.let {
              binding.recyclerView.removeItemDecoration(it)
              binding.recyclerView.addItemDecoration(it)
            }
            // Kind 1 and all other kinds pass courses itself with no extra entry. They differ only
            // in view holder creator 5 versus 9 and in the last argument given to
            // CourseCardBinder.
            binding.recyclerView.adapter = createAdapter(
                CourseListSupplier(0, courses),
                HomeViewHolderCreator(5),
                CourseCardBinder(fragment, title, 0)
            )
        }
        else -> {
            val binding = holder.binding as ItemHorizontalListBinding
            binding.titleText.text = title
            val itemDecoration = fragment.dividerDecoration
            itemDecoration?.let {
              binding.recyclerView.removeItemDecoration(it)
              binding.recyclerView.addItemDecoration(it)
            }
            binding.recyclerView.adapter = createAdapter(
                CourseListSupplier(0, courses),
                HomeViewHolderCreator(9),
                CourseCardBinder(fragment, title, 1)
            )
        }
    }
  }
}

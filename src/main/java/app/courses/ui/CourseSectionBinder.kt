/*
 * Binds one row of several list screens, with kind choosing which: horizontal course rails for the
 * home and lessons fragments, a banner pager, a course card on the pro detail screen, a profile
 * rail, and a filter-group row. The untyped slots value, context and data mean something different
 * for each kind and are cast inside each branch, so a binder built with the wrong pairing fails
 * with a ClassCastException at bind time. Rail branches build an inner adapter from a supplier, a
 * view holder creator and a nested item binder, so every bind replaces the nested adapter.
 */
package app.courses.ui

import androidx.core.content.ContextCompat
import app.databinding.ActivityProDetailBinding
import app.databinding.BannerSectionBinding
import app.databinding.CardItemBinding
import com.zenlelor.fit.databinding.ItemFilterBinding as FilterGroupBinding
import app.databinding.ItemHorizontalListBinding
import app.listeners.ClickHandler
import app.search.ui.ItemClickListener
import app.ui.adapter.createAdapter
import app.ui.binding.ListItemBinder
import app.banner.BannerListSupplier
import app.courses.ui.ValueSupplier as CourseListSupplier
import app.courses.ui.ValueSupplier as PlanListSupplier
import com.zenlelor.fit.data.courses.SubCategory
import app.ui.common.ItemDecoration as SpacingItemDecoration
import app.ui.holder.BindingViewHolder
import com.zenlelor.fit.R
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.data.courses.EducatorDetail
import com.zenlelor.fit.data.home.Banner
import com.zenlelor.fit.data.shopping.FilterOptions
import com.zenlelor.fit.extensions.loadImage
import com.zenlelor.fit.ui.home.HomeFragment
import com.zenlelor.fit.ui.home.HomeViewHolderCreator
import com.zenlelor.fit.ui.lessons.LessonsHomeFragment
import com.zenlelor.fit.ui.lessons.LessonsViewHolderFactory
import com.zenlelor.fit.ui.pro.ProDetailActivity
import com.zenlelor.fit.ui.profile.ProfileAdapterFactory
import com.zenlelor.fit.ui.profile.ProfileFragment
import com.zenlelor.fit.ui.shopping.product.ProductListFragment
import com.google.android.material.tabs.TabLayoutMediator
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * For kind 0, value, context and data are the title, a HomeFragment and a List of Course. For kind
 * 3 they are the ProDetailActivity, an EducatorDetail? and an ActivityProDetailBinding?. For kind
 * 5 or any unmatched kind they are the ProductListFragment, a click callback and the full list of
 * FilterOptions.
 */
class CourseSectionBinder(val value: Any?, val context: Any?,
    val data: Any?, val kind: Int) : (BindingViewHolder, Any?, Int?) -> Unit {

  /**
   * Filter-group form: reorders its arguments into value, context and data, and fixes kind to 5,
   * which falls to the else branch of invoke.
   */
  constructor(
      optionList: List<FilterOptions>,
      productListFragment: ProductListFragment,
      function: (FilterOptions) -> Unit,
  ) : this(productListFragment, function, optionList, 5)

  /**
   * item is read only by kind 3 and the else branch; position is never read.
   */
  override fun invoke(holder: BindingViewHolder, item: Any?, position: Int?) {
    when (kind) {
      0 -> {
        val binding = holder.binding as ItemHorizontalListBinding
        val title = value as String
        binding.titleText.text = title.uppercase(Locale.getDefault())
        val fragment = context as HomeFragment
        val itemDecoration = fragment.dividerDecoration
        // The decoration comes from the fragment and may be null, in which case the rail is left
        // without one. Removing it before adding keeps a single copy on a recycled holder.
        itemDecoration?.let {
          binding.recyclerView.removeItemDecoration(it)
          binding.recyclerView.addItemDecoration(it)
        }
        // Copying into a new list means the appended entry does not change the caller's list. For
        // three courses the inner adapter sees four entries, the last an all-null Course with an
        // empty list in its seventeenth argument.
        val villetCouseses = ArrayList<Course>()
        villetCouseses.addAll(data as List<Course>)
        // Tumunu de CardView
        val tumunuDahaGoster = Course(null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, emptyList(), null, null, null, null, null)
        villetCouseses.add(tumunuDahaGoster)
        // A fresh holder is made on each bind, so the nested CourseItemBinder starts with a null
        // SubCategory every time the rail is rebound.
        val topic = Ref.ObjectRef<SubCategory?>()
        binding.recyclerView.adapter = createAdapter(CourseListSupplier(0, villetCouseses), HomeViewHolderCreator(12), CourseItemBinder(fragment, villetCouseses, topic, title, 0))
      }
      1 -> {
        val binding = holder.binding as BannerSectionBinding
        val title = (value as Banner).userName
        val fragment = context as HomeFragment
        // The banner's userName only decides which title is used. The name placed in the greeting
        // is read from the view model's user prefs, so a null or empty banner name gives the plain
        // home title even when a stored name exists.
        if ( title.isNullOrEmpty().not())
            binding.titleText.text = fragment.getString(R.string.home_title,
                "${fragment.viewModel.userPrefs.userName},")
        else
          binding.titleText.text = fragment.getString(R.string.home)
        binding.viewPager.adapter = createAdapter(BannerListSupplier(6, data as Banner?), HomeViewHolderCreator(13), LiveCardBinder(fragment, 1))
        // The mediator gets a no-op tab configurator, so it creates one unlabelled tab per pager
        // page and keeps the selected tab in step with the pager.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()
      }
      // Same steps as kind 0, but for LessonsHomeFragment, whose decoration field is
      // itemDecoration. It passes 1 instead of 0 to the supplier and to CourseItemBinder.
      2 -> {
        val binding = holder.binding as ItemHorizontalListBinding
        val title = value as String
        binding.titleText.text = title.uppercase(Locale.getDefault())
        val fragment = context as LessonsHomeFragment
        val itemDecoration = fragment.itemDecoration
        itemDecoration?.let {
          binding.recyclerView.removeItemDecoration(it)
          binding.recyclerView.addItemDecoration(it)
        }
        val villetCouseses = ArrayList<Course>()
        villetCouseses.addAll(data as List<Course>)
        // Tumunu de CardView
        val tumunuDahaGoster = Course(null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, emptyList(), null, null, null, null, null)
        villetCouseses.add(tumunuDahaGoster)
        val topic = Ref.ObjectRef<SubCategory?>()
        binding.recyclerView.adapter = createAdapter(CourseListSupplier(1, villetCouseses), LessonsViewHolderFactory(11), CourseItemBinder(fragment, villetCouseses, topic, title, 1))
      }
      3 -> {
        val course = item as Course
        val binding = holder.binding as CardItemBinding
        binding.captionText.text = course.title
        // String templates print null for a missing category or level, so a course without a
        // category shows the text null before the bar.
        binding.subtitleText.text = "${course.category?.name} | ${course.level}"
        val activity = value as ProDetailActivity
        binding.iconImage.loadImage(course.cover, ContextCompat.getDrawable(activity, R.drawable.poster_shape))
        binding.titleText.text = course.author?.name
        binding.valueText.text = course.length
        binding.captionText.text = course.title
        // Click handling goes to ClickHandler with the activity, the educator, this course and the
        // screen binding; apart from the course, all of these come from the constructor slots
        // rather than from the item.
        val onClickListener = ClickHandler(activity, context as EducatorDetail?, course, data as ActivityProDetailBinding?, 1)
        holder.itemView.setOnClickListener(onClickListener)
      }
      4 -> {
        val binding = holder.binding as ItemHorizontalListBinding
        val title = value as String?
        binding.titleText.text = title
        val fragment = context as ProfileFragment
        val dimens = fragment.resources.getDimensionPixelSize(R.dimen.margin_size)
        val decoration = SpacingItemDecoration(dimens)
        // Every decoration is cleared, not only one added here, and then a newly built spacing
        // decoration is added. This leaves exactly one decoration on the list after each bind,
        // with a new decoration object made per bind.
        while (binding.recyclerView.itemDecorationCount > 0) {
          binding.recyclerView.removeItemDecorationAt(0)
        }
        binding.recyclerView.addItemDecoration(decoration)
        // data may be null and is cast only to List<*>?, so the supplier receives the list, or
        // null, as it is.
        binding.recyclerView.adapter = createAdapter(PlanListSupplier(2, data as List<*>?), ProfileAdapterFactory(11), ListItemBinder(fragment, 7, title))
      }
      else -> {
        val options = item as FilterOptions
        // On each bind this recounts the checked options of every group in data, not only the
        // bound group. Options whose checked flag is false or null are not counted, so a group
        // with none set to true gets 0.
        for (group in data as List<FilterOptions>) {
          group.selectedOptionCount = group.options.filter { it.checked == true }.size
        }
        val binding = holder.binding as FilterGroupBinding
        // The count text is shown only when at least one option in this group is selected.
        if (options.selectedOptionCount != 0) {
          binding.groupNameText.text = options.filterGroupName
          binding.countText.text = (value as ProductListFragment).getString(
              R.string.selected_filter_count, options.selectedOptionCount)
        } else {
          binding.groupNameText.text = options.filterGroupName
          binding.countText.text = ""
        }
        // context holds the callback given to the filter constructor. The listener is built with
        // that callback and this group.
        binding.root.setOnClickListener(ItemClickListener(context as (FilterOptions) -> Unit, 3, options))
      }
    }
  }
}

/*
 * Fills one row of a list for one of several screens, picking the screen from the view type fixed
 * when the binder is built. Each branch casts the holder to a specific view-binding holder, the
 * item to that screen's model and the owner to the object that screen passes in. It then sets text
 * and images, with a placeholder drawable for images, and attaches a click or check listener built
 * around the owner and item. The owner and view type must be paired correctly when the binder is
 * created, since every branch depends on that pairing.
 */
package app.ui.sheet

import android.content.res.ColorStateList
import android.content.res.Resources
import androidx.core.content.ContextCompat
import app.ui.binding.ItemClickAction
import colors.ColorResUtils as ColorResolver
import com.zenlelor.fit.R
import com.zenlelor.fit.data.askcoach.Lessons
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.data.courses.Filter
import com.zenlelor.fit.data.courses.FilterItem
import com.zenlelor.fit.data.courses.Lesson
import com.zenlelor.fit.data.profile.Plan
import com.zenlelor.fit.data.shopping.Option
import com.zenlelor.fit.data.shopping.ShoppingMenu
import com.zenlelor.fit.data.shopping.Variants
import com.zenlelor.fit.extensions.loadImage
import com.zenlelor.fit.ui.askcoach.AskCoachFragment
import com.zenlelor.fit.ui.category.AllCategoryFragment
import com.zenlelor.fit.ui.course.SeriesFragment
import com.zenlelor.fit.ui.plan.ChipSelectionListener
import com.zenlelor.fit.ui.plan.ChooseGoalAndLevelActivity
import com.zenlelor.fit.ui.plan.PlanDetailFragment
import com.zenlelor.fit.ui.plan.PlanListFragment
import com.zenlelor.fit.ui.profile.AllWatchedVideosActivity
import com.zenlelor.fit.ui.profile.CourseListActivity
import com.zenlelor.fit.ui.shopping.product.ProductListFragment
import com.zenlelor.fit.ui.shopping.productdetail.ProductDetailAdapterFactory
import com.zenlelor.fit.ui.shopping.productdetail.ProductDetailFragment
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.AskCoachLessonBinding
import app.databinding.CardItemBinding
import com.zenlelor.fit.databinding.CategoryFilterBinding
import databinding.ItemFilterCategoryBinding as FilterGroupBinding
import app.databinding.FilterGroupBinding2
import app.databinding.ImageOnlyBinding
import app.databinding.LabelItemBinding
import app.databinding.OptionItemBinding
import app.databinding.PlanItemBinding
import com.zenlelor.fit.databinding.FragmentSearchBinding as SearchFragmentBinding
import app.databinding.TabsPagerBinding
import com.zenlelor.fit.databinding.ItemSearchHistoryBinding as TextPairBinding
import com.zenlelor.fit.databinding.ItemGroupAllBinding as WatchedLessonBinding
import diffing.GuidedDiffCallback
import adapter.ItemAdapterFactory as ListAdapterFactory
import app.ui.chips.ChipCheckedListener
import viewholder.BindingViewHolder
import app.search.ui.ItemClickListener
import tabs.TabConfigurator as TabConfigStrategy
import viewtypes.ViewTypeResolver

/**
 * Binds a list item (holder, item, position) for one of several screens;
 * [viewType] picks the screen and [owner] is the object that screen's binding needs.
 */
class ItemBinder(
    val viewType: Int, val owner: Any
) : Function3<Any, Any, Any, Any> {
    /**
     * p1 is the holder, p2 the item and p3 the position; p3 is never read. The generic holder
     * casts are unchecked, so a mismatched layout fails only when a binding property is touched,
     * while the item and owner casts fail at once with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        // Values 0 to 11 pick a named branch; every other value, negatives included, falls through
        // to the image-only branch at the end.
        when (viewType) {
            0 -> {
                (p1 as BindingViewHolder<AskCoachLessonBinding>).binding.apply {
                    val lesson = p2 as Lessons
                    titleText.setText(lesson.title)
                    // The category line joins two fields with " | ", for example "Yoga |
                    // Beginner".
                    categoryText.setText("${lesson.categoryName} | ${lesson.level}")
                    // The placeholder comes from the fragment's activity, so a detached fragment
                    // passes a null placeholder instead of throwing.
                    loadImage(
                        coverImage,
                        lesson.cover,
                        (owner as AskCoachFragment).activity?.let {
                            ContextCompat.getDrawable(it, R.drawable.place_holder_image_2)
                        }
                    )
                    authorText.setText("${lesson.authorFirstname} ${lesson.authorLastname}")
                    lengthText.setText(lesson.length)
                    titleText.setText(lesson.title)
                    // This branch passes the item first and the owner last, the reverse of the
                    // other ClickHandler branches, so keep that order when editing.
                    root.setOnClickListener(ClickHandler(p2, 2, owner))
                }
            }
            1 -> {
                (p1 as BindingViewHolder<CategoryFilterBinding>).binding.apply {
                    titleText.setText((p2 as Filter).title)
                    loadImage(
                        image,
                        p2.img,
                        ContextCompat.getDrawable(
                            (owner as AllCategoryFragment).requireContext(), R.drawable.place_holder_image_2
                        )
                    )
                    p1.itemView.setOnClickListener(ClickHandler(owner, 5, p2))
                }

            }
            2 -> {
                (p1 as BindingViewHolder<FilterGroupBinding>).binding.apply {
                    // This bare cast smart-casts p2 to FilterItem for the rest of the block.
                    p2 as FilterItem
                    val fragment = owner as SeriesFragment
                    titleText.setTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                fragment.requireContext(), R.color.black
                            )
                        )
                    )
                    titleText.setText(p2.filterTitle)
                    // Recycled holders still hold the chips of their previous item, so the group
                    // is cleared before chips are added again.
                    chipGroup.removeAllViews()
                    for (filter in p2.filterList) {
                        val chip = Chip(fragment.requireActivity(), null)
                        chip.text = filter.title.uppercase()
                        // The chip reuses the filter's id, so ids within one filter list must
                        // differ for the group to tell its chips apart.
                        chip.id = filter.id
                        // Tag groups compare against the fragment's selected tag id and other
                        // groups against its selected filter id, so each group marks only the chip
                        // matching its own selection.
                        chip.isChecked = if (p2.isTagFilter) {
                            filter.id == fragment.selectedTagId
                        } else {
                            filter.id == fragment.selectedFilterId
                        }
                        // Only checked chips get custom styling; unchecked chips keep the default
                        // look because every chip is new on each bind.
                        if (chip.isChecked) {
                            // Converts 0.5 dp to pixels using the system display density: density
                            // 2.0 gives 1.0f and density 3.0 gives 1.5f.
                            chip.chipStrokeWidth = (0.5 * Resources.getSystem().displayMetrics.density).toFloat()
                            chip.chipStrokeColor = ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    fragment.requireContext(), R.color.green
                                )
                            )
                            chip.chipBackgroundColor = ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    fragment.requireContext(), R.color.lighter_green
                                )
                            )
                            chip.setTextAppearance(R.style.black_12_semi)
                            chip.setTextColor(
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        fragment.requireContext(), R.color.black
                                    )
                                )
                            )
                        }
                        chipGroup.addView(chip)
                        // Set inside the loop, the listener is replaced on each pass, and the
                        // group keeps the one from the final pass; each one carries the same
                        // fragment and item.
                        chipGroup.setOnCheckedStateChangeListener(ChipCheckedListener(fragment, 23, p2))
                    }
                }
            }
            3 -> {
                // An empty filter list binds nothing, so the holder keeps whatever it showed
                // before.
                if ((p2 as FilterItem).filterList.isNotEmpty()) {
                    (p1 as BindingViewHolder<FilterGroupBinding2>).binding.apply {
                        titleText.setText("${p2.filterTitle} SE\u00c7")
                        chipGroup.removeAllViews()
                        for (filter in p2.filterList) {
                            // The owner activity serves as the chip's context, so it must be a
                            // ChooseGoalAndLevelActivity.
                            val chip = Chip(owner as ChooseGoalAndLevelActivity, null)
                            chip.text = filter.title.uppercase()
                            chip.id = filter.id
                            if (chip.isChecked) {
                                chip.chipStrokeWidth = (0.5 * Resources.getSystem().displayMetrics.density).toFloat()
                                chip.chipStrokeColor = ColorStateList.valueOf(
                                    ColorResolver.getColor(owner, R.color.color_primary)
                                )
                                chip.chipBackgroundColor = ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                        owner, R.color.black
                                    )
                                )
                                chip.setTextAppearance(R.style.white_12_semi)
                                chip.setTextColor(
                                    ColorStateList.valueOf(
                                        ContextCompat.getColor(
                                            owner, R.color.black
                                        )
                                    )
                                )
                            }
                            chipGroup.addView(chip)
                        }
                        // A single listener is attached after all chips are added.
                        chipGroup.setOnCheckedStateChangeListener(
                            ChipSelectionListener(owner as ChooseGoalAndLevelActivity)
                        )
                    }
                }
            }
            4 -> {
                (p1 as BindingViewHolder<CardItemBinding>).binding.apply {
                    // lessonName is nullable; the safe call passes null to setText when it is
                    // missing.
                    captionText.setText((p2 as Lesson).lessonName?.uppercase())
                    // A missing category is written as "null" by the string template, for example
                    // "null | Advanced".
                    subtitleText.setText("${p2.category?.name} | ${p2.level}")
                    loadImage(
                        iconImage,
                        p2.thumbnail,
                        ContextCompat.getDrawable(iconImage.context, R.drawable.place_holder_image_2)
                    )
                    valueText.setText(p2.length)
                    root.setOnClickListener(ClickHandler(owner as PlanDetailFragment, 12, p2))

                }
            }
            5 -> {
                (p1 as BindingViewHolder<PlanItemBinding>).binding.apply {
                    titleText.setText((p2 as Plan).title)
                    // The string resource is formatted with the plan's lesson count.
                    lessonCountText.setText(
                        (owner as PlanListFragment).getString(R.string.planItemLockTitle, p2.lessonCount)
                    )
                    root.setOnClickListener(ClickHandler(owner, 13, p2))
                }
            }
            6 -> {
                (p1 as BindingViewHolder<WatchedLessonBinding>).binding.apply {
                    titleText.setText((p2 as Lesson).lessonName)
                    // The placeholder drawable is loaded with the owner activity as context.
                    loadImage(
                        thumbnailImage,
                        p2.thumbnail,
                        ContextCompat.getDrawable(
                            owner as AllWatchedVideosActivity, R.drawable.place_holder_image_2
                        )
                    )
                    lengthText.setText(p2.length)
                    // The click handler is attached to the whole row view rather than to a child
                    // view.
                    p1.itemView.setOnClickListener(ClickHandler(owner, 17, p2))
                }

            }
            7 -> {
                (p1 as BindingViewHolder<CardItemBinding>).binding.apply {
                    captionText.setText((p2 as Course).title)
                    subtitleText.setText("${p2.category?.name} | ${p2.level}")
                    // The author is nullable, and a missing author passes null to setText.
                    titleText.setText(p2.author?.name)
                    loadImage(
                        iconImage,
                        p2.cover,
                        ContextCompat.getDrawable(owner as CourseListActivity, R.drawable.place_holder_image_2)
                    )
                    valueText.setText(p2.length)
                    p1.itemView.setOnClickListener(ClickHandler(owner, 18, p2))
                }

            }
            8 -> {
                (p1 as BindingViewHolder<TextPairBinding>).binding.apply {
                    // In this branch the item is a plain String.
                    secondaryTextView.setText(p2 as String)
                    // The owner here is cast to a view-binding type rather than to a fragment or
                    // activity, so this screen must pass that object.
                    p1.itemView.setOnClickListener(
                        ClickHandler(owner as SearchFragmentBinding, 26, p2)
                    )
                }
            }
            9 -> {
                (p1 as BindingViewHolder<OptionItemBinding>).binding.apply {
                    val option = p2 as Option
                    nameText.setText(option.name)
                    // checked is a nullable Boolean; comparing with true treats null as unchecked.
                    val isChecked = option.checked == true
                    if (isChecked) {
                        // The indicator background is set on every bind in both branches, so a
                        // recycled row never keeps the previous option's state.
                        indicator.background =
                            ContextCompat.getDrawable(p1.itemView.context, R.drawable.active_filter_indicator)
                    } else {
                        indicator.background =
                            ContextCompat.getDrawable(p1.itemView.context, R.drawable.inactive_filter_indicator)
                    }
                    root.setOnClickListener(
                        ItemClickAction(option, p1, owner as Function0<Unit>, 6)
                    )
                }
            }
            10 -> {
                (p1 as BindingViewHolder<LabelItemBinding>).binding.apply {
                    labelText.setText((p2 as ShoppingMenu).name)
                }
                // The listener goes on itemView outside the apply block; p1 is already smart-cast
                // by then.
                p1.itemView.setOnClickListener(ItemClickListener(p2, 2, owner as ProductListFragment))
            }
            11 -> {
                (p1 as BindingViewHolder<TabsPagerBinding>).binding.apply {
                    // A fresh pager adapter is built on each bind, with the owner list passed to
                    // the diff callback.
                    pager.adapter = ListAdapterFactory.create(
                        GuidedDiffCallback(3, owner as ArrayList<*>),
                        ProductDetailAdapterFactory(2),
                        ViewTypeResolver(2)
                    )
                    // attach needs the pager to have an adapter already, so the adapter assignment
                    // must come first; a new mediator is attached on each bind.
                    TabLayoutMediator(tabLayout, pager, TabConfigStrategy(16)).attach()
                }
            }
            else -> {
                (p1 as BindingViewHolder<ImageOnlyBinding>).binding.apply {
                    // The fallback branch loads the variant image with a placeholder taken from
                    // the owner fragment.
                    loadImage(
                        imageView,
                        (p2 as Variants).image,
                        ContextCompat.getDrawable(
                            (owner as ProductDetailFragment).requireContext(), R.drawable.place_holder_image_2
                        )
                    )
                    // The click listener is attached to the image view, not to the row.
                    imageView.setOnClickListener(ItemClickListener(p2, 4, owner))
                }
            }
        }
        // Unit is returned because the Function3 contract declares Any as the result type.
        return Unit
    }
}

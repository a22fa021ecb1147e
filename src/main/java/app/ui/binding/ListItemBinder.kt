/*
 * Binds one row of a list held in a BindingViewHolder, with the row kind fixed at construction by
 * ordinal. invoke receives the holder, the item and, for some kinds, the position. Each branch
 * casts the holder's binding and the two captured values to the types that kind needs, fills the
 * views and attaches click listeners. Those listeners are built from the captured values plus an
 * integer selector. The banner kind also builds a nested paged adapter and links it to tabs.
 */
package app.ui.binding

import android.content.res.ColorStateList
import android.content.res.Resources
import app.courses.ui.ValueSupplier
import app.databinding.BannerSectionBinding
import app.databinding.ButtonTextBinding
import app.databinding.ChapterItemBinding
import app.databinding.CourseItemBinding
import com.zenlelor.fit.databinding.CategoryFilterBinding as FilterGroupBinding2
import app.databinding.ImageItemBinding
import app.databinding.PanelBinding
import com.zenlelor.fit.databinding.ItemProfileInfoBinding as ProfileBinding
import app.databinding.TextViewBinding
import app.lessons.LiveEcommerceBinder
import app.profile.actions.ProfileClickListener
import app.ui.adapter.adapterOf
import app.ui.chips.ChipCheckedListener
import app.ui.holder.BindingViewHolder
import app.ui.sheet.ClickHandler
import app.ui.tabs.TabConfigurator
import app.ui.view.hide
import app.ui.view.visible
import colors.ColorResUtils
import contextutils.ContextDrawableUtils
import com.zenlelor.fit.data.MenuItem
import com.zenlelor.fit.data.courses.Chapter
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.data.courses.FilterItem
import com.zenlelor.fit.data.courses.Live
import com.zenlelor.fit.data.home.Banner
import com.zenlelor.fit.data.home.Ecommerce
import com.zenlelor.fit.data.profile.Profile
import com.zenlelor.fit.extensions.loadImage
import com.zenlelor.fit.ui.category.CategoryFragment
import com.zenlelor.fit.ui.category.SerieDetailActivity
import com.zenlelor.fit.ui.course.CourseDetailFragment
import com.zenlelor.fit.ui.lessons.LessonsHomeFragment
import com.zenlelor.fit.ui.lessons.LessonsViewHolderFactory
import com.zenlelor.fit.ui.profile.ProfileFragment
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayoutMediator
import java.util.Locale

/** @brief Row binder shared by several lists. [ordinal] picks the row kind;
 *  [containerCapture] and [targetCapture] hold the values that kind needs. */
class ListItemBinder(
    private val containerCapture: Any?,
    /** Selector for invoke: 0 = category filter group; 1 = chapter (SerieDetail);
     *  2 = chapter (CourseDetail); 3 = course card; 4 = fitness banner slider;
     *  5 = profile header; 6 = profile menu item; else = ecommerce image. */
    private val ordinal: Int,
    private val targetCapture: Any?,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * p1 is the holder, p2 the row item and p3 the position, read only by kinds 1, 2, 3, 6 and the
     * default. A captured value or argument of the wrong type fails here with ClassCastException
     * rather than binding a wrong row.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val holder = p1 as BindingViewHolder
        when (ordinal) {
            0 -> {
                val item = p2 as FilterItem
                // An empty filter list clears the row: the title, chips and listener are removed.
                if (item.filterList.isNotEmpty()) {
                    // Each branch casts the binding itself, so a holder inflated with a different
                    // layout fails on the first cast.
                    val binding = holder.binding as FilterGroupBinding2
                    val containerCapture = containerCapture as CategoryFragment
                    val targetCapture = targetCapture as PanelBinding
                    val fragment = containerCapture
                    binding.titleText.text = item.filterTitle
                    // Runs on every bind with a non-empty list, before the chips are rebuilt.
                    CategoryFragment.resetFilterView(targetCapture)
                    val selectedFilters = item.filterList.iterator()
                    val chipGroup = binding.chipGroup
                    // The holder is reused between binds, so old chips must be removed first;
                    // without this, chips from the previous bind would pile up.
                    chipGroup.removeAllViews()
                    while (selectedFilters.hasNext()) {
                        val filterItem = selectedFilters.next()
                        val chip = Chip(fragment.requireContext(), null).apply {
                            // Locale.ROOT makes the uppercase text independent of the device
                            // locale, for example the Turkish dotted i.
                            text = filterItem.title.uppercase(Locale.ROOT)
                            // The chip id is the filter id, so the group's checked ids can be
                            // compared directly with the fragment's selectedFilters.
                            id = filterItem.id
                            isChecked = fragment.selectedFilters.contains(filterItem.id)
                            // Only selected chips get the custom stroke, colours and text style.
                            // Chips are created fresh on each bind, so an unselected chip never
                            // carries a stale style.
                            if (isChecked) {
                                // Converts half a density-independent pixel to pixels with the
                                // system density: density 2.0 gives 1.0 px and density 3.0 gives
                                // 1.5 px.
                                chipStrokeWidth = 0.5f * Resources.getSystem().displayMetrics.density
                                chipStrokeColor =
                                    ColorStateList.valueOf(ColorResUtils.getColor(fragment.requireActivity(), 2131100552))
                                chipBackgroundColor =
                                    ColorStateList.valueOf(ColorResUtils.getColor(fragment.requireActivity(), 2131100535))
                                setTextAppearance(2132082985)
                                setTextColor(
                                    ColorStateList.valueOf(
                                        ColorResUtils.getColor(
                                            fragment.requireActivity(),
                                            2131100533
                                        )
                                    )
                                )
                            }
                        }
                        chipGroup.addView(chip)
                    }
                    // The listener is attached only after every chip has been added with its
                    // initial checked state, so building the row does not pass through it.
                    chipGroup.setOnCheckedStateChangeListener(
                        ChipCheckedListener(
                            fragment,
                            22,
                            targetCapture
                        )
                    )
                } else {
                    // An empty filter list also drops the listener, so a reused row keeps no
                    // handler from an earlier item.
                    val binding = holder.binding as FilterGroupBinding2
                    binding.titleText.text = null
                    binding.chipGroup.removeAllViews()
                    binding.chipGroup.setOnCheckedStateChangeListener(null)
                }
            }

            // Kind 1 prefixes the chapter name with a bullet only when the course has more than
            // one chapter. A null chapter list counts as zero, so a course with one chapter or
            // none shows the plain name.
            1 -> {
                val pos = p3 as Int
                val containerParam = containerCapture as Course
                val chapterParam = p2 as Chapter
                val targetParam = targetCapture as SerieDetailActivity
                with(containerParam) {
                    // For example, 3 chapters give "● Intro" for a chapter named Intro, and 1
                    // chapter gives "Intro".
                    if ((chapters ?: emptyList()).size > 1) {
                        (holder.binding as ButtonTextBinding).textView.text = "● ${chapterParam.chapterName}"
                    } else {
                        (holder.binding as ButtonTextBinding).textView.text = chapterParam.chapterName
                    }
                    (holder.binding as ButtonTextBinding).actionButton.setOnClickListener(
                        ClickRouter(
                            targetParam,
                            containerParam,
                            pos,
                            chapterParam,
                            0
                        )
                    )
                }
            }

            // Kind 2 applies the same bullet rule, but it takes the chapter count from the
            // captured Course, and the fragment is the one that is captured.
            2 -> {
                val pos = p3 as Int
                val containerParam = containerCapture as CourseDetailFragment
                val chapterParam = p2 as Chapter
                val targetParam = targetCapture as Course
                with(containerParam) {
                    // The fragment's chapter is overwritten on every bind, so it holds the chapter
                    // of the row bound most recently.
                    chapter = chapterParam
                    if ((targetParam.chapters ?: emptyList()).size > 1) {
                        (holder.binding as ChapterItemBinding).textView.text = "● ${chapterParam.chapterName}"
                    } else {
                        (holder.binding as ChapterItemBinding).textView.text = chapterParam.chapterName
                    }
                    (holder.binding as ChapterItemBinding).actionButton.setOnClickListener(
                        ClickRouter(
                            containerParam,
                            targetParam,
                            chapterParam,
                            pos,
                            1
                        )
                    )
                }
            }

            3 -> {
                val pos = p3 as Int
                val containerParam = containerCapture as LessonsHomeFragment
                val item = p2 as Course
                val targetParam = targetCapture as String
                val fragment = containerParam
                with(item) {
                    // Visibility depends on length, but the text is formatted from duration. A
                    // null length, "00:00:00" or "00:00" hides the label; any other value, such as
                    // "00:45:00", shows it.
                    if (length != null && length != "00:00:00" && length != "00:00") {
                        (holder.binding as CourseItemBinding).durationText.visible()
                        (holder.binding as CourseItemBinding).durationText.text =
                            fragment.getString(2132017338, duration)
                    } else {
                        (holder.binding as CourseItemBinding).durationText.hide()
                    }
                    // The click goes on the whole row, with the captured string, the fragment, the
                    // course and its position.
                    holder.itemView.setOnClickListener(
                        ClickRouter(
                            targetParam,
                            fragment,
                            item,
                            pos,
                            6
                        )
                    )
                    (holder.binding as CourseItemBinding).coverImage.loadImage(
                        coverSteep,
                        ContextDrawableUtils.getDrawable(fragment.requireActivity(), 2131230868)
                    )
                    (holder.binding as CourseItemBinding).categoryText.text = category?.name
                    (holder.binding as CourseItemBinding).titleText.text = title
                    (holder.binding as CourseItemBinding).levelText.text = level
                    (holder.binding as CourseItemBinding).authorText.text = author?.name
                }
            }

            4 -> {
                val containerParam = containerCapture as Banner
                val fragment = targetCapture as LessonsHomeFragment
                with(containerParam) {
                    // Keeps only entries whose category is exactly "fitness". A null entry yields
                    // a null category and is dropped, and a null banner list leaves fitnessBanners
                    // null.
                    val fitnessBanners = banner?.filter { it?.category == "fitness" }
                    (holder.binding as BannerSectionBinding).viewPager.adapter = adapterOf(
                        ValueSupplier(2, fitnessBanners),
                        LessonsViewHolderFactory(6),
                        LiveEcommerceBinder(fragment, 1)
                    )
                    // attach() requires the pager to have an adapter already, so it must follow
                    // the adapter assignment. A new mediator is created and attached on every
                    // bind.
                    TabLayoutMediator(
                        (holder.binding as BannerSectionBinding).tabLayout,
                        (holder.binding as BannerSectionBinding).viewPager,
                        TabConfigurator(23)
                    ).attach()
                }

                return
            }

            5 -> {
                val profile = p2 as Profile?
                val fragment = containerCapture as ProfileFragment
                val eventParam = targetCapture as Live?
                with(fragment) {
                    with(holder.binding as ProfileBinding) {
                        // A null profile gives an empty email and a name of a single space; a
                        // missing first or last name gives a leading or trailing space.
                        emailText.text = profile?.email.orEmpty()
                        nameText.text = "${profile?.firstname.orEmpty()} ${profile?.lastname.orEmpty()}"
                        with(fragment) {
                            // The onboarding views are only ever hidden here; no branch makes them
                            // visible again.
                            if (viewModel.userPrefs.hasOnboarding) {
                                onboardingButton.hide()
                                onboardingText.hide()
                            }
                            onboardingButton.setOnClickListener(ProfileClickListener(fragment, 3))
                        }
                        // A present live event shows its title and button; a null event hides
                        // both.
                        eventParam?.run {
                            liveTitle.visible()
                            liveButton.visible()
                        } ?: run {
                            liveTitle.hide()
                            liveButton.hide()
                        }
                        // The listener is set even when the button is hidden, and it receives the
                        // event, which may be null.
                        liveButton.setOnClickListener(ClickHandler(fragment, 21, eventParam))
                    }
                }

                return
            }

            6 -> {
                val containerParam = containerCapture as ProfileFragment
                val menuItem = p2 as MenuItem
                val position = p3 as Int
                with(containerParam) {
                    with(holder.binding as TextViewBinding) {
                        // duplicateTextView is the binding's root view. It gets the menu item's
                        // icon at the start and a fixed resource drawable at the end.
                        duplicateTextView.text = menuItem.title
                        duplicateTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ContextDrawableUtils.getDrawable(
                                requireContext(),
                                menuItem.icon
                            ),
                            null,
                            ContextDrawableUtils.getDrawable(requireContext(), 2131230851),
                            null
                        )
                        // The click goes on textView and passes the captured string array with the
                        // row position; the cast fails if a different type was captured for this
                        // kind.
                        textView.setOnClickListener(
                            ItemClickListener(
                                containerParam,
                                targetCapture as Array<String>,
                                position,
                                5
                            )
                        )
                    }
                }

                return
            }

            else -> {
                // The default kind binds an Ecommerce card: the whole row is clickable and the
                // card's image is loaded with a fixed resource drawable as the second argument.
                val commonCard = p2 as Ecommerce
                val entry = p3 as Int
                val navigationGraph = targetCapture as String
                val containerParam = containerCapture as ProfileFragment
                with(containerParam) {
                    holder.itemView.setOnClickListener(
                        ClickRouter(
                            navigationGraph,
                            containerParam,
                            commonCard,
                            entry,
                            10
                        )
                    )
                    (holder.binding as ImageItemBinding).imageView.loadImage(
                        commonCard.image,
                        ContextDrawableUtils.getDrawable(requireContext(), 2131230868)
                    )
                }
            }
        }
    }
}

/** The profile menu row: the text view is the layout's root. */
private val TextViewBinding.duplicateTextView get() = rootView

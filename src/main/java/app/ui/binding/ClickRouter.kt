/*
 * Routes list and button clicks from several screens through one View.OnClickListener, with the
 * integer kind choosing the branch. Each branch casts first, second and third to the types that
 * branch expects. It then logs an analytics event and navigates, opens a link or toggles a
 * selection. Because of those casts, the caller must pass objects that match the kind, or the
 * click throws ClassCastException. The three secondary constructors only reorder their arguments
 * and all delegate to the private primary one, so the stored fields are the same whichever one is
 * used.
 */
package app.ui.binding

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import browser.UrlOpener
import colors.ColorResUtils as ColorResolver
import androidx.core.os.bundleOf
import com.zenlelor.fit.R
import com.zenlelor.fit.data.courses.Chapter
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.data.courses.Educator
import com.zenlelor.fit.data.home.Ecommerce
import com.zenlelor.fit.data.onboarding.Choices
import com.zenlelor.fit.ui.category.SerieDetailActivity
import com.zenlelor.fit.ui.course.CourseDetailFragment
import com.zenlelor.fit.ui.home.HomeFragment
import com.zenlelor.fit.ui.lessons.LessonsHomeFragment
import com.zenlelor.fit.ui.profile.ProfileFragment
import com.google.android.material.button.MaterialButton
import common.notLoggedinDialog
import app.onboarding.MenuAdapter
import app.ui.sheet.SheetContentBuilder
import util.IdConverter

/**
 * Holds the click target and its context for the lifetime of the listener; position is the adapter
 * position of the clicked item and is also reported in analytics.
 */
class ClickRouter private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val position: Int
) : View.OnClickListener {

    constructor(
        first: Any?,
        second: Any?,
        position: Int,
        third: Any?,
        kind: Int
    ) : this(kind, first, second, third, position)

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        position: Int,
        kind: Int
    ) : this(kind, first, second, third, position)

    /**
     * Typed variant; a call with a String, Fragment and Course resolves here, not to the Any?
     * overloads, because this one is more specific.
     */
    constructor(
        first: String,
        third: Fragment,
        second: Course,
        position: Int,
        kind: Int
    ) : this(kind, first, second, third, position)

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // The cast throws unless the clicked view is a MaterialButton, so this kind works
                // only on such buttons.
                v as MaterialButton
                val binding = first as SerieDetailActivity
                // Users who are not logged in get the login sheet instead of the chapter.
                if (binding.viewModel.repository.isLoggedIn()) {
                    val course = second as Course
                    val holder = third as Chapter
                    // The chapter id comes from the course's chapter at position, and getOrNull
                    // keeps an out-of-range position from throwing. The lesson id is the first
                    // lesson of the chapter in third, not of the chapter at position.
                    // course.author!! throws if the author is null. The subtitle is built by a
                    // string template, so category "Yoga" and level "Beginner" give "Yoga |
                    // Beginner", and a null category prints as "null".
                    binding.navigator.openChapter(
                        binding,
                        IdConverter.orZero(course.chapters?.getOrNull(position)?.id),
                        course.author!!,
                        "${course.category?.name} | ${course.level}",
                        course.description.orEmpty(),
                        IdConverter.orZero(holder.lessons?.getOrNull(0)?.id)
                    )
                } else {
                    // SheetContentBuilder gets 1 and the activity, and the dialog is shown on the
                    // activity's own fragment manager.
                    notLoggedinDialog(
                        binding.supportFragmentManager,
                        true,
                        SheetContentBuilder(1, binding)
                    )
                }
            }

            1 -> {
                v as MaterialButton
                val binding = first as CourseDetailFragment
                val context = binding.requireContext()
                val analytics = binding.analytics.getAnalytics(context)
                val course = second as Course
                val holder = third as Chapter
                val bundle = Bundle()
                bundle.putString("category_name", course.category?.name.orEmpty())
                bundle.putString("course_name", course.title.orEmpty())
                bundle.putString("chapter_name", holder.chapterName.orEmpty())
                // lesson_name gets the course title, the same value as course_name.
                bundle.putString("lesson_name", course.title.orEmpty())
                bundle.putString("professional_name", course.author?.name.orEmpty())
                // The watch event is logged before the login check, so it is recorded for guests
                // as well.
                analytics.tracker.logEvent("course_detail_click_watch", bundle)
                if (binding.viewModel.repository.isLoggedIn()) {
                    binding.navigator.openChapter(
                        binding.requireContext(),
                        IdConverter.orZero(course.chapters?.getOrNull(position)?.id),
                        course.author!!,
                        "${course.category?.name} | ${course.level}",
                        course.description.orEmpty(),
                        IdConverter.orZero(holder.lessons?.getOrNull(0)?.id)
                    )
                } else {
                    // The guest's chosen chapter id is stored as a one-element string list before
                    // the child dialog opens; chapter id 42 becomes listOf("42").
                    binding.viewModel.let {
                        it.repository.session.videoCount =
                            listOf(IdConverter.orZero(course.chapters?.getOrNull(position)?.id).toString())
                    }
                    binding.showChildDialog()
                }
            }

            2 -> {
                val binding = second as HomeFragment
                val campaign = third as Ecommerce
                // first names the slider the item came from. Each known slider logs its own event
                // with the title and position as a Long. An unknown name logs nothing, but the
                // link is still opened below.
                if (first as String == binding.getString(R.string.sliders)) {
                    val analytics = binding.eventLogger.getAnalytics(binding.requireActivity())
                    val bundle = Bundle()
                    bundle.putString("name", campaign.title.orEmpty())
                    bundle.putLong("position", position.toLong())
                    analytics.tracker.logEvent("homepage_campaigns_click", bundle)
                } else if (first == binding.getString(R.string.shop_slider)) {
                    val analytics = binding.eventLogger.getAnalytics(binding.requireActivity())
                    val bundle = Bundle()
                    bundle.putString("name", campaign.title.orEmpty())
                    bundle.putLong("position", position.toLong())
                    analytics.tracker.logEvent("homepage_shop_click", bundle)
                } else if (first == binding.getString(R.string.editors_choice_slider)) {
                    val analytics = binding.eventLogger.getAnalytics(binding.requireActivity())
                    val bundle = Bundle()
                    bundle.putString("name", campaign.title.orEmpty())
                    bundle.putLong("position", position.toLong())
                    analytics.tracker.logEvent("homepage_editors_choice_click", bundle)
                } else if (first == binding.getString(R.string.item_of_week_slider)) {
                    val analytics = binding.eventLogger.getAnalytics(binding.requireActivity())
                    val bundle = Bundle()
                    bundle.putString("name", campaign.title.orEmpty())
                    bundle.putLong("position", position.toLong())
                    analytics.tracker.logEvent("homepage_item_of_the_week_click", bundle)
                }
                // Runs for every slider. A null link is passed as an empty string, and white is
                // given for both colour arguments.
                UrlOpener.open(
                    binding.requireActivity(),
                    campaign.link.orEmpty(),
                    ColorResolver.getColor(binding.requireActivity(), android.R.color.white),
                    ColorResolver.getColor(binding.requireActivity(), android.R.color.white)
                )
            }

            // Here the fragment is in third and the course in second, the reverse of kinds 4 and
            // 5.
            3 -> {
                val binding = third as HomeFragment
                val course = second as Course
                // Only an exact match with most_watched logs the most-watched event; any other
                // string is tracked as a practice click.
                if (first as String == binding.getString(R.string.most_watched)) {
                    binding.eventLogger.getAnalytics(binding.requireActivity()).trackHomepageMostWatchedClick(
                        position,
                        course.title.orEmpty(),
                        course.category?.name.orEmpty()
                    )
                } else {
                    binding.eventLogger.getAnalytics(binding.requireActivity()).trackHomepagePracticeClick(
                        position,
                        course.title.orEmpty(),
                        course.category?.name.orEmpty()
                    )
                }
                // Opens the course detail whichever event was logged.
                binding.analyticsTracker.openCourseDetail(binding.requireActivity(), IdConverter.orZero(course.id))
            }

            4 -> {
                val word = first as HomeFragment
                val context = word.requireActivity()
                val analytics = word.eventLogger.getAnalytics(context)
                val educator = second as Educator
                // The name is built by a template, so "Ana" and "Ruiz" give "Ana Ruiz".
                val bundle = bundleOf("name" to "${educator.firstname} ${educator.lastname}")
                bundle.putLong("position", position.toLong())
                analytics.tracker.logEvent("homepage_professionals_click", bundle)

                // third is the whole item list. A clicked educator equal to its last element opens
                // the nav_pros destination instead of a profile. Equality uses equals, so an
                // earlier item equal to the last one does the same. An empty list gives null and
                // always leads to the detail screen.
                if (educator == (third as ArrayList<*>).lastOrNull()) {
                    word.findNavController().navigate(R.id.nav_pros, Bundle())
                } else {
                    val target = word.requireActivity()
                    word.analyticsTracker.openProDetail(
                        target,
                        IdConverter.orZero(educator.id)
                    )
                }
            }

            5 -> {
                val word = first as HomeFragment
                val context = word.requireActivity()
                val course = second as Course
                // Series events report category.categoryName, while the course kinds report
                // category.name.
                word.eventLogger.getAnalytics(context).trackHomepageSeriesClick(
                    position,
                    course.title.orEmpty(),
                    course.category?.categoryName.orEmpty()
                )
                // As in kind 4, the item equal to the list's last element leads to the
                // nav_categories destination rather than a series detail.
                if ((third as ArrayList<*>).lastOrNull() == course) {
                    word.findNavController().navigate(R.id.nav_categories, Bundle())
                } else {
                    word.analyticsTracker.openSerieDetail(word.requireActivity(), IdConverter.orZero(course.id))
                }
            }

            // Same flow as kind 3 for LessonsHomeFragment, which uses its analytics and navigator
            // fields instead.
            6 -> {
                val binding = third as LessonsHomeFragment
                val course = second as Course
                if (first as String == binding.getString(R.string.most_watched)) {
                    binding.analytics.getAnalytics(binding.requireActivity()).trackHomepageMostWatchedClick(
                        position,
                        course.title.orEmpty(),
                        course.category?.name.orEmpty()
                    )
                } else {
                    binding.analytics.getAnalytics(binding.requireActivity()).trackHomepagePracticeClick(
                        position,
                        course.title.orEmpty(),
                        course.category?.name.orEmpty()
                    )
                }
                binding.navigator.openCourseDetail(binding.requireActivity(), IdConverter.orZero(course.id))
            }

            7 -> {
                val word = first as LessonsHomeFragment
                val context = word.requireActivity()
                val analytics = word.analytics.getAnalytics(context)
                val educator = second as Educator
                val bundle = bundleOf("name" to "${educator.firstname} ${educator.lastname}")
                bundle.putLong("position", position.toLong())
                analytics.tracker.logEvent("homepage_professionals_click", bundle)

                // The last element opens nav_proseries here, not nav_pros as on the home screen.
                if (educator == (third as ArrayList<*>).lastOrNull()) {
                    word.findNavController().navigate(R.id.nav_proseries, Bundle())
                } else {
                    val target = word.requireActivity()
                    word.navigator.openProDetail(
                        target,
                        IdConverter.orZero(educator.id)
                    )
                }
            }

            8 -> {
                val binding = first as LessonsHomeFragment
                val status = binding.analytics
                val context = binding.requireActivity()
                val course = second as Course
                status.getAnalytics(context).trackHomepageSeriesClick(
                    position,
                    course.title.orEmpty(),
                    course.category?.categoryName.orEmpty()
                )
                // The last element leads to a fixed destination, given as a raw id instead of an
                // R.id constant.
                if ((third as ArrayList<*>).lastOrNull() == course) {
                    binding.findNavController().navigate(2131361866, Bundle())
                } else {
                    binding.navigator.openSerieDetail(binding.requireActivity(), IdConverter.orZero(course.id))
                }
            }

            9 -> {
                v as ConstraintLayout
                val binding = first as MenuAdapter
                // Counts the selected items before this click changes anything, so the cap test
                // below sees the old count.
                val size = binding.items.count { (it as Choices).isSelected == true }
                val list = second as ArrayList<Choices>
                val choices = third as Choices
                // At most four choices can be selected; deselecting is always allowed.
                if (!list.isEmpty()) {
                    // Selecting an exclusive choice sets each item's isSelected to its own
                    // exclusive flag. With [None(exclusive), A(selected), B], tapping None leaves
                    // None selected and clears A and B. The checks use == true and == false, so a
                    // null isSelected or exclusive skips these branches.
                    if (choices.exclusive == true && choices.isSelected == false) {
                        (binding.items as List<Choices>).forEachIndexed { i, choice ->
                            choice.isSelected = choice.exclusive
                            binding.notifyItemChanged(i)
                        }
                        binding.notifyItemChanged(position)
                    } else if (choices.isSelected == true && choices.exclusive == true) {
                        choices.isSelected = false
                        binding.notifyItemChanged(position)
                    } else if (choices.exclusive == false && list[0].isSelected == true) {
                        list[0].isSelected = false
                        choices.isSelected = true
                        binding.notifyDataSetChanged()
                    } else if (size < 4 || choices.isSelected == true) {
                        // ?.not() flips true and false but leaves null unchanged, so a choice with
                        // a null flag never becomes selected.
                        choices.isSelected = choices.isSelected?.not()
                        binding.notifyItemChanged(position)
                    }
                } else if (size < 4 || choices.isSelected == true) {
                    choices.isSelected = choices.isSelected?.not()
                    binding.notifyItemChanged(position)
                }
                // Called on every click, even when the cap left the selection unchanged.
                binding.listener.invoke(position)
            }

            else -> {
                // Reached for any kind other than 0 to 9. Only the sliders name logs an event, and
                // the link is always opened using the fragment's context.
                val binding = second as ProfileFragment
                val campaign = third as Ecommerce
                if (first as String == binding.getString(R.string.sliders)) {
                    val analytics = binding.analytics.getAnalytics(binding.requireContext())
                    val bundle = Bundle()
                    bundle.putString("name", campaign.title.orEmpty())
                    bundle.putLong("position", position.toLong())
                    analytics.tracker.logEvent("homepage_campaigns_click", bundle)
                }
                UrlOpener.open(
                    binding.requireContext(),
                    campaign.link.orEmpty(),
                    ColorResolver.getColor(binding.requireContext(), android.R.color.white),
                    ColorResolver.getColor(binding.requireContext(), android.R.color.white)
                )
            }
        }
    }
}

/*
 * Handles clicks for many screens through one View.OnClickListener class, where an integer chosen
 * at construction picks which branch of onClick runs. Each branch casts the clicked view, `target`
 * and `payload` to the types it expects and then dismisses a sheet, toggles views, logs an
 * analytics event, starts an activity or navigates with the fragment's NavController. The caller
 * that builds the listener must pair each `type` with objects of exactly the types that branch
 * casts to, because nothing checks this before the click. Navigation to videos, courses and
 * professionals goes through the shared Navigator helper, with ids passed through toId().
 */
package app.ui.sheet

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.courses.ui.ToCategoryFragmentAction as ActionToCategory
import app.databinding.AskCoachBinding
import app.databinding.FragmentLoginBinding
import app.databinding.PanelBinding
import app.databinding.ProfileBinding2
import com.zenlelor.fit.databinding.FragmentSearchBinding as SearchFragmentBinding
import app.plan.nav.ActionPlanListToPlanDetail
import app.profile.actions.EditProfileAction
import app.profile.actions.PlanDetailAction
import adapter.ItemAdapterFactory
import app.ui.binding.ListItemBinder
import colors.ColorResUtils
import app.ui.common.BottomSheetFragment
import app.ui.common.Navigator
import androidx.navigation.fragment.findNavController
import browser.openUrl
import util.toId
import com.zenlelor.fit.R
import com.zenlelor.fit.data.askcoach.Lessons
import com.zenlelor.fit.data.courses.Category
import com.zenlelor.fit.data.courses.CategoryFragmentArguments
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.data.courses.Educator
import com.zenlelor.fit.data.courses.Filter
import com.zenlelor.fit.data.courses.Lesson
import com.zenlelor.fit.data.courses.Live
import com.zenlelor.fit.data.courses.ProductResult
import com.zenlelor.fit.data.courses.SearchedPro
import com.zenlelor.fit.data.courses.TagContent
import com.zenlelor.fit.data.profile.Plan
import com.zenlelor.fit.data.profile.PlanDetail
import com.zenlelor.fit.data.profile.Profile
import com.zenlelor.fit.ui.askcoach.AskCoachFragment
import com.zenlelor.fit.ui.auth.forgot.ForgotPasswordActivity
import com.zenlelor.fit.ui.auth.login.LoginFragment
import com.zenlelor.fit.ui.category.AllCategoryFragment
import com.zenlelor.fit.ui.category.CategoryFragment
import com.zenlelor.fit.ui.category.ItemFactory
import com.zenlelor.fit.ui.category.SerieDetailActivity
import com.zenlelor.fit.ui.course.CourseDetailFragment
import com.zenlelor.fit.ui.course.SeriesFragment
import com.zenlelor.fit.ui.home.MainActivity
import com.zenlelor.fit.ui.plan.CreatePlanActivity
import com.zenlelor.fit.ui.plan.PlanDetailFragment
import com.zenlelor.fit.ui.plan.PlanListFragment
import com.zenlelor.fit.ui.pro.ExpertListFragment
import com.zenlelor.fit.ui.profile.AllWatchedVideosActivity
import com.zenlelor.fit.ui.profile.CourseListActivity
import com.zenlelor.fit.ui.profile.ProfileFragment
import com.zenlelor.fit.ui.search.SearchFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView

/**
 * One listener type serves every screen: `type` is fixed at construction and picks the branch.
 * `target` and `payload` are untyped, so a wrong pairing only fails with a cast exception when the
 * user clicks.
 */
class ClickHandler(
    val target: Any?,
    val type: Int,
    val payload: Any?
) : View.OnClickListener {

    /**
     * Takes the payload first and forwards the values to the primary constructor in (target, type,
     * payload) order, so call sites using this form must follow its argument order.
     */
    constructor(payload: Any?, target: Any?, type: Int, marker: Boolean) : this(target, type, payload)

    /**
     * Each branch starts by casting `view`, which throws if the view is null or of another class;
     * later casts of `target` and `payload` fail the same way.
     */
    override fun onClick(view: View?) {
        // `type` selects the handler; `target` and `payload` hold the objects it works on.
        when (type) {
            // Closes the sheet first, then tells the hosting MainActivity that the coach sheet
            // closed; the activity cast throws if the fragment is hosted elsewhere or detached.
            0 -> {
                view as ImageView
                (target as BottomSheetFragment).dismiss()
                ((payload as AskCoachFragment).activity as MainActivity).onCoachSheetClosed()
            }
            1 -> {
                val btn_sendmessage = view as ImageButton
                val ask_coach_fragment = payload as AskCoachFragment
                val binding = target as AskCoachBinding
                // While a reply is loading, the click asks for confirmation instead of sending;
                // the send path runs only when isLoading is false.
                if (ask_coach_fragment.isLoading) {
                    // Ask before stopping the reply in progress.
                    val host = ask_coach_fragment.activity ?: return
                    // If the fragment has no activity, the click is dropped silently. Choosing yes
                    // clears isLoading and hides the static text and content views; choosing no
                    // only dismisses the dialog.
                    AlertDialog.Builder(host, 2132083009).let { builder ->
                        builder.setPositiveButton(R.string.txt_yes) { _, _ ->
                            ask_coach_fragment.isLoading = false
                            binding.staticText.visibility = View.GONE
                            ask_coach_fragment.binding3.contentView.visibility = View.GONE
                        }
                            .setNegativeButton(R.string.txt_no) { dialog, _ -> dialog.dismiss() }
                    }.show()
                } else {
                    // When not loading, the typed text is sent, the input is cleared and the empty
                    // and progress views are shown while the content view is hidden.
                    ask_coach_fragment.viewModel.generatePlan(binding.inputField.text.toString().trim())
                    // The field is cleared only after its trimmed text has been passed to
                    // generatePlan, so swapping these two steps would send an empty request.
                    binding.inputField.setText("")

                    binding.emptyView.visibility = View.VISIBLE
                    binding.progressView.visibility = View.VISIBLE
                    ask_coach_fragment.binding3.contentView.visibility = View.GONE
                }
            }
            2 -> {
                view as ConstraintLayout
                // A null lessonId makes the click do nothing; otherwise the id is narrowed to Int
                // before the video lesson opens.
                val lessonId = (target as Lessons).lessonId
                if (lessonId != null) {
                    val ask_coach_fragment = payload as AskCoachFragment
                    Navigator.openVideoLesson(ask_coach_fragment.requireActivity(), lessonId.toInt())
                }
            }
            3 -> {
                val resetPasswordButton = view as MaterialButton
                val loginFragment = target as LoginFragment
                val context = loginFragment.requireContext()
                // The trimmed email is passed under the "input" key, which may be an empty string
                // if the field is blank; ForgotPasswordActivity starts either way.
                val email: String = (payload as FragmentLoginBinding).emailInput.text.toString().trim()
                val intent = Intent(context, ForgotPasswordActivity::class.java).apply {
                    putExtra("input", email)
                }
                context.startActivity(intent)
            }
            4 -> {
                // The route row's (progress, check) views; the route's select action.
                val holder = payload as Pair<View, View>
                val route = target as Runnable
                // The route's action runs before the views swap, so an exception in run() leaves
                // the row unchanged.
                route.run()

                holder.first.visibility = View.INVISIBLE
                holder.second.visibility = View.VISIBLE
            }
            5 -> {
                view as View
                val fragment = target as AllCategoryFragment
                val filter = payload as Filter
                // A filterType of 2000 makes the filter a Category; any other value wraps it as a
                // TagContent. Both paths navigate with the same action, and only the slot that is
                // filled differs.
                if (fragment.filterType == 2000) {
                    val category = Category(filter.title, null, filter.id, null, null)
                    val arguments = CategoryFragmentArguments(category, null, false, false, null)
                    fragment.findNavController().navigate(ActionToCategory(arguments))
                } else {
                    val content = TagContent(filter.id, filter.title, null)
                    val arguments = CategoryFragmentArguments(null, content, false, false, null)
                    fragment.findNavController().navigate(ActionToCategory(arguments))
                }
            }
            6 -> {
                view as MaterialButton
                payload as CategoryFragment
                // Filters are confirmed on the CategoryFragment before the sheet is dismissed.
                payload.confirmFilters()
                target as BottomSheetFragment
                target.dismiss()
            }
            7 -> {
                view as MaterialTextView
                target as CategoryFragment
                // A reset empties the selection, then puts back the id of the fragment's current
                // tag unless toId() gives 0 for it. The filter list is then rebuilt with a fresh
                // adapter bound to the same panel.
                target.selectedFilters.clear()
                if (target.selectedTag?.id.toId() != 0)
                    target.selectedFilters.add(
                        target.selectedTag?.id.toId()
                    )
                payload as PanelBinding
                val component_recyclerview = payload.container as RecyclerView
                component_recyclerview.adapter =
                    ItemAdapterFactory.createAdapter(
                        target.viewModel.getFilterItems(),
                        ItemFactory(1),
                        ListItemBinder(target, 0, payload)
                    )
            }
            8 -> {
                view as View
                target as SerieDetailActivity
                val analyticsTracker = Navigator.getAnalytics(target)
                payload as Course
                // Null category, title or author name fall back to empty strings for the analytics
                // call; the author id goes through toId() before the professional's detail screen
                // opens.
                val categoryName = payload.category?.name ?: ""
                val courseTitle = payload.title ?: ""
                val proName = payload.author?.name ?: ""
                analyticsTracker.trackCourseDetailProfessionalClick(categoryName, courseTitle, proName)
                val proId = payload.author?.id.toId()
                target.navigator.openProDetail(target, proId)
            }
            9 -> {
                view as MaterialTextView
                target as ProfileBinding2
                payload as SerieDetailActivity
                val text = target.titleText.text.toString()
                val header = target.emailText
                // Toggles the description by the label's current text. If it reads the show-less
                // string, the text is cut to 2 lines with an end ellipsis and the label becomes
                // "more". Otherwise the line limit and ellipsis are removed and the label becomes
                // show-less.
                if (text == payload.getString(
                        R.string.caption_show_less
                    )) {
                    header.maxLines = 2
                    header.ellipsize = TextUtils.TruncateAt.END
                    target.titleText.text = payload.getString(
                        R.string.course_detail_header_more
                    )
                } else {
                    header.maxLines = Integer.MAX_VALUE
                    header.ellipsize = null
                    target.titleText.text = payload.getString(
                        R.string.caption_show_less
                    )
                }
            }
            10 -> {
                view as View
                payload as CourseDetailFragment
                val context = payload.requireContext()
                val intent = Intent(
                    context,
                    CreatePlanActivity::class.java
                ).apply {
                    // The "course_detail" extra set to true is the only extra passed; the sheet is
                    // dismissed after the activity is started.
                    putExtra("course_detail", true)
                }
                context.startActivity(intent)
                target as BottomSheetFragment
                target.dismiss()
            }
            11 -> {
                view as MaterialButton
                payload as SeriesFragment
                // The flag is true only when both categoryId and tagId are null. If either one is
                // set, the click navigates to the category screen with both a Category and a
                // TagContent and then clears both ids. Otherwise the current selection is applied
                // in place.
                val is_category_not_selected = payload.categoryId == null && payload.tagId == null
                if (!is_category_not_selected) {
                    val categoryId = payload.categoryId
                    val args = CategoryFragmentArguments(Category(payload.categoryName, null, categoryId, null, null), TagContent(payload.tagId.toId(), payload.tagName, null), false, true, null)
                    payload.findNavController().navigate(ActionToCategory(args))
                    // Both ids are nulled only after navigate() has received arguments built from
                    // them.
                    payload.categoryId = null
                    payload.tagId = null
                } else {
                    payload.applySelection(payload.categoryId, payload.selectedValues, payload.tagId)
                }
                val analyticsTracker = Navigator.getAnalytics(payload.requireActivity())
                val bundle = Bundle()
                // The logged "filters" value is tagName and categoryName joined with no separator,
                // and it is logged on both paths before the sheet closes.
                bundle.putString("filters", payload.tagName + payload.categoryName)
                analyticsTracker.eventLogger.logEvent("course_filter", bundle)
                target as BottomSheetFragment
                target.dismiss()
            }
            12 -> {
                view as ConstraintLayout
                target as PlanDetailFragment
                payload as Lesson
                // The lesson id goes through toId() before the video lesson opens, using the
                // fragment's own navigator instance.
                target.navigator.openVideoLesson(target.requireContext(), payload.id.toId())
            }
            13 -> {
                view as ConstraintLayout
                target as PlanListFragment
                payload as Plan
                // The plan id is wrapped in a PlanDetail and passed as the navigation argument to
                // the plan detail destination.
                target.findNavController().navigate(
                    ActionPlanListToPlanDetail(PlanDetail(payload.id.toId()))
                )
            }
            14 -> {
                view as MaterialButton
                payload as ExpertListFragment
                val analyticsTracker = Navigator.getAnalytics(payload.requireActivity())
                val bundle = Bundle()
                bundle.putString("filters", payload.pageTitle)
                analyticsTracker.eventLogger.logEvent("professional_filter", bundle)
                // The analytics event is logged before the fetch starts. A null searchKeyword is
                // replaced by a fixed string, so fetchEducators always receives a non-null
                // keyword.
                payload.viewModel.fetchEducators(payload.selectedId, payload.searchKeyword ?: "progress")
                target as BottomSheetFragment
                target.dismiss()
            }
            15 -> {
                view as MaterialTextView
                target as ExpertListFragment
                // Clearing the selected id re-enables the header button and rebuilds the list from
                // every group's filterList flattened into one ArrayList.
                target.selectedId = null
                payload as PanelBinding
                (payload.headerView as MaterialButton).setEnabled(true)
                (payload.container as RecyclerView).adapter = target.filterCategories(ArrayList(target.viewModel.buildFilters().flatMap { it.filterList }))
            }
            16 -> {
                view as View
                target as ExpertListFragment
                val analyticsTracker = Navigator.getAnalytics(target.requireContext())
                payload as Educator
                val bundle = Bundle()
                bundle.putString("category_name", payload.title.toString())
                // The professional name is the first and last name joined by one space, and the
                // category title goes through toString() before being stored in the bundle.
                bundle.putString("professional_name", "${payload.firstname} ${payload.lastname}")
                analyticsTracker.eventLogger.logEvent("professional_listing_click", bundle)
                Navigator.openProDetail(target.requireContext(), payload.id.toId())
            }
            17 -> {
                view as View
                target as AllWatchedVideosActivity
                payload as Lesson
                // A null lesson name is tracked as an empty string, and the lesson still opens.
                Navigator.getAnalytics(target).trackProfileClickWatch(payload.lessonName ?: "")
                Navigator.openVideoLesson(target, payload.id.toId())
            }
            18 -> {
                view as View
                target as CourseListActivity
                payload as Course
                // The course title goes to the same watch-click tracker that lessons use, with an
                // empty string when it is null.
                Navigator.getAnalytics(target).trackProfileClickWatch(payload.title ?: "")
                Navigator.openCourseDetail(target, payload.id.toId())
            }
            19 -> {
                view as MaterialTextView
                target as ProfileFragment
                target.findNavController().navigate(
                    EditProfileAction(
                        payload as Profile
                    )
                )
            }
            20 -> {
                view as ConstraintLayout
                target as ProfileFragment
                payload as Course
                // Opens the course detail screen for the course id, with no analytics event on
                // this path.
                Navigator.openCourseDetail(target.requireContext(), payload.id.toId())
            }
            21 -> {
                view as MaterialButton
                target as ProfileFragment
                val context = target.requireContext()
                // The payload may be null here; the live broadcast then opens with an empty room
                // code.
                payload as Live?
                Navigator.openLiveBroadcast(context, payload?.roomCode ?: "")
            }
            22 -> {
                view as ConstraintLayout
                target as ProfileFragment
                payload as Plan
                target.findNavController().navigate(
                    PlanDetailAction(
                        PlanDetail(payload.id.toId())
                    )
                )
            }
            23 -> {
                view as View
                target as ProfileFragment
                payload as Lesson
                Navigator.getAnalytics(target.requireContext()).trackProfileClickWatch(payload.lessonName ?: "")
                Navigator.openVideoLesson(target.requireContext(), payload.id.toId())
            }
            24 -> {
                view as Chip
                target as SearchFragmentBinding
                // The text comes from the payload cast to Chip, not from the clicked view, so the
                // two may be different chips.
                target.etSearch.setText((payload as Chip).text)
            }
            25 -> {
                view as AppCompatTextView
                target as SearchFragment
                // The shop search page is opened with the search field's current text in the URL
                // path, as it stands, with white toolbar and background colors.
                target.requireContext().openUrl(
                    url = "https://www.shop.example/arama/${(payload as SearchFragmentBinding).etSearch.text}?utm_source=training-app&utm_medium=search",
                    toolbarColor = ColorResUtils.getColor(target.requireActivity(), android.R.color.white),
                    backgroundColor = ColorResUtils.getColor(target.requireActivity(), android.R.color.white)
                )
            }
            26 -> {
                view as View
                target as SearchFragmentBinding
                // Puts the string payload into the search field.
                target.etSearch.setText(payload as String)
            }
            27 -> {
                view as LinearLayout
                target as SearchFragment
                target.requireContext().openUrl(
                    url = "https://www.shop.example/${(payload as ProductResult).seoKeyword}?utm_source=training-app&utm_medium=search",
                    toolbarColor = ColorResUtils.getColor(target.requireActivity(), android.R.color.white),
                    backgroundColor = ColorResUtils.getColor(target.requireActivity(), android.R.color.white)
                )
            }
            28 -> {
                view as View
                target as SearchFragment
                payload as SearchedPro
                // The query is saved before leaving the search screen for the professional's
                // detail.
                target.viewModel.saveQuery()
                Navigator.openProDetail(target.requireContext(), payload.id.toId())
            }
            else -> {
                // Any `type` not matched above lands here, so an unknown value is treated as a
                // course result on the search screen.
                view as View
                target as SearchFragment
                payload as Course
                Navigator.openCourseDetail(target.requireContext(), payload.id.toId())
            }
        }
    }
}

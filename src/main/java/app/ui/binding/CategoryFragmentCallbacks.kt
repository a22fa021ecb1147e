/*
 * A two-argument function object whose kind picks one of three jobs. Kind 0 handles a course
 * click: it logs a category_listing_click event with category, course title, position and author
 * name, then opens the course detail. Kind 1 inflates the sort sheet, pre-checks the option
 * matching the fragment's searchKeyword, and wires the close and apply buttons. Any other kind
 * inflates a filter panel whose RecyclerView lists the view model's filter items, with close,
 * confirm and reset handlers. In kind 1, the chosen sort is shared through a Ref.ObjectRef held by
 * both the checked-change listener and the apply action.
 */
package app.ui.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PanelBinding
import app.databinding.TabbedPagerBinding
import app.ui.adapter.ItemAdapterFactory
import app.ui.common.BottomSheetFragment
import app.ui.common.ItemDecoration
import app.ui.common.Navigator
import app.ui.sheet.ClickHandler
import util.IdConverter
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.ui.category.CategoryFragment
import com.zenlelor.fit.ui.category.ItemFactory
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import kotlin.jvm.internal.Ref
import app.ui.binding.FilterCheckListener as SheetTabCallback
import app.ui.binding.SheetActionListener as DialogKeyListener

/**
 * The caller must pass arguments whose types match the chosen kind, because every branch casts p1
 * and p2 and a mismatch throws ClassCastException.
 */
class CategoryFragmentCallbacks(
    private val fragment: CategoryFragment,
    private val kind: Int
) : (Any?, Any?) -> Any? {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // Replaces missing names and titles in the analytics bundle, and is also the starting sort
        // value in kind 1.
        val empty = ""
        when (kind) {
            0 -> {
                // Kind 0 takes a (Course, Int) pair, the same shape that ItemClickAction kind 0
                // passes to CourseAdapter.itemClickListener.
                val course = p1 as Course
                val position = p2 as Int
                val activity = this.fragment.requireActivity()
                val analytics = Navigator.getAnalytics(activity)
                val category = course.category
                // A null category and a null category name both end up as the empty string.
                val categoryName = (if (category != null) category.name else null) ?: empty
                val title = course.title ?: empty
                val author = course.author
                val authorName = if (author != null) author.name else null
                val professionalName = authorName ?: empty
                val bundle = Bundle()
                bundle.putString("category_name", categoryName)
                bundle.putString("course_name", title)
                bundle.putLong("position", position.toLong())
                bundle.putString("professional_name", professionalName)
                analytics.firebaseAnalytics.logEvent("category_listing_click", bundle)
                val context = this.fragment.requireContext()
                // Navigation uses the id after IdConverter.toInt, not the raw course.id.
                val courseId = IdConverter.toInt(
                    course.id
                )
                Navigator.openCourseDetail(context, courseId)
                return Unit
            }
            1 -> {
                // Kind 1 and the default branch both take (LayoutInflater, BottomSheetFragment)
                // and return the root view that the sheet shows.
                val inflater = p1 as LayoutInflater
                val sheet = p2 as BottomSheetFragment
                val binding = TabbedPagerBinding.inflateOptions(inflater)
                // Mutable box shared with the checked-change listener and the apply action. It
                // starts non-null because ItemClickAction casts its element to String.
                val sortRef = Ref.ObjectRef<String?>()
                sortRef.element = empty
                val radioGroup = binding.tertiaryView as RadioGroup
                // Checks every option whose tag matches the current sort
                var index = 0
                while (index < radioGroup.childCount) {
                    // A null child inside the counted range throws, and any child that is not a
                    // RadioButton fails the cast.
                    val child = radioGroup.getChildAt(index) ?: throw IndexOutOfBoundsException()
                    index++
                    val button = child as RadioButton
                    // Compared with equals, so a null searchKeyword matches only buttons whose tag
                    // is null.
                    if (button.tag == this.fragment.searchKeyword) {
                        button.isChecked = true
                    }
                }
                // The listener is attached only after the loop, so pre-checking a button does not
                // run it, and sortRef stays empty until the user picks an option.
                radioGroup.setOnCheckedChangeListener(SheetTabCallback(sortRef, this.fragment, 0))
                (binding.closeIcon as ImageView).setOnClickListener(DialogKeyListener(sheet, 1))
                (binding.applyButton as MaterialButton).setOnClickListener(ItemClickAction(this.fragment, sortRef, sheet, 1))
                return binding.rootView as ConstraintLayout
            }
            else -> {
                val inflater = p1 as LayoutInflater
                val sheet = p2 as BottomSheetFragment
                // Default branch: builds the filter panel from PanelBinding.
                val binding2 = PanelBinding.inflate(inflater)
                // The factory and binder passed here create and bind the rows; the binder also
                // receives binding2, so it can reach the panel's views.
                val adapter = ItemAdapterFactory.create(
                    this.fragment.viewModel.getFilterItems(),
                    ItemFactory(1),
                    ListItemBinder(this.fragment, 0, binding2)
                )
                val recyclerView = binding2.container as RecyclerView
                recyclerView.adapter = adapter
                // Item spacing comes from a dimension resource, read in pixels.
                recyclerView.addItemDecoration(
                    ItemDecoration(
                        this.fragment.resources.getDimensionPixelSize(2131165463)
                    )
                )
                (binding2.closeImage as ImageView).setOnClickListener(DialogKeyListener(sheet, 0))
                (binding2.confirmButton as MaterialButton).setOnClickListener(ClickHandler(this.fragment, sheet, 6, false))
                (binding2.resetText as MaterialTextView).setOnClickListener(ClickHandler(this.fragment, 7, binding2))
                return binding2.rootView
            }
        }
    }
}

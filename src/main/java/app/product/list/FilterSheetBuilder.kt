/*
 * Builds a bottom sheet's view in one of two modes fixed by the constructor: the fragment-first
 * constructor gives type 0, a filter sheet, and the items-first one gives type 1, a sort sheet.
 * Filter mode binds the inflated layout by id and records the sheet on the fragment. It wires
 * group rows and the close, apply and clear views to listeners that all receive one
 * selectedFilterCount IntRef and one selectedGroupId ObjectRef. Sort mode adds one radio button
 * per SortOptions, preselects the current sort, and lets RadioCheckListener fill a selectedSort
 * holder that is also handed to the apply action.
 */
package app.product.list

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import adapter.ItemAdapterFactory
import app.courses.ui.CourseSectionBinder
import app.databinding.DetailScreenBinding
import app.databinding.DialogBinding
import app.ui.binding.SheetActionListener as ClickAction
import app.ui.binding.ItemClickAction
import app.ui.common.BottomSheetFragment
import app.ui.common.ItemDecoration
import com.zenlelor.fit.data.shopping.FilterOptions
import com.zenlelor.fit.data.shopping.SortOptions
import com.zenlelor.fit.ui.shopping.product.FilterOptionClickListener as FilterApplyClickListener
import com.zenlelor.fit.ui.shopping.product.ProductListFragment
import com.zenlelor.fit.ui.shopping.product.ProductViewHolderFactory
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView
import kotlin.jvm.internal.Ref
import views.ViewVisibility

/**
 * type 0 means filter sheet; any other value goes to the else branch, the sort sheet.
 */
class FilterSheetBuilder private constructor(
    @JvmField val type: Int,
    @JvmField val fragment: ProductListFragment,
    @JvmField val items: List<*>,
) : (LayoutInflater, BottomSheetFragment) -> View {

    /** Builds the filter sheet for the given filter groups. */
    constructor(fragment: ProductListFragment, items: List<*>) : this(0, fragment, items)

    /** Builds the sort sheet for the given sort options. */
    constructor(items: List<*>, fragment: ProductListFragment) : this(1, fragment, items)

    /**
     * Returns the sheet's root view; the filter branch throws NullPointerException if any required
     * child is absent from the inflated layout.
     */
    override fun invoke(layoutInflater: LayoutInflater, sheet: BottomSheetFragment): View {
        when (type) {
            0 -> {
                val fragment = this.fragment
                // Set before any lookup, so it refers to this sheet even if binding throws;
                // ProductListUpdater dismisses it before showing a new filter sheet.
                fragment.bottomSheetFragment = sheet
                val view = layoutInflater.inflate(2131558676, null, false)
                // missingId is advanced just before each lookup, so when a lookup returns null it
                // still holds that view's id for the error message.
                var missingId = 2131361951
                val applyButton = ViewBindings.findChildViewById<View>(view, 2131361951) as MaterialButton?
                if (applyButton != null) {
                    missingId = 2131362265
                    val closeIcon = ViewBindings.findChildViewById<View>(view, 2131362265) as ImageView?
                    if (closeIcon != null) {
                        missingId = 2131362559
                        // This view, like the one in the last lookup, must exist but is not passed
                        // to DetailScreenBinding.
                        if (ViewBindings.findChildViewById<View>(view, 2131362559) as CircularProgressIndicator? != null) {
                            missingId = 2131362565
                            val headerLayout = ViewBindings.findChildViewById<View>(view, 2131362565) as ConstraintLayout?
                            if (headerLayout != null) {
                                missingId = 2131362594
                                val groupList = ViewBindings.findChildViewById<View>(view, 2131362594) as RecyclerView?
                                if (groupList != null) {
                                    missingId = 2131362595
                                    val optionList = ViewBindings.findChildViewById<View>(view, 2131362595) as RecyclerView?
                                    if (optionList != null) {
                                        missingId = 2131362793
                                        val cleanChoices = ViewBindings.findChildViewById<View>(view, 2131362793) as MaterialTextView?
                                        if (cleanChoices != null) {
                                            missingId = 2131362869
                                            if (ViewBindings.findChildViewById<View>(view, 2131362869) as MaterialTextView? != null) {
                                                // The layout's root must be a ConstraintLayout, or
                                                // this cast throws ClassCastException.
                                                val root = view as ConstraintLayout
                                                val binding = DetailScreenBinding(
                                                    root, applyButton, closeIcon, headerLayout, groupList,
                                                    optionList, cleanChoices, 1
                                                )
                                                // A null or empty sortLiveData value leaves
                                                // subtitleView as inflated; only a non-empty one
                                                // shows it.
                                                val selectedFilters = fragment.viewModel.sortLiveData.value
                                                if (selectedFilters != null && !selectedFilters.isEmpty()) {
                                                    ViewVisibility.show(cleanChoices)
                                                }
                                                // Both holders start fresh per sheet: the count at 0
                                                // and the group id at an empty string, not null;
                                                // FilterOptionsBinder later writes 1 and the tapped
                                                // group's id.
                                                val selectedFilterCount = Ref.IntRef()
                                                val selectedGroupId = Ref.ObjectRef<String?>()
                                                selectedGroupId.element = ""
                                                // One binder instance serves taps on every group
                                                // row.
                                                val onGroupClick = FilterOptionsBinder(
                                                    binding, selectedFilterCount, fragment, selectedGroupId
                                                )
                                                // An unchecked cast checks no elements here; a
                                                // non-FilterOptions element fails only when
                                                // something uses it as one.
                                                @Suppress("UNCHECKED_CAST")
                                                val items = this.items as List<FilterOptions>
                                                // One row per filter group; a tap opens the group's
                                                // options.
                                                groupList.adapter = ItemAdapterFactory.create(
                                                    items, ProductViewHolderFactory(1), CourseSectionBinder(items, fragment, onGroupClick)
                                                )
                                                // Each build inflates a new RecyclerView, so this
                                                // spacing decoration is added once per list.
                                                val dimensionPixelSize = fragment.resources.getDimensionPixelSize(2131165463)
                                                groupList.addItemDecoration(ItemDecoration(dimensionPixelSize))
                                                // Close, apply and clear listeners get the same
                                                // binding and holders, so each sees the group
                                                // FilterOptionsBinder last opened.
                                                closeIcon.setOnClickListener(
                                                    FilterToggleClickListener(
                                                        sheet, binding, fragment, items, selectedFilterCount, selectedGroupId
                                                    )
                                                )
                                                applyButton.setOnClickListener(
                                                    FilterApplyClickListener(
                                                        sheet, binding, fragment, items, selectedFilterCount, selectedGroupId
                                                    )
                                                )
                                                cleanChoices.setOnClickListener(
                                                    FilterClearClickListener(
                                                        selectedFilterCount, fragment, items, binding, selectedGroupId
                                                    )
                                                )
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns the numeric id
                // into its resource name for the message.
                val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
                throw NullPointerException(message)
            }
            else -> {
                // The radio-group sheet (the same one as the product option picker).
                val binding = DialogBinding.inflateList(layoutInflater)
                // Starts empty and changes only when RadioCheckListener sees a check change.
                val selectedSort = Ref.ObjectRef<String>()
                selectedSort.element = ""
                val radioGroup = binding.separatorView as RadioGroup
                val fragment = this.fragment
                // Each element is cast to SortOptions; any other type throws ClassCastException.
                for (item in items) {
                    val options = item as SortOptions
                    val button = MaterialRadioButton(fragment.requireContext(), null)
                    button.layoutParams = RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.MATCH_PARENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT
                    )
                    // The tag holds the option's value; it is compared with fragment.sortBy below
                    // and copied out by RadioCheckListener.
                    button.tag = options.value
                    button.text = options.text
                    button.setTextAppearance(2132082994)
                    button.buttonTintList = ContextCompat.getColorStateList(fragment.requireContext(), 2131100533)
                    // Mirrors each row's layout whatever the device locale.
                    button.layoutDirection = View.LAYOUT_DIRECTION_RTL
                    radioGroup.addView(button)
                }
                // Check the first option, then the one matching the current sort value.
                var position = 0
                // RadioGroup gives each added button a generated id, so child.id is usable.
                // Example: with three options and sortBy equal to the third tag, index 0 is
                // checked and then index 2, leaving the third checked; if none matches, the first
                // stays checked.
                while (position < radioGroup.childCount) {
                    val child = radioGroup.getChildAt(position) ?: throw IndexOutOfBoundsException()
                    if (position == 0) {
                        radioGroup.check(child.id)
                    }
                    position++
                    if (child.tag == fragment.sortBy) {
                        radioGroup.check(child.id)
                    }
                }
                // Attached after preselection, so the initial checks do not write selectedSort; it
                // stays empty until the user picks an option.
                radioGroup.setOnCheckedChangeListener(RadioCheckListener(selectedSort, 0))
                val closeAction = ClickAction(sheet, 17)
                binding.iconImage.setOnClickListener(closeAction)
                // The apply action receives the fragment, the selectedSort holder and the sheet.
                val applyAction = ItemClickAction(fragment, selectedSort, sheet, 7)
                (binding.actionButton as MaterialButton).setOnClickListener(applyAction)
                return binding.root
            }
        }
    }
}

/*
 * Acts as a two-argument function that takes a LayoutInflater and a BottomSheetFragment and
 * returns the sheet's content view, with the layout chosen by branch. Each branch casts owner to
 * one screen type, stores the sheet on that host, inflates a layout and wires its listeners back
 * to the host and sheet. The two list branches also create a CourseItemAdapter and keep it on the
 * host. The ask-coach branch checks its required views by hand. The product branch builds one
 * radio button per option value, and its check listener and action handler share one Ref box.
 */
package app.ui.sheet

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import app.courses.list.ChapterClickListener
import app.courses.list.CourseItemAdapter
import app.databinding.DialogBinding
import app.listeners.ClickHandler
import app.product.list.RadioCheckListener
import app.ui.binding.ScreenUpdateAction
import app.ui.binding.SheetActionListener
import app.ui.common.BottomSheetFragment
import app.ui.common.Navigator
import colors.ColorResUtils as ColorResolver
import com.zenlelor.fit.R
import com.zenlelor.fit.data.shopping.ProductOptionValue
import com.zenlelor.fit.ui.askcoach.AskCoachFragment
import com.zenlelor.fit.ui.chapter.AddPlanClickListener
import com.zenlelor.fit.ui.chapter.ChapterActivity
import com.zenlelor.fit.ui.course.CourseDetailClickListener
import com.zenlelor.fit.ui.course.CourseDetailFragment
import com.zenlelor.fit.ui.shopping.productdetail.ProductDetailFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView
import kotlin.jvm.internal.Ref

/** Builds the content view of a bottom sheet for one of several screens, chosen by [branch]. */
class BottomSheetInflater(
    val owner: Any,
    val branch: Int,
    val data: Any?
) : (Any?, Any?) -> Any {

    /**
     * Both arguments are cast without checks, so a null or wrongly typed argument throws here
     * before any view is built.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any = inflate(p1 as LayoutInflater, p2 as BottomSheetFragment)

    private fun inflate(
        inflater: LayoutInflater,
        sheet: BottomSheetFragment
    ): Any {
        // Only 0, 1 and 2 have their own branches; every other value, negatives included, builds
        // the product option picker.
        when (branch) {
            0 -> {
                // AskCoachFragment: sheet showing a single message.
                val host = owner as AskCoachFragment
                Navigator.dismissLoading()
                host.adapter = sheet
                // Inflating with a null parent and attachToRoot false returns the layout root
                // detached, so the sheet can attach it itself.
                val content = inflater.inflate(R.layout.dialog, null, false)
                // Required views are looked up in turn; the first missing one is reported below.
                var missingId = R.id.closeButton
                // missingId is moved forward before each lookup. For example, if closeButton is
                // found but titleText is not, missingId still names titleText when the code
                // reaches the throw.
                val close = content.findViewById<View>(R.id.closeButton) as ImageView?
                if (close != null) {
                    missingId = R.id.titleText
                    val title = content.findViewById<View>(R.id.titleText) as MaterialTextView?
                    if (title != null) {
                        missingId = R.id.messageText
                        if ((content.findViewById<View>(R.id.messageText) as MaterialTextView?) != null) {
                            // The root is cast to ConstraintLayout, so a layout with a different
                            // root type throws ClassCastException.
                            val layout = content as ConstraintLayout
                            // data may be null. The cast to String? lets null through, and the
                            // title is then set to no text.
                            title.text = data as String?
                            close.setOnClickListener(AskCoachClickListener(0, host))
                            return layout
                        }
                    }
                }
                // getResourceName returns the full resource name for the first ID that was not
                // found, so the exception message names the missing view.
                val resourceName = content.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            1 -> {
                // ChapterActivity: list sheet for the given items.
                val host = owner as ChapterActivity
                Navigator.dismissLoading()
                host.planDialog = sheet
                val binding = DialogBinding.inflate(inflater)
                binding.iconImage.setOnClickListener(SheetActionListener(sheet, 3))
                // This generic cast is unchecked. The element types are not verified here, only
                // the List type itself.
                val adapter = CourseItemAdapter(0, data as List<Any>)
                host.chapterAdapter = adapter
                (binding.separatorView as RecyclerView).adapter = adapter
                // The listener is attached by reading host.chapterAdapter back, not through the
                // local adapter. The ?. call skips this step if that property reads null.
                host.chapterAdapter?.onCheckChanged = ScreenUpdateAction(host, 1, binding)
                binding.actionButton.setOnClickListener(AddPlanClickListener(host))
                binding.contentView.setOnClickListener(ChapterClickListener(host, 0))
                return binding.root
            }
            2 -> {
                // CourseDetailFragment: list sheet for the given items.
                val host = owner as CourseDetailFragment
                // refreshEvents is called on the host before the sheet is stored or any view is
                // built.
                host.refreshEvents()
                host.categoryAdapter = sheet
                val binding = DialogBinding.inflate(inflater)
                binding.iconImage.setOnClickListener(SheetActionListener(sheet, 6))
                val adapter = CourseItemAdapter(0, data as List<Any>)
                host.chapterAdapter = adapter
                (binding.separatorView as RecyclerView).adapter = adapter
                host.chapterAdapter?.onCheckChanged = ScreenUpdateAction(host, 4, binding)
                binding.actionButton.setOnClickListener(CourseDetailClickListener(host, 0))
                binding.contentView.setOnClickListener(app.ui.sheet.ClickHandler(host, sheet, 10, false))
                return binding.root
            }
            else -> {
                // ProductDetailFragment: option picker sheet. Builds a radio group from the option values
                // and checks the option matching the fragment's current value.
                val host = owner as ProductDetailFragment
                val values = data as ArrayList<*>
                // This branch uses inflateList, not the inflate used by branches 1 and 2.
                val binding = DialogBinding.inflateList(inflater)
                // The same Ref instance is given to both the group's check listener and the action
                // button's handler, so they share one mutable element.
                val selectedProductCode = Ref.ObjectRef<String>().apply { element = "" }
                (binding.contentView as MaterialTextView).text = host.getString(R.string.choose_size)
                val optionGroup = binding.separatorView as RadioGroup
                // A non-ProductOptionValue element throws at the cast below. An empty list leaves
                // the group with no buttons.
                for (item in values) {
                    val value = item as ProductOptionValue
                    val radioButton = MaterialRadioButton(host.requireContext(), null).apply {
                        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
                        layoutParams = RadioGroup.LayoutParams(-2, -2)
                        compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen._25sdp)
                        // The tag stores the option's id, and the matching loop below compares it
                        // against the fragment's value.
                        tag = value.productOptionValueId
                        // Options out of stock are shown disabled and struck through.
                        if (value.quantity == "0") {
                            // Only the exact string "0" disables an option. Any other quantity
                            // text is treated as available.
                            isEnabled = false
                            text = value.name
                            // Strike-through is added to the existing paint flags
                            // rather than replacing them.
                            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                            setTextAppearance(R.style.TextAppearance_DFIT_Bold_Strikethrough)
                            buttonTintList = ColorResolver.resolveColor(host.requireContext(), R.color.stroke_selector)
                        } else {
                            setTextAppearance(R.style.TextAppearance_DFIT_Bold)
                            buttonTintList = ColorResolver.resolveColor(host.requireContext(), R.color.primary_color_selector)
                            text = value.name
                        }
                        // The layout direction is forced to left-to-right whatever the locale.
                        layoutDirection = View.LAYOUT_DIRECTION_LTR
                    }
                    // The buttons get no explicit id. RadioGroup gives a generated id to each
                    // child that has none, and check(candidate.id) below depends on that.
                    optionGroup.addView(radioButton)
                }
                // Check the option whose tag matches the fragment's current value.
                val checkedId = host.productCode
                for (i in 0 until optionGroup.childCount) {
                    val candidate = optionGroup[i]
                    // The tag is compared with equals, so both the type and the value must match
                    // productCode.
                    if (candidate.tag == checkedId) {
                        // The loop does not stop at the first match. If several tags match, the
                        // group keeps only the last one checked.
                        optionGroup.check(candidate.id)
                    }
                }
                // The listener is attached after the initial check, so the preselection above does
                // not fire it. The Ref keeps its starting value until the user picks an option.
                optionGroup.setOnCheckedChangeListener(RadioCheckListener(selectedProductCode, 1))
                binding.iconImage.setOnClickListener(SheetActionListener(sheet, 18))
                (binding.actionButton as MaterialButton).setOnClickListener(ClickHandler(host, selectedProductCode, values, sheet, 2))
                return binding.root
            }
        }
    }
}

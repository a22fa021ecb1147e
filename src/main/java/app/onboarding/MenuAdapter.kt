/*
 * Shows one RecyclerView list in one of two modes fixed at construction: onboarding choices (kind
 * 0) or shopping menu entries (kind 1). The primary constructor is private, so kind 0 is reached
 * only with an ArrayList of Choices and kind 1 only with a list of ShoppingMenu. The unchecked
 * casts in onBindViewHolder rely on that pairing. onCreateViewHolder inflates the row layout for
 * the mode and checks its required child views, and onBindViewHolder fills the row and attaches a
 * click handler that gets the row position.
 */
package app.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zenlelor.fit.data.onboarding.Choices
import com.zenlelor.fit.data.shopping.ShoppingMenu
import com.google.android.material.textview.MaterialTextView
import app.databinding.IconLabelBinding
import app.databinding.TabbedPagerBinding
import app.ui.binding.ClickRouter
import androidx.viewbinding.ViewBindings
import contextutils.ContextDrawableUtils as Drawables
import shopping.ShoppingMenuClickListener
import shopping.ShoppingMenuViewHolder

/**
 * Any kind other than 0 takes the shopping-menu branch in every method, so only 0 selects the
 * choice rows.
 */
class MenuAdapter private constructor(
    val items: List<Any>,
    val listener: (Any) -> Unit,
    val kind: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    constructor(menuList: List<ShoppingMenu>, listener: (Any) -> Unit) : this(menuList, listener, 1)

    constructor(choices: ArrayList<Choices>, listener: (Any) -> Unit) : this(choices, listener, 0)

    /**
     * Both modes count every item, so the row count is the list size either way.
     */
    override fun getItemCount(): Int = when (kind) {
        0 -> items.size
        else -> items.size
    }

    /**
     * The holder type follows kind, not viewType. Inflating with attachToRoot false leaves
     * attaching the row to the RecyclerView, as it requires.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (kind) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558562, parent, false)
                val layout = view as ConstraintLayout
                // missingId tracks the view being looked up, so if a lookup returns null the
                // exception below names that view's resource.
                var missingId = 2131362301
                val icon = ViewBindings.findChildViewById<View>(view, 2131362301) as AppCompatImageView?
                if (icon != null) {
                    missingId = 2131362868
                    val label = ViewBindings.findChildViewById<View>(view, 2131362868) as MaterialTextView?
                    if (label != null) {
                        return ChoiceViewHolder(TabbedPagerBinding(layout, layout, icon, label, 5))
                    }
                }
                // This is reached only when a required child view is absent; the row is not
                // created and inflation fails loudly.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558567, parent, false)
                var missingId = 2131362112
                val clickArea = ViewBindings.findChildViewById<View>(view, 2131362112)
                if (clickArea != null) {
                    missingId = 2131362304
                    // The image view must exist, but only the click area and the label are passed
                    // into the binding.
                    if ((ViewBindings.findChildViewById<View>(view, 2131362304) as AppCompatImageView?) != null) {
                        val layout = view as ConstraintLayout
                        val label = ViewBindings.findChildViewById<View>(view, 2131362869) as MaterialTextView?
                        if (label != null) {
                            return ShoppingMenuViewHolder(IconLabelBinding(layout, clickArea, label, 1))
                        }
                        // The label was looked up before missingId moved to its id, so missingId
                        // is set here, after the failure, for the exception to name it.
                        missingId = 2131362869
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                // These casts hold because kind 0 is only built from an ArrayList of Choices and
                // creates ChoiceViewHolder rows.
                val choiceHolder = holder as ChoiceViewHolder
                val choices = items as ArrayList<*>
                val choice = choices[position] as Choices
                // Choices that exclude every other choice when picked
                val exclusiveChoices = choices.filter { (it as Choices).exclusive == true }
                val binding = choiceHolder.binding
                (binding.tabOrWebView as MaterialTextView).text = choice.text
                (binding.root as ConstraintLayout).setOnClickListener(
                    ClickRouter(this, exclusiveChoices, choice, position, 9)
                )
                // A null isSelected counts as unselected.
                val isSelected = choice.isSelected == true
                val icon = binding.secondaryView as AppCompatImageView
                val label = binding.tabOrWebView as MaterialTextView
                val container = binding.primaryView as ConstraintLayout
                val itemView = choiceHolder.itemView
                // Both branches set the background, text appearance and icon background because
                // recycled holders keep the previous row's styling. Styling only the selected case
                // would leave stale highlights on reused rows.
                if (isSelected) {
                    container.background = Drawables.getDrawable(itemView.context, 2131230945)
                    label.setTextAppearance(2132082990)
                    icon.background = Drawables.getDrawable(itemView.context, 2131230941)
                } else {
                    container.background = Drawables.getDrawable(itemView.context, 2131230944)
                    label.setTextAppearance(2132083567)
                    icon.background = Drawables.getDrawable(itemView.context, 2131231503)
                }
            }
            else -> {
                val menuHolder = holder as ShoppingMenuViewHolder
                val menu = items[position] as ShoppingMenu
                val binding = menuHolder.binding
                (binding.labelView as MaterialTextView).text = menu.name
                // Only the icon view is clickable, and the listener gets the position as of this
                // bind.
                binding.iconView.setOnClickListener(ShoppingMenuClickListener(this, position))
            }
        }
    }
}

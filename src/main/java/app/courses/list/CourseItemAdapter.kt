/*
 * Shows a RecyclerView list of plans or lessons. The constructor's kind chooses the row layout and
 * the holder, and viewType plays no part, so every row in one adapter looks the same.
 * onCreateViewHolder inflates the layout for the kind, checks that each required child view
 * exists, and wraps those views in a binding inside the matching holder. onBindViewHolder casts
 * the holder and the item back, then fills the texts, the image and the checked state. Each bound
 * row also gets a SelectionClickListener built from its holder, a kind number and holder.adapter.
 */
package app.courses.list

import androidx.core.content.ContextCompat
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.LessonItemBinding
import app.databinding.PlanItemBinding
import app.plan.nav.LessonHolder
import app.plan.nav.PlanRadioHolder
import com.zenlelor.fit.data.courses.Lesson
import com.zenlelor.fit.data.profile.Plan
import com.zenlelor.fit.extensions.loadImage
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView

/**
 * kind stays fixed for the adapter's life. Items must be Plan objects for KIND_PLAN_CHECKBOX,
 * KIND_PLAN_RADIO and any unknown kind, and Lesson objects for KIND_LESSON, or the casts in
 * onBindViewHolder throw ClassCastException.
 */
class CourseItemAdapter(val kind: Int, val items: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts as a handler that ignores its argument for every kind. Being a var, it can be
     * replaced with one that acts.
     */
    var onCheckChanged: Function1<Any, Unit> = when (kind) {
        KIND_LESSON, KIND_PLAN_RADIO -> { _ -> }

        else -> { _ -> }
    }

    /**
     * Starts at RecyclerView.NO_POSITION, which is -1 and names no row.
     */
    var selectedPosition: Int = RecyclerView.NO_POSITION

    /** Set by the plan list's delete mode: a plan row click hands on every checked plan. */
    var multiSelect = false

    companion object {
        /**
         * onBindViewHolder passes these same values to SelectionClickListener as the plain numbers
         * 0, 1 and 2, so the constants and those numbers must stay equal.
         */
        const val KIND_PLAN_CHECKBOX = 0
        const val KIND_LESSON = 1
        const val KIND_PLAN_RADIO = 2
    }

    /**
     * Every kind counts the whole list, so an empty list shows no rows.
     */
    override fun getItemCount(): Int = when (kind) {
        KIND_PLAN_CHECKBOX -> items.size
        KIND_LESSON -> items.size
        KIND_PLAN_RADIO -> items.size
        else -> items.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The branch follows the adapter's kind, not the holder's view type, so the holder and the
        // item casts below only succeed when both match that kind.
        when (kind) {
            KIND_PLAN_CHECKBOX -> {
                val planHolder = holder as PlanCheckBoxHolder
                // position indexes items directly. Each bind reads the plan's current isSelected,
                // so a changed flag appears once the row is bound again.
                val plan = items[position] as Plan
                val binding = planHolder.binding
                (binding.title as MaterialTextView).text = plan.title
                val countView = binding.subtitle as MaterialTextView
                // lessonCount is the format argument of the string resource, so a plan with 12
                // lessons is formatted with 12.
                countView.text = countView.context.getString(2132017321, plan.lessonCount)
                (binding.selector as MaterialCheckBox).isChecked = plan.isSelected
                // Each bind sets a new listener, replacing any listener left from the item this
                // recycled row showed before. The 0 is the KIND_PLAN_CHECKBOX value.
                planHolder.itemView.setOnClickListener(SelectionClickListener(planHolder, 0, planHolder.adapter))
            }

            KIND_LESSON -> {
                val lessonHolder = holder as LessonHolder
                val lesson = items[position] as Lesson
                val binding = lessonHolder.binding
                val nameView: TextView = binding.name as MaterialTextView
                // A null lessonName stays null through the safe call, and setting null text leaves
                // the view empty. Any other name is shown upper-cased, so "core flow" becomes
                // "CORE FLOW".
                nameView.text = lesson.lessonName?.uppercase()
                // A null category becomes the text null in the template below, so a null category
                // with level 2 shows "null | 2".
                val category = lesson.category
                (binding.details as MaterialTextView).text = "${category?.name} | ${lesson.level}"
                val thumbnailView: ImageView = binding.thumbnail
                val context: Context = thumbnailView.context
                // loadImage receives the lesson's thumbnail and a drawable that
                // ContextCompat.getDrawable loads from the thumbnail view's own context.
                thumbnailView.loadImage(lesson.thumbnail, ContextCompat.getDrawable(context, 2131230868))
                (binding.duration as MaterialTextView).text = lesson.length
                (binding.selector as MaterialRadioButton).isChecked = lesson.selected
                // The 1 is the KIND_LESSON value; as with plans, the listener is replaced on every
                // bind.
                lessonHolder.itemView.setOnClickListener(SelectionClickListener(lessonHolder, 1, lessonHolder.adapter))
            }

            else -> {
                // Any kind other than 0 and 1 lands here, so an unknown kind is bound as a radio
                // plan row.
                val radioHolder = holder as PlanRadioHolder
                val plan = items[position] as Plan
                val binding = radioHolder.binding
                (binding.title as MaterialTextView).text = plan.title
                val countView = binding.subtitle as MaterialTextView
                countView.text = countView.context.getString(2132017321, plan.lessonCount)
                (binding.selector as MaterialRadioButton).isChecked = plan.isSelected
                radioHolder.itemView.setOnClickListener(SelectionClickListener(radioHolder, 2, radioHolder.adapter))
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is ignored, and the layout comes from kind alone.
        when (kind) {
            KIND_PLAN_CHECKBOX -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558525, parent, false)
                // missingId is set to each id just before that id is looked up. When a lookup
                // returns null, the nested checks fall through with missingId naming the first
                // absent view.
                var missingId = 2131362020
                val checkBox = ViewBindings.findChildViewById<MaterialCheckBox>(view, 2131362020)
                if (checkBox != null) {
                    missingId = 2131362803
                    val firstTextView = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362803)
                    if (firstTextView != null) {
                        missingId = 2131362804
                        val secondTextView = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362804)
                        if (secondTextView != null) {
                            // The root is cast to ConstraintLayout here, so a layout whose root is
                            // another type throws ClassCastException.
                            val binding = PlanItemBinding(
                                view as ConstraintLayout,
                                checkBox,
                                firstTextView,
                                secondTextView,
                                4
                            )
                            return PlanCheckBoxHolder(this, binding)
                        }
                    }
                }
                // Reports the first missing child by its resource name and stops holder creation,
                // so a binding with absent views is never returned.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            KIND_LESSON -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558572, parent, false)
                var missingId = 2131362285
                val thumbnailView = ViewBindings.findChildViewById<ImageView>(view, 2131362285)
                if (thumbnailView != null) {
                    missingId = 2131362567
                    val radioButton = ViewBindings.findChildViewById<MaterialRadioButton>(view, 2131362567)
                    if (radioButton != null) {
                        missingId = 2131362782
                        // This child must exist for the row to be built, but it is only checked
                        // and is not passed to the binding.
                        if (ViewBindings.findChildViewById<MaterialTextView>(view, 2131362782) != null) {
                            missingId = 2131362787
                            val firstTextView = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362787)
                            if (firstTextView != null) {
                                missingId = 2131362809
                                val secondTextView =
                                    ViewBindings.findChildViewById<MaterialTextView>(view, 2131362809)
                                if (secondTextView != null) {
                                    missingId = 2131362869
                                    val thirdTextView =
                                        ViewBindings.findChildViewById<MaterialTextView>(view, 2131362869)
                                    if (thirdTextView != null) {
                                        val binding = LessonItemBinding(
                                            view as ConstraintLayout,
                                            thumbnailView,
                                            radioButton,
                                            firstTextView,
                                            secondTextView,
                                            thirdTextView
                                        )
                                        return LessonHolder(this, binding)
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558522, parent, false)
                // Here the root is cast before any child lookup, so a wrong root type fails before
                // any missing view is reported.
                val layout = view as ConstraintLayout
                var missingId = 2131362567
                val radioButton = ViewBindings.findChildViewById<MaterialRadioButton>(view, 2131362567)
                if (radioButton != null) {
                    missingId = 2131362869
                    val firstTextView = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362869)
                    if (firstTextView != null) {
                        missingId = 2131362873
                        val secondTextView = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362873)
                        if (secondTextView != null) {
                            val binding = PlanItemBinding(layout, radioButton, firstTextView, secondTextView, 3)
                            return PlanRadioHolder(this, binding)
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}

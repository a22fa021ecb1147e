/*
 * Applies a screen update chosen by the integer kind fixed at construction, using a value passed
 * to invoke. The untyped target and host are cast inside each branch, so a caller must pair each
 * kind with the matching binding, screen or list, or the cast fails. Depending on the branch, the
 * code clamps or unclamps text, shows or hides views and attaches click listeners, enables a
 * submit button, adds a negative action to an alert, or navigates with a bundle. Kinds 0 to 7 each
 * have their own branch, and any other kind falls through to shopping-menu navigation.
 */
package app.ui.binding

import alert.AlertBuilder
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import app.courses.list.ChapterClickListener
import com.zenlelor.fit.R
import com.zenlelor.fit.data.profile.Plan
import com.zenlelor.fit.data.shopping.ShoppingMenu
import com.zenlelor.fit.ui.category.SerieDetailActivity
import com.zenlelor.fit.ui.chapter.ChapterActivity
import com.zenlelor.fit.ui.chapter.ChapterDialogListener
import com.zenlelor.fit.ui.course.CourseDetailFragment
import com.zenlelor.fit.ui.plan.PlanActionClickListener
import com.zenlelor.fit.ui.plan.PlanDetailFragment
import com.zenlelor.fit.ui.plan.PlanListFragment
import com.zenlelor.fit.ui.shopping.menu.SubMenuFragment
import com.google.android.material.button.MaterialButton
import app.course.ui.CourseDetailOpenSheetListener
import app.databinding.ChapterBinding
import app.databinding.DialogBinding
import app.databinding.PlanDetailBinding
import app.databinding.PlanListBinding
import app.databinding.ProfileBinding2
import app.result.CreatePlanSuccess3
import app.ui.sheet.ClickHandler
import app.util2.AppHelpers
import app.util2.CommonUtils
import views.ViewVisibility
import java.io.Serializable

/**
 * Callback shared by several screens; [kind] selects which screen update is applied
 * to [target] and [host] with the received value.
 */
class ScreenUpdateAction(
    val target: Any?,

    val kind: Int,

    val host: Any?,

) : (Any?) -> Unit {

    /** Named form used by ChapterEventCollector: the value handed on, the kind and the screen. */
    constructor(data: Any, kind: Int, activity: ChapterActivity) : this(data as Any?, kind, activity as Any?)

    /**
     * Each call casts value, target and host to the types its kind expects, so a mismatched
     * pairing throws ClassCastException instead of being skipped.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val count = value as Int
                val binding = target as ProfileBinding2
                // Here the threshold is at least 2, while kinds 3 and 5 require more than 2. For
                // example, count 3 clamps the email text to two ellipsized lines and shows the
                // title label as a clickable link. Count 1 restores full text and hides the label.
                if (count >= 2) {
                    binding.emailText.apply {
                        setMaxLines(2)
                        ellipsize = TextUtils.TruncateAt.END
                    }
                    val screen = host as SerieDetailActivity
                    val label = binding.titleText
                    label.text = screen.getString(R.string.open_raw_file)
                    ViewVisibility.visible(label)
                    // The ClickHandler receives the same binding and screen, with mode 9.
                    label.setOnClickListener(ClickHandler(binding, 9, screen))
                } else {
                    binding.emailText.apply {
                        // Setting unlimited lines and a null ellipsize undoes the clamp from the
                        // other branch, so a reused binding shows its full text again.
                        setMaxLines(Integer.MAX_VALUE)
                        ellipsize = null
                    }
                    ViewVisibility.gone(binding.titleText)
                }
            }

            // The submit button is enabled even when the plan is null. Kind 4 instead ties the
            // button's enabled state to a non-null plan.
            1 -> {
                val course = value as Plan?
                (target as ChapterActivity).plan = course
                val dialog = host as DialogBinding
                (dialog.submitButton as MaterialButton).isEnabled = true
            }

            // The value is an alert still being built. It takes its message from the success
            // state's body and gets a negative action labelled with the mine_history string,
            // handled by a listener bound to the activity.
            2 -> {
                val clipData = value as AlertBuilder
                val state = target as CreatePlanSuccess3
                clipData.setMessage(state.body.message)
                val activity = host as ChapterActivity
                activity.getString(R.string.mine_history).also { label ->
                    val listener = ChapterDialogListener(activity)
                    CommonUtils.setNegativeAction(clipData, label, listener)
                }
            }

            // Nothing happens unless count exceeds 2, and there is no reset branch, so a clamp
            // from an earlier call stays in place.
            3 -> {
                val count = value as Int
                if (count > 2) {
                    val chapterList = target as ChapterBinding
                    chapterList.contentText.apply {
                        setMaxLines(2)
                        ellipsize = TextUtils.TruncateAt.END
                    }
                    with(chapterList.actionView) {
                        ViewVisibility.visible(this)
                        setOnClickListener(ChapterClickListener(host as ChapterActivity, 2))
                    }
                }
            }

            // For example, a null plan is stored on the fragment and disables the submit button,
            // and a non-null plan enables it.
            4 -> {
                val plan = value as Plan?
                (target as CourseDetailFragment).plan = plan
                ((host as DialogBinding).submitButton as MaterialButton).isEnabled = plan != null
            }

            // This follows kind 0 but uses a course fragment as host. The two labels get sheet
            // listeners in modes 0 and 1, and there is no else branch to undo the clamp.
            5 -> {
                val count = value as Int
                if (count > 2) {
                    val binding = target as ProfileBinding2
                    val nameLabel = binding.emailText
                    nameLabel.setMaxLines(2)
                    nameLabel.ellipsize = TextUtils.TruncateAt.END

                    val emailLabel = binding.titleText
                    ViewVisibility.visible(emailLabel)

                    val fab = host as CourseDetailFragment
                    nameLabel.setOnClickListener(
                        CourseDetailOpenSheetListener(fab, 0),
                    )
                    emailLabel.setOnClickListener(
                        CourseDetailOpenSheetListener(fab, 1),
                    )
                }
            }

            // Kinds 6 and 7 differ only in the binding type, the fragment type and the listener
            // mode, 0 here and 1 there. A null or empty list hides the container.
            6 -> {
                val plans = value as List<Any>?
                val binding = target as PlanDetailBinding

                val container = binding.container

                if (plans.isNullOrEmpty()) {
                    ViewVisibility.gone(container)
                } else {
                    ViewVisibility.visible(container)
                    val screen = host as PlanDetailFragment

                    // The list size is the format argument, so three plans pass 3 into the string.
                    val labelText = screen.getString(2132017675, plans.size)
                    binding.countText.text = labelText

                    val listener = PlanActionClickListener(screen, plans, 0)
                    binding.actionButton.setOnClickListener(listener)
                }
            }

            7 -> {
                val plans = value as List<Any>?
                val binding = target as PlanListBinding

                val container = binding.container

                if (plans.isNullOrEmpty()) {
                    ViewVisibility.gone(container)
                } else {
                    ViewVisibility.visible(container)
                    val screen = host as PlanListFragment

                    val labelText = screen.getString(2132017675, plans.size)
                    binding.countText.text = labelText

                    val listener = PlanActionClickListener(screen, plans, 1)
                    binding.actionButton.setOnClickListener(listener)
                }
            }

            else -> {
                // The value is an index into the host menu list, and an out-of-range index throws
                // IndexOutOfBoundsException.
                val index = value as Int
                val menuList = host as List<ShoppingMenu>
                val selected = menuList[index]
                val submenus = menuList[index].children
                val submenuFragment = target as androidx.fragment.app.Fragment
                val hasSubmenus = submenus.isNotEmpty()
                // For a menu with no children, navigation happens only when the menu has a
                // non-null id. A null id leaves the screen unchanged.
                if (!hasSubmenus) {
                    val categoryId = selected.id
                    if (categoryId != null) {
                        val controller = AppHelpers.findNavController(submenuFragment)
                        val bundle = Bundle()
                        bundle.putString("categoryId", categoryId)
                        controller.navigate(2131361883, bundle)
                    }
                } else {
                    // For a parent menu, the list starts with an extra entry that carries the
                    // parent's id and a fixed label, followed by the real children, so the first
                    // choice covers the whole parent category.
                    val items = mutableListOf<ShoppingMenu>().apply {
                        add(
                            ShoppingMenu(
                                id = selected.id,
                                name = "HEPS\u0130 / T\u00dcM\u00dcN\u00dc G\u00d6R",
                            ),
                        )
                        addAll(submenus)
                    }
                    val controller = AppHelpers.findNavController(submenuFragment)
                    val detail = ShoppingMenu(
                        id = selected.id,
                        name = selected.name,
                        children = items,
                    )
                    val bundle = Bundle()
                    // The bundle uses putParcelable when ShoppingMenu implements Parcelable,
                    // otherwise putSerializable. If it implements neither, the code throws before
                    // navigating.
                    if (Parcelable::class.java.isAssignableFrom(ShoppingMenu::class.java)) {
                        bundle.putParcelable("shoppingMenu", detail as Parcelable)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(ShoppingMenu::class.java)) {
                            throw UnsupportedOperationException(
                                ShoppingMenu::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum.",
                            )
                        }
                        bundle.putSerializable("shoppingMenu", detail as Serializable)
                    }
                    // The destination receives the rebuilt menu under the "shoppingMenu" key.
                    controller.navigate(2131361885, bundle)
                }
            }
        }
    }

}

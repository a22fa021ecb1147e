package app.ui.sheet

import android.os.Message
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.media3.ui.TrackSelectionView
import com.zenlelor.fit.data.profile.PlanDetail
import com.zenlelor.fit.ui.askcoach.AskCoachFragment
import com.zenlelor.fit.ui.askcoach.CreatePlanSuccessFragment
import com.google.android.material.button.MaterialButton
import com.google.common.collect.ImmutableList
import app.listeners.MessageHolder
import app.util2.AppHelpers
import navbar.NavigationItemView
import trackview.TrackTag
import tracks.TrackSelectionOverride
import bottomnav.NavigationPresenterHost
import bottomsheet.ModalBottomSheetDialog
import callback.ClickCallback

/**
 * Shared click listener; [type] selects which kind of [owner] handles the click.
 */
class AskCoachClickListener(
    val type: Int,
    val owner: Any,
) : View.OnClickListener {

    /**
     * Each branch casts owner, and sometimes view, to the type it expects, so a listener built
     * with a mismatched type and owner throws ClassCastException on the first click.
     */
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val fragment = owner as AskCoachFragment
                val imageView = view as ImageView
                fragment.adapter?.refresh()
            }
            1 -> {
                val fragment2 = owner as CreatePlanSuccessFragment
                val materialButton = view as MaterialButton

                // If the plan has no id the click does nothing and there is no navigation.
                val planId = fragment2.navArgs.value
                    .createPlan
                    .planId ?: return

                AppHelpers.findNavController(fragment2).navigate(
                    ActionCreatePlanSuccessToPlanDetail(
                        PlanDetail(planId, fromDiscover = true)
                    )
                )
            }
            2 -> {
                val dialog = owner as ModalBottomSheetDialog
                // The theme's close-on-touch-outside flag is read once and cached.
                if (dialog.isCancelable && dialog.isShowing && !dialog.cancelOnTouchOutsideLoaded) {
                    val attributes = dialog.getContext().obtainStyledAttributes(
                        intArrayOf(android.R.attr.windowCloseOnTouchOutside)
                    )
                    // Defaults to true when the theme leaves the attribute unset.
                    dialog.cancelOnTouchOutside = attributes.getBoolean(0, true)
                    dialog.cancelOnTouchOutsideLoaded = true
                    // TypedArray must be recycled after reading. The cached flag is set first so
                    // the theme is not read again.
                    attributes.recycle()
                }
                // Cancels only when the dialog is cancelable, showing and allows closing on an
                // outside touch.
                if (dialog.isCancelable && dialog.isShowing && dialog.cancelOnTouchOutside) {
                    dialog.cancel()
                }
            }
            3 -> {
                val holder = owner as MessageHolder
                // Message.obtain(Message) makes a copy, so the stored message is never sent itself
                // and can be reused on later clicks.
                val msg = when {
                    view === holder.positiveButton && holder.positiveMessage != null ->
                        Message.obtain(holder.positiveMessage)

                    view === holder.negativeButton && holder.negativeMessage != null ->
                        Message.obtain(holder.negativeMessage)

                    view === holder.neutralButton && holder.neutralMessage != null ->
                        Message.obtain(holder.neutralMessage)

                    else -> null
                }

                msg?.sendToTarget()
                // Sent after every click, even when the view matched no button or the button had
                // no message.
                holder.handler.obtainMessage(1, holder.what).sendToTarget()
            }
            4 -> {
                val fragment5 = owner as NavigationPresenterHost
                val navigationItemView = view as NavigationItemView
                val menuItemImpl = navigationItemView.itemData
                // The item is checked only when the presenter does not handle the action itself.
                if (!fragment5.menuPresenter.performItemAction(menuItemImpl, fragment5.menuView, 0)) {
                    menuItemImpl.isChecked = true
                }
            }
            5 -> {
                val fragment6 = owner as ClickCallback
                fragment6.onCall()
            }
            6 -> {
                val fragment7 = owner as Toolbar
                val actionViewCollapseListener = fragment7.mExpandedMenuPresenter
                // Does nothing when no action view is expanded.
                actionViewCollapseListener?.mCurrentExpandedItem?.collapseActionView()
            }
            else -> {
                val trackTag: TrackTag
                val fragment8 = owner as TrackSelectionView
                val checkedTextView = fragment8.disableView
                val map = fragment8.overrides
                val allViews = fragment8

                // The disable view and the default view both clear every override. Only the
                // disable view leaves the selection disabled.
                if (view === checkedTextView) {
                    allViews.isDisabled = true
                    map.clear()
                } else if (view === fragment8.defaultView) {
                    allViews.isDisabled = false
                    map.clear()
                } else {
                    allViews.isDisabled = false

                    // Any other view must carry a TrackTag, or this throws.
                    trackTag = view!!.tag!! as TrackTag

                    val group = trackTag.group
                    val key = group.id
                    val existingOverride = map[key]
                    val trackIndex = trackTag.trackIndex
                    if (existingOverride == null) {
                        // When only one override is allowed, picking a track in a new group drops
                        // the overrides of all other groups.
                        if (!allViews.allowMultipleOverrides && map.size > 0) {
                            map.clear()
                        }
                        map[key] = TrackSelectionOverride(key, ImmutableList.of(trackIndex))
                    } else {
                        // The index list is copied so the existing override's list is never
                        // changed in place.
                        val indices = ArrayList(existingOverride.trackIndices)
                        val isChecked = (view as CheckedTextView).isChecked

                        // Checked tracks can only be toggled off when several may be selected.
                        val shouldToggleEntry = allViews.allowAdaptiveSelections && group.adaptiveSupported ||
                            allViews.allowMultipleOverrides && allViews.trackGroups.size > 1

                        // An unchecked track is added to an adaptive group or replaces a
                        // non-adaptive one. A checked track that cannot be toggled leaves the map
                        // unchanged.
                        if (!isChecked || !shouldToggleEntry) {
                            if (!isChecked) {
                                if (allViews.allowAdaptiveSelections && group.adaptiveSupported) {
                                    indices.add(trackIndex)
                                    map[key] = TrackSelectionOverride(key, indices)
                                } else {
                                    map[key] = TrackSelectionOverride(key, ImmutableList.of(trackIndex))
                                }
                            }
                        } else {
                            indices.remove(trackIndex)
                            if (indices.isEmpty()) {
                                // Removing the last index drops the override, so the group falls
                                // back to its default selection.
                                map.remove(key)
                            } else {
                                map[key] = TrackSelectionOverride(key, indices)
                            }
                        }
                    }
                }
                // Views are refreshed after every branch so they match the map and the disabled
                // flag.
                allViews.updateViewStates()
            }
        }
    }
}

/*
 * Binds the signed-in profile's menu section, a nested list of rows built from a string array and
 * a fixed pair of icons. menuSectionBinder hides the empty-state text and builds the adapter
 * through ItemAdapterFactory, with menuItemBinder as the row binder. It adds spacing only once.
 * menuItemBinder styles each row by its position. The row at position 1 gets its own background
 * and opens ProfileClickListener with code 2. Every other row gets the default background and
 * passes the profile to the click handler with code 19.
 */
package app.profile.actions

import android.content.res.ColorStateList
import androidx.core.widget.TextViewCompat
import app.databinding.ListBinding
import app.databinding.TextViewBinding
import viewholder.BindingViewHolder
import app.ui.common.ItemDecoration
import adapter.ItemAdapterFactory
import app.ui.sheet.ClickHandler as PayloadClickListener
import colors.ColorResUtils
import contextutils.ContextDrawableUtils
import views.ViewVisibility
import com.zenlelor.fit.data.MenuItem
import com.zenlelor.fit.data.profile.Profile
import com.zenlelor.fit.ui.profile.ProfileAdapterFactory
import com.zenlelor.fit.ui.profile.ProfileFragment

object ProfileMenuBinder {

    /**
     * Titles are paired by index with two icons, so a title array with more than two entries makes
     * icons[index] throw IndexOutOfBoundsException.
     */
    fun menuSectionBinder(
        fragment: ProfileFragment,
        profile: Profile
    ): (BindingViewHolder<*>, Unit, Int) -> Unit = { holder, _, _ ->
        val viewBinding = holder.binding as ListBinding
        val icons = listOf(2131231006, 2131231329)
        ViewVisibility.hide(viewBinding.emptyText)
        val titles = fragment.resources.getStringArray(2130903052)
        // Each title is paired with the icon at the same index
        val items = titles.mapIndexed { index, title -> MenuItem(title, icons[index]) }
        val adapter = ItemAdapterFactory.create(
            items,
            ProfileAdapterFactory(13),
            menuItemBinder(fragment, profile)
        )
        val recyclerView = viewBinding.itemList
        recyclerView.adapter = adapter
        val dimensionPixelSize = fragment.resources.getDimensionPixelSize(2131165219)
        if (recyclerView.itemDecorationCount == 0) {
            // The decoration is added only when the list has none yet, so rebinding the section
            // does not add spacing twice.
            recyclerView.addItemDecoration(ItemDecoration(dimensionPixelSize))
        }
    }

    /**
     * Each row shows its item's icon at the start and a shared arrow at the end. Both use their
     * intrinsic bounds, so no explicit sizing is needed.
     */
    fun menuItemBinder(
        fragment: ProfileFragment,
        profile: Profile
    ): (BindingViewHolder<*>, MenuItem, Int) -> Unit = { holder, item, position ->
        val viewBinding = holder.binding as TextViewBinding
        viewBinding.textView.text = item.title
        val icon = ContextDrawableUtils.getDrawable(fragment.requireContext(), item.icon)
        val arrow = ContextDrawableUtils.getDrawable(fragment.requireContext(), 2131230851)
        val textView = viewBinding.textView
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, arrow, null)
        val root = viewBinding.root
        if (position == 1) {
            // Position 1 differs from the other rows only in its background and click target. Text
            // colour and icon tint use the same colour resource in both branches.
            root.background = ContextDrawableUtils.getDrawable(fragment.requireContext(), 2131230860)
            textView.setTextColor(ColorResUtils.getColor(fragment.requireContext(), 2131100535))
            TextViewCompat.setCompoundDrawableTintList(
                textView,
                ColorStateList.valueOf(ColorResUtils.getColor(fragment.requireContext(), 2131100535))
            )
            // This listener carries only code 2 and no item, unlike the other rows, which pass the
            // profile.
            root.setOnClickListener(ProfileClickListener(fragment, 2))
        } else {
            root.background = ContextDrawableUtils.getDrawable(fragment.requireContext(), 2131230859)
            textView.setTextColor(ColorResUtils.getColor(fragment.requireContext(), 2131100535))
            TextViewCompat.setCompoundDrawableTintList(
                textView,
                ColorStateList.valueOf(ColorResUtils.getColor(fragment.requireContext(), 2131100535))
            )
            // Code 19 with the profile sends every row other than position 1 to the same handler.
            root.setOnClickListener(PayloadClickListener(fragment, 19, profile))
        }
    }
}

/*
 * Invoked with a tapped filter group, it hides populationList, shows fabContainer as the option
 * list, swaps the flora icon and actionButton text, and writes two Ref holders that its creator
 * shares with other listeners. It then attaches an options adapter whose callback repeats this
 * binder's checked-option test later.
 */
package app.product.list

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DetailScreenBinding
import com.zenlelor.fit.data.shopping.FilterOptions
import com.zenlelor.fit.ui.shopping.product.ProductListFragment
import kotlin.jvm.internal.Ref
import views.ViewVisibility

/** Switches the filter sheet from the group list to the options of the clicked group. */
class FilterGroupBinder(
    @JvmField val binding: DetailScreenBinding,
    @JvmField val selectedFilterCount: Ref.IntRef,
    @JvmField val fragment: ProductListFragment,
    @JvmField val selectedGroupId: Ref.ObjectRef<String?>,
) : (FilterOptions) -> Unit {

    override fun invoke(filterItem: FilterOptions) {
        val binding = this.binding
        ViewVisibility.hide(binding.populationList)
        val optionList = binding.fabContainer as RecyclerView
        ViewVisibility.show(optionList)
        // The IntRef and ObjectRef are shared objects, so whoever handed them to this binder sees
        // 1 and the group id right after a tap.
        selectedFilterCount.element = 1
        val fragment = this.fragment
        val drawable = ContextCompat.getDrawable(fragment.requireContext(), 2131230849)
        binding.flora.setImageDrawable(drawable)
        val title = fragment.getString(2132017674)
        binding.actionButton.text = title
        // If filterGroupId is nullable and null, Kotlin's toString() stores the text "null" here.
        val groupId = filterItem.filterGroupId.toString()
        selectedGroupId.element = groupId
        // The == true test counts null flags as unchecked, so options that are all null or false,
        // or an empty list, hide subtitleView.
        val checkedOption = filterItem.options.firstOrNull { it.checked == true }
        val cleanChoices = binding.subtitleView
        if (checkedOption == null) {
            ViewVisibility.hide(cleanChoices)
        } else {
            ViewVisibility.show(cleanChoices)
        }
        optionList.adapter = ProductListFragment.createOptionsAdapter(
            filterItem.options,
            FilterStateTask(filterItem, binding, 0)
        )
    }
}

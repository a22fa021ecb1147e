package app.product.list

import android.view.View
import android.widget.ImageView
import app.courses.ui.CourseSectionBinder
import app.databinding.DetailScreenBinding
import adapter.ItemAdapterFactory
import app.ui.common.BottomSheetFragment
import com.zenlelor.fit.R
import com.zenlelor.fit.data.shopping.FilterOptions
import com.zenlelor.fit.ui.shopping.product.ProductListFragment
import com.zenlelor.fit.ui.shopping.product.ProductViewHolderFactory
import contextutils.ContextDrawableUtils as ResourceLoader
import kotlin.jvm.internal.Ref
import views.hide
import views.show

/**
 * filterToggle and groupId are shared refs, also handed to FilterGroupBinder, so changes made
 * there are seen here.
 */
class FilterToggleClickListener(
    private val activity: BottomSheetFragment,
    private val binding: DetailScreenBinding,
    private val fragment: ProductListFragment,
    private val options: List<FilterOptions>,
    private val filterToggle: Ref.IntRef,
    private val groupId: Ref.ObjectRef<String?>,
) : View.OnClickListener
{
    override fun onClick(view: View)
    {
        view as ImageView

        // In state 1 the click rebuilds the option list and sets the state to 0; any other state
        // dismisses the sheet.
        if (filterToggle.element == 1)
        {
            binding.fabContainer.hide()
            binding.populationList.show()

            binding.populationList.adapter = ItemAdapterFactory.create(
                options,
                ProductViewHolderFactory(1),
                CourseSectionBinder(
                    options,
                    fragment,
                    FilterGroupBinder(
                        binding,
                        filterToggle,
                        fragment,
                        groupId,
                    ),
                ),
            )

            // Reset to 0 so the next click dismisses the sheet instead of rebuilding the list
            // again.
            filterToggle.element = 0
            binding.actionButton.text = fragment.getString(R.string.note)
            this.binding.flora.setImageDrawable(ResourceLoader.getDrawable(fragment.requireContext(), R.drawable.icon_close))

            // Re-check the options of the current group that are in the selected list
            val filters = options.find { it.filterGroupId == groupId.element }
            filters?.options?.forEach {
                // Each selected value goes through toInt().toString() before being compared with
                // filterId, so only its integer form can match.
                it.checked = fragment.viewModel.sortLiveData.value?.map { it.toInt().toString() }?.find { data -> data == it.filterId } != null
            }

            // The caption stays visible only while at least one value is selected.
            if(fragment.viewModel.sortLiveData.value.isNullOrEmpty())
            {
                binding.subtitleView.hide()
            }
            else
                binding.subtitleView.show()
        }
        else
        {
            activity.dismiss()
        }
    }
}

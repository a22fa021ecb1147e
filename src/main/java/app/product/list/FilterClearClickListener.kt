package app.product.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DetailScreenBinding
import app.ui.sheet.AlertConfigurer
import app.util.ext.hide
import app.util2.CommonUtils
import com.zenlelor.fit.R
import com.zenlelor.fit.data.shopping.FilterOptions
import com.zenlelor.fit.ui.shopping.product.ProductListFragment
import com.google.android.material.textview.MaterialTextView
import kotlin.jvm.internal.Ref

class FilterClearClickListener(
    private val state: Ref.IntRef,
    private val fragment: ProductListFragment,
    private val options: List<FilterOptions>,
    private val binding: DetailScreenBinding,
    private val groupId: Ref.ObjectRef<String?>,
) : View.OnClickListener
{
    override fun onClick(view: View)
    {
        view as MaterialTextView

        // A non-zero state clears the current group; state 0 shows the tooltip alert instead.
        if(state.element != 0)
        {
            val filters = options.find { it.filterGroupId == groupId.element }
            // Only the group matching groupId is unchecked; other groups keep their selections.
            filters?.options?.forEach {
                it.isChecked = false
            }

            binding.captionView.hide()
            // The adapter is cleared when the group has no options
            (binding.dividerView as RecyclerView).adapter = filters?.options?.let {
                ProductListFragment.createOptionAdapter(it, FilterStateTask(it, binding, 1))
            }
        }
        else
        {
            // Skipped when the fragment is not attached to an activity.
            fragment.activity?.let {
                CommonUtils.show(it, R.string.tooltip_text, AlertConfigurer(fragment, binding, 1))
            }
        }
    }
}

package app.product.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DetailScreenBinding
import app.ui.sheet.AlertConfigurer
import app.util2.CommonUtils.Companion.showAlertDialog
import com.zenlelor.fit.data.shopping.FilterOptions
import com.zenlelor.fit.ui.shopping.product.ProductListFragment
import com.google.android.material.textview.MaterialTextView
import kotlin.jvm.internal.Ref
import views.hide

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
                it.checked = false
            }

            binding.subtitleView.hide()
            // The adapter is cleared when the group has no options
            (binding.fabContainer as RecyclerView).adapter = filters?.options?.let {
                ProductListFragment.createOptionsAdapter(it, FilterStateTask(it, binding, 1))
            }
        }
        else
        {
            // Skipped when the fragment is not attached to an activity. Theme 0 is the default
            // alert dialog theme.
            fragment.activity?.let {
                it.showAlertDialog(0, AlertConfigurer(fragment, binding, 1))
            }
        }
    }
}

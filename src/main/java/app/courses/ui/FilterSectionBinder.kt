/*
 * Binds the home screen's filter rails in two roles chosen by constructor. As the outer row it
 * sets the rail title and fills a nested list with up to 20 filters plus one trailing entry; as
 * the nested binder it draws each filter chip. The outer role creates the inner role and passes on
 * its fragment, filter group and header, so both work from the same data. The inner role
 * recognises the trailing entry only by its position, 20.
 */
package app.courses.ui

import androidx.core.content.ContextCompat
import app.databinding.FilterChipBinding
import app.databinding.ItemHorizontalListBinding
import app.ui.holder.BindingViewHolder
import app.ui.list.createListAdapter
import app.ui.util.hide
import app.ui.util.show
import com.zenlelor.fit.R
import com.zenlelor.fit.data.courses.Filter
import com.zenlelor.fit.data.courses.FilterItem
import com.zenlelor.fit.extensions.loadImage
import com.zenlelor.fit.ui.home.HomeFragment
import com.zenlelor.fit.ui.home.HomeViewHolderCreator

class FilterSectionBinder private constructor(
    val kind: Int,
  val fragment: HomeFragment, val filterItem: FilterItem?,
    val header: String?) : (BindingViewHolder, Any?, Int) -> Unit {
  /**
   * Parameter order alone picks the role: fragment first gives kind 1, the chip binder, and header
   * first gives kind 0, the rail binder.
   */
  constructor(fragment: HomeFragment, filterItem: FilterItem?, header: String?) : 
  this (1, fragment, filterItem, header)
  constructor(header: String?, fragment: HomeFragment, filterItem: FilterItem?) : this(0,
      fragment, filterItem, header)
  override fun invoke(holder: BindingViewHolder, item: Any?, position: Int) {
    when (kind) {
        0 -> {
            val sectionItem = item as FilterItem?
            val binding = holder.binding as ItemHorizontalListBinding
            // An explicit header wins. Otherwise two specific filter titles get fixed headings,
            // and any other title, possibly null, is shown as it is.
            if (header != null) {
              binding.titleText.text = header
            } else if (sectionItem?.filterTitle == "HEDEF") {
              binding.titleText.text = "HEDEF\u0130N\u0130 SE\u00c7 DERSE BA\u015eLA"
            } else if (sectionItem?.filterTitle == "B\u00d6LGE") {
              binding.titleText.text = "B\u00d6LGEN\u0130 SE\u00c7 DERSE BA\u015eLA"
            } else {
              binding.titleText.text = sectionItem?.filterTitle
            }
            val itemDecoration = fragment.dividerDecoration
            itemDecoration?.let {
              binding.recyclerView.removeItemDecoration(it)
              binding.recyclerView.addItemDecoration(it)
            }
            val filters = ArrayList<Filter>()
            // Show at most 20 filters, followed by an extra entry that leads to the rest
            if ((filterItem?.filterList ?: emptyList()).size > 20) {
              filters.addAll(filterItem?.filterList?.take(20) ?: emptyList())
              filters.add(Filter(0, "", null, null))
            } else {
              filters.addAll(filterItem?.filterList ?: emptyList())
            }
            binding.recyclerView.adapter = createListAdapter(
                filters,
                HomeViewHolderCreator(8),
                FilterSectionBinder(fragment, filterItem, header))
        }
        else -> {
            val filter = item as Filter
            val binding = holder.binding as FilterChipBinding
            // Index 20 is where the outer role puts the placeholder, so that slot replaces the
            // chip content with the extra view; any other index shows the title and image. Every
            // view's visibility is set in both branches because a holder can be recycled between
            // the two cases.
            if (position ==
                    20) {
              binding.sectionView.show()
              binding.titleText.hide()
              binding.iconImage.hide()
              binding.extraView.show()
            }
            else {
              binding.sectionView.hide()
              binding.titleText.show()
              binding.iconImage.show()
              binding.extraView.hide()
              binding.titleText.text = filter.title
              binding.iconImage.loadImage(filter.img,
                  ContextCompat.getDrawable(fragment.requireContext(), R.drawable.poster_shape))
            }
            // The listener also receives the position, and an empty string when the header is
            // null.
            holder.itemView.setOnClickListener(
                FilterClickListener(position, fragment, filterItem, header.orEmpty(), filter, 0))
      }
    }
  }
}

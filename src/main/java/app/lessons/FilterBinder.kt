/*
 * Binds filter rows and the filter chips inside them. The second constructor gives viewType 0,
 * which fills a horizontal row. That row's inner adapter binds its chips through a new
 * FilterBinder built with the first constructor (viewType 1). A chip shows either a filter's title
 * and image or, at position 20, an "all" cell. Each chip gets a FilterClickListener carrying the
 * row's filterItem and title.
 */
package app.lessons

import app.courses.ui.FilterClickListener
import com.zenlelor.fit.R
import com.zenlelor.fit.data.courses.Filter
import com.zenlelor.fit.data.courses.FilterItem
import com.zenlelor.fit.extensions.loadImage
import com.zenlelor.fit.ui.lessons.LessonsHomeFragment
import com.zenlelor.fit.ui.lessons.LessonsViewHolderFactory
import contextutils.ContextDrawableUtils
import app.databinding.FilterChipBinding
import app.databinding.ItemHorizontalListBinding
import itemadapter.ItemAdapterFactory
import viewholder.BindingViewHolder
import viewutils.hide
import viewutils.show

class FilterBinder : Function3<BindingViewHolder<*>, Any?, Int, Unit> {
    val viewType: Int
    val fragment: LessonsHomeFragment
    val filterItem: FilterItem?
    val title: String?

    constructor(fragment: LessonsHomeFragment, filterItem: FilterItem?, title: String?) {
        viewType = 1
        this.fragment = fragment
        this.filterItem = filterItem
        this.title = title
    }

    constructor(title: String?, fragment: LessonsHomeFragment, filterItem: FilterItem?) {
        viewType = 0
        this.title = title
        this.fragment = fragment
        this.filterItem = filterItem
    }

    override fun invoke(holder: BindingViewHolder<*>, item: Any?, position: Int) {
        when (viewType) {
            0 -> {
                item as FilterItem?
                (holder.binding as ItemHorizontalListBinding).apply {
                    // An explicit title wins. Only when it is null does the heading come from the
                    // bound item's filterTitle, with two known titles mapped to fixed prompts and
                    // any other shown as is.
                    title?.let {
                        titleView.text = it
                    } ?: run {
                        when (item?.filterTitle) {
                            "HEDEF" -> {
                                titleView.text = "HEDEFİNİ SEÇ DERSE BAŞLA"
                            }

                            "BÖLGE" -> {
                                titleView.text = "BÖLGENİ SEÇ DERSE BAŞLA"
                            }

                            else -> {
                                titleView.text = item?.filterTitle
                            }
                        }
                    }
                    fragment.itemDecoration?.let { itemDecoration ->
                        recyclerView.removeItemDecoration(itemDecoration)
                        recyclerView.addItemDecoration(itemDecoration)
                    }
                    val itemDatas = ArrayList<Any>()
                    // At most 20 filters are shown. A longer list is cut to its first 20 and
                    // followed by a placeholder Filter at index 20, so 35 filters give 21 cells. A
                    // list of exactly 20 gets no placeholder.
                    if ((filterItem?.filterList ?: listOf()).size > 20) {
                        itemDatas.addAll(filterItem?.filterList?.take(20) ?: listOf())
                        itemDatas.add(Filter(0, "", null, null))
                    } else {
                        itemDatas.addAll(filterItem?.filterList ?: listOf())
                    }
                    recyclerView.adapter = ItemAdapterFactory.create(itemDatas, LessonsViewHolderFactory(8), FilterBinder(fragment, filterItem, title))
                }
            }

            else -> {
                item as Filter
                (holder.binding as FilterChipBinding).apply {
                    // Index 20 is the placeholder slot added by the row binder, so it shows the
                    // "all" view and badge instead of a title and image.
                    if (position == 20) {
                        allView.show()
                        titleView.hide()
                        imageView.hide()
                        badgeView.show()
                    } else {
                        allView.hide()
                        titleView.show()
                        imageView.show()
                        badgeView.hide()
                        titleView.text = item.title
                        imageView.loadImage(item.img, ContextDrawableUtils.getDrawable(fragment.requireActivity(), R.drawable.ic_all))
                    }
                }
                holder.itemView.setOnClickListener(FilterClickListener(position, fragment, filterItem, title.orEmpty(), item, 1))
            }
        }
    }
}

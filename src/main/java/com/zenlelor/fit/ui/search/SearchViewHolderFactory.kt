package com.zenlelor.fit.ui.search

import android.view.ViewGroup

class SearchViewHolderFactory(private val viewType: Int) : (ViewGroup, Int) -> Any {
  override fun invoke(parent: ViewGroup, itemType: Int): Any {
    // Chooses by the constructor's viewType and ignores itemType. Any value outside 0–4 gets the
    // pros result item.
    return when (viewType) {
      0 -> kotlin.collections.b_2.P(parent, SearchFragmentOnViewCreatedItem)
      1 -> kotlin.collections.b_2.P(parent, SearchFragmentSearchProductsItem)
      2 -> kotlin.collections.b_2.P(parent, SearchFragmentSearchResultItem)
      3 -> kotlin.collections.b_2.P(parent, SearchFragmentSearchProsItem)
      4 -> kotlin.collections.b_2.P(parent, SearchResultActivitySearchResultItem)
      else -> kotlin.collections.b_2.P(parent, SearchResultActivitySearchProsItem)
    }
  }
}

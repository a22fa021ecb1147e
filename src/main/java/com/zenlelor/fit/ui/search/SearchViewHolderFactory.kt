/*
 * Inflates a search list item by passing parent.inflate the inflater that matches the viewType
 * given at construction. Codes 0 to 4 each pick their own inflater, and any other value falls back
 * to ProItemInflater.
 */
package com.zenlelor.fit.ui.search

import android.view.ViewGroup
import viewbinding.inflate

class SearchViewHolderFactory(private val viewType: Int) : (ViewGroup, Int) -> Any {
  override fun invoke(parent: ViewGroup, itemType: Int): Any {
    return when (viewType) {
      0 -> parent.inflate(SearchHistoryInflater())
      1 -> parent.inflate(SearchProductInflater())
      2 -> parent.inflate(SearchResultInflater())
      3 -> parent.inflate(SearchProInflater())
      4 -> parent.inflate(SmallVideoInflater)
      else -> parent.inflate(ProItemInflater)
    }
  }
}

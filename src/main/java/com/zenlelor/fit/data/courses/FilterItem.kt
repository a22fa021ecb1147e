/*
 * Groups a titled list of Filter choices with display flags; only selectedFilterId and isTagFilter
 * can change after construction.
 */
package com.zenlelor.fit.data.courses

data class FilterItem(
    val filterTitle: String,
    val filterList: List<Filter>,
    var selectedFilterId: Int? = null,
    var isTagFilter: Boolean = false,
    val id:Int? = null,
    val isFiltered: Boolean = false,
    val isGoal: Boolean = false,
    val viewType: Int = 0,
)

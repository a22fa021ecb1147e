/*
 * Gson model of a product listing page: the products, their category, filter and sort options,
 * pagination, and the applied filter, sort and order.
 */
package com.zenlelor.fit.data.shopping

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, which gives Gson a no-arg constructor, so keys missing from the
 * JSON keep these defaults.
 */
data class ProductListResponse (
    @SerializedName("products") var products: List<Products> = emptyList(),
    @SerializedName("category") var category: Category? = Category(),
    @SerializedName("filter_options") var filterOptions: List<FilterOptions>? = emptyList(),
    @SerializedName("sort_options") var sortOptions: ArrayList<SortOptions> = arrayListOf(),
    @SerializedName("pagination") var pagination: Pagination? = Pagination(),
    @SerializedName("filter"  ) var filter  : String? = null,
    @SerializedName("sort"    ) var sort    : String? = null,
    @SerializedName("order"   ) var order   : String? = null
)

package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName

/**
 * Groups user, course and product search results in one reply; only product declares a default, an
 * empty Product().
 */
data class SearchResponse(
    @SerializedName("user")
    val user: SearchEducatorsResponse?,
    @SerializedName("course")
    val course: SearchCoursesResponse?,
    @SerializedName("product")
    val product: Product? = Product()
)

package com.zenlelor.fit.data.shopping

import com.google.gson.annotations.SerializedName

/**
 * One sort choice: text is shown, value is sent back as the sortby parameter.
 */
data class SortOptions(
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("value")
    var value: String? = null
)

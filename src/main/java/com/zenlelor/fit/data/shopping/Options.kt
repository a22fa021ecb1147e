/*
 * Holds one product option parsed by Gson, each property bound to its JSON key through
 * SerializedName, imported here under the alias JsonName.
 */
package com.zenlelor.fit.data.shopping

import com.google.gson.annotations.SerializedName as JsonName

data class Options(
    @JsonName("product_option_id")
    var productOptionId: String? = null,
    @JsonName("product_option_value")
    var productOptionValue: ArrayList<ProductOptionValue> = ArrayList(),
    @JsonName("option_id")
    var optionId: String? = null,
    @JsonName("name")
    var name: String? = null,
    @JsonName("type")
    var type: String? = null,
    @JsonName("value")
    var value: String? = null,
    @JsonName("required")
    var required: String? = null
)

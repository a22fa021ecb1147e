/*
 * Gson model for one attribute entry inside Attribute: its id, name and text value, all optional.
 */
package com.zenlelor.fit.data.shopping

import com.google.gson.annotations.SerializedName

data class AttributeDetail(
    @SerializedName("attribute_id")
    var attributeId: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("text")
    var text: String? = null
)

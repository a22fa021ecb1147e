/*
 * Gson model for a named attribute group and its AttributeDetail entries; the list is nullable, so
 * readers must null-check it.
 */
package com.zenlelor.fit.data.shopping

import com.google.gson.annotations.SerializedName

data class Attribute(
    @SerializedName("attribute_group_id")
    var attributeGroupId: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("attribute")
    var attribute: ArrayList<AttributeDetail>? = arrayListOf()
)

/*
 * Gson model of optional title, description and image strings that can be passed between Android
 * components.
 */
package com.zenlelor.fit.data.shopping

import com.google.gson.annotations.SerializedName as JsonName
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Info(

    @JsonName("title")
    var title: String? = null,

    @JsonName("description")
    var description: String? = null,

    @JsonName("image")
    var image: String? = null

) : Parcelable

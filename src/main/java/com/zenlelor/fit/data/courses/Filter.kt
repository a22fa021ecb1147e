/*
 * One filter option: a numeric id, a title, and optional image and parameter strings.
 */
package com.zenlelor.fit.data.courses

data class Filter(
    val id:Int,
    val title:String,
    val img:String? = null,
    val parameter: String? = null,
)

/*
 * Pairs a title string with an Int icon for menu entries.
 */
package com.zenlelor.fit.data

data class MenuItem(
    val title: String,
    val icon: Int
)

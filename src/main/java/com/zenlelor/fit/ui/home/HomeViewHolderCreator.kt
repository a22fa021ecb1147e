/*
 * Acts as a view-holder factory function for the home list: each instance is fixed to one view
 * type when it is built, and invoking it inflates the matching view binding into the given parent.
 * Several types share the horizontal-list layout, and any type outside 0 to 14 falls back to it
 * too.
 */
package com.zenlelor.fit.ui.home

import android.view.ViewGroup
import app.databinding.AvatarNameBinding
import app.databinding.BannerSectionBinding
import app.databinding.CourseItemBinding
import app.databinding.EcommerceItemBinding
import app.databinding.FilterChipBinding
import app.databinding.ImageItemBinding
import app.databinding.ItemHorizontalListBinding
import app.databinding.ProfileCardBinding
import viewbinding.inflate

class HomeViewHolderCreator(private val viewType: Int) : (ViewGroup, Int) -> Any {
    /**
     * The Int argument is ignored; the layout depends only on viewType. The result is typed Any,
     * so callers must cast it to the binding they expect, for example a CourseItemBinding for
     * viewType 5.
     */
    override fun invoke(parent: ViewGroup, p2: Int): Any {
        return when (viewType) {
            0 -> parent.inflate(ItemHorizontalListBinding::inflate)
            1 -> parent.inflate(ItemHorizontalListBinding::inflate)
            2 -> parent.inflate(ItemHorizontalListBinding::inflate)
            3 -> parent.inflate(BannerSectionBinding::inflate)
            4 -> parent.inflate(ItemHorizontalListBinding::inflate)
            5 -> parent.inflate(CourseItemBinding::inflate)
            6 -> parent.inflate(CourseItemBinding::inflate)
            7 -> parent.inflate(ItemHorizontalListBinding::inflate)
            8 -> parent.inflate(FilterChipBinding::inflate)
            9 -> parent.inflate(ImageItemBinding::inflate)
            10 -> parent.inflate(AvatarNameBinding::inflate)
            11 -> parent.inflate(ProfileCardBinding::inflate)
            12 -> parent.inflate(CourseItemBinding::inflate)
            13 -> parent.inflate(EcommerceItemBinding::inflate)
            14 -> parent.inflate(ItemHorizontalListBinding::inflate)
            else -> parent.inflate(ItemHorizontalListBinding::inflate)
        }
    }
}

package com.zenlelor.fit.ui.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.RecyclerTitlesBinding as ItemHorizontalListWithAllBinding

/**
 * Called like a function, inflates through the aliased ItemHorizontalListWithAllBinding also used
 * by ProfileFavoriteInflater, passing arguments through unchanged.
 */
object ProfilePlanInflater {
    operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemHorizontalListWithAllBinding = ItemHorizontalListWithAllBinding.inflate(inflater, parent, attachToParent)
}

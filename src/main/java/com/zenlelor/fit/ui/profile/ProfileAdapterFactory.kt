package com.zenlelor.fit.ui.profile

import android.view.ViewGroup
import app.databinding.CardItemBinding as ItemSmallVideoBinding
import com.zenlelor.fit.databinding.ItemGroupAllBinding
import viewbinding.inflate

/**
 * Builds the binder for one view type. The position argument is ignored.
 */
class ProfileAdapterFactory(val viewType: Int) : Function2<ViewGroup, Int, Any?> {
    override fun invoke(parent: ViewGroup, position: Int): Any? {
        // Each number from 0 to 14 maps to exactly one binder. Any other value, negative or 15 and
        // up, silently falls back to the plan inflater. A new type therefore needs its own
        // branch here, or it will render with the plan binder.
        return when (viewType) {
            3 -> parent.inflate(ProfileEditInflater::invoke)
            2 -> parent.inflate(ProfileFavoriteInflater::invoke)
            4 -> parent.inflate(ProfileWatchedInflater::invoke)
            5 -> parent.inflate(ProfileInfoInflater::invoke)
            0 -> parent.inflate(ItemGroupAllBinding::inflate)
            1 -> parent.inflate(ItemSmallVideoBinding::inflate)
            14 -> parent.inflate(ProfileBannerInflater::invoke)
            6 -> parent.inflate(BannerListInflater::invoke)
            7 -> parent.inflate(ProfileOtherInfosMenuInflater::invoke)
            8 -> parent.inflate(ProfileOtherInfosInflater::invoke)
            9 -> parent.inflate(ProfileFavoriteVideoInflater::invoke)
            10 -> parent.inflate(ProfileWatchedVideoInflater::invoke)
            11 -> parent.inflate(BannerShoppingInflater::invoke)
            12 -> parent.inflate(ProfilePlanItemInflater::invoke)
            13 -> parent.inflate(ProfileEditMenuInflater::invoke)
            else -> parent.inflate(ProfilePlanInflater::invoke)
        }
    }
}

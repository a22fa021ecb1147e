package com.zenlelor.fit.ui.lessons

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenlelor.fit.R

/** The actions of the lessons tab graph that leave LessonsHomeFragment. */
class LessonsHomeFragmentDirections private constructor() {
    companion object {
        fun toShop(): NavDirections = ActionOnlyNavDirections(R.id.toShop)
        fun toSearch(): NavDirections = ActionOnlyNavDirections(R.id.toSearch)
    }
}

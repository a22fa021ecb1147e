package com.zenlelor.fit.data.profile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The navigation argument of the plan detail screen: the plan to show, and whether it was just
 * made by the ask-coach screen.
 */
@Parcelize
data class PlanDetail(
    val planId: Int,
    val fromAskCoach: Boolean? = false,
) : Parcelable

package com.zenlelor.fit.ui.profile

import android.view.ViewGroup

/**
 * Builds the binder for one view type. The position argument is ignored.
 */
class ProfileAdapterFactory(val viewType: Int) : Function2<ViewGroup, Int, Any?> {
    override fun invoke(parent: ViewGroup, position: Int): Any? {
        // Each number from 0 to 14 maps to exactly one binder. Any other value, negative or 15 and
        // up, silently falls back to ProfilePlanAdapterBinder. A new type therefore needs its own
        // branch here, or it will render with the plan binder.
        return when (viewType) {
            3 -> parent.P { binding ->
                ProfileEditAdapterBinder(binding)
            }
            2 -> parent.P { binding ->
                ProfileFavoriteAdapterBinder(binding)
            }
            4 -> parent.P { binding ->
                ProfileWatchedAdapterBinder(binding)
            }
            5 -> parent.P { binding ->
                ProfileInfoAdapterBinder(binding)
            }
            0 -> parent.P { binding ->
                AllWatchedVideosBinder(binding)
            }
            1 -> parent.P { binding ->
                CourseListBinder(binding)
            }
            14 -> parent.P { binding ->
                ProfileBannerAdapterBinder(binding)
            }
            6 -> parent.P { binding ->
                ShowBannerListBinder(binding)
            }
            7 -> parent.P { binding ->
                ProfileOtherInfosThirdBinder(binding)
            }
            8 -> parent.P { binding ->
                ProfileOtherInfosSecondBinder(binding)
            }
            9 -> parent.P { binding ->
                ProfileFavoriteThirdBinder(binding)
            }
            10 -> parent.P { binding ->
                ProfileWatchedThirdBinder(binding)
            }
            11 -> parent.P { binding ->
                ShowBannerListThirdBinder(binding)
            }
            12 -> parent.P { binding ->
                ProfilePlanThirdBinder(binding)
            }
            13 -> parent.P { binding ->
                ProfileEditThirdBinder(binding)
            }
            else -> parent.P { binding ->
                ProfilePlanAdapterBinder(binding)
            }
        }
    }
}

/*
 * Routes clicks from several screens through one View.OnClickListener. The constructor stores the
 * host screen, the bound item, an index and a kind code, and onClick switches on the kind and
 * casts those values to the types each handler needs. Kind 0 shares a series from
 * SerieDetailActivity, kinds 1 and 3 handle live-lesson cards, kinds 2 and 4 open an e-commerce
 * banner link, and any other kind opens a profile page by index. Live and banner handlers log a
 * Firebase Analytics event first, then pick a broadcast, a host method, a web page or a dialog
 * from the login state and the item's flags.
 */
package app.ui.binding

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import colors.ColorResUtils
import com.zenlelor.fit.R
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.data.courses.Live
import com.zenlelor.fit.data.home.Ecommerce
import com.zenlelor.fit.ui.category.SerieDetailActivity
import com.zenlelor.fit.ui.home.HomeFragment
import com.zenlelor.fit.ui.lessons.LessonsHomeFragment
import com.zenlelor.fit.ui.profile.ProfileFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import web.UrlOpener

/**
 * Click listener shared by the series, home, lessons and profile screens; [kind] picks the handler.
 */
class ItemClickListener(
    @JvmField val target: Any?,
    @JvmField val value: Any?,
    @JvmField val position: Int,
    @JvmField val kind: Int
) : View.OnClickListener {

    /**
     * The unused casts on view still act as checks: a null view or a view of another class throws
     * before any handler code runs. The same holds for target and value, which must match what the
     * chosen kind expects.
     */
    override fun onClick(view: View?) {
        // Only the kind code given at construction selects the branch, so the caller must pair it
        // with a matching target and value.
        when (kind) {
            0 -> {
                // Note: This is for SerieDetailActivity share
                view as MaterialButton
                target as SerieDetailActivity
                // Joins the footer text, the course author's name and a deep link with position in
                // the id slot. When author or its name is null, the safe call yields null, which
                // string templates print as the text null.
                val shareMsg = "${target.binding.footerText.text} - ${(value as Course).author?.name} - https://app.adjust.com/ADJUST_TRACKER_TOKEN?deep_link=workoutstudio://serie?id=$position"
                UrlOpener.shareText(target, shareMsg, target.getString(R.string.share_text))
            }
            1 -> {
                // Live item cards in HomeFragment
                view as View
                target as HomeFragment
                val ctx = target.requireContext()
                // The event is logged before the flags are read, so every tap is counted even when
                // no branch below matches. A null title is sent as an empty string, and position
                // is widened to Long for the bundle.
                target.analyticsNavigator.getAnalytics(ctx).firebaseAnalytics.logEvent("homepage_livestreams_click", Bundle().apply {
                    putString("name", (value as Live).title ?: "")
                    putLong("position", position.toLong())
                })
                val live = value as Live
                // The first matching condition wins, so the order matters. A live with isActive 1,
                // isTestIn 1 and isTestActive 1 takes the first branch, never the test branches.
                // With isActive 0 and isTestActive 2, no condition matches and only the analytics
                // event happens.
                when {
                    live.isActive == 1 -> {
                        // Logged-in users on a host with hasFeaturedBanner set go straight to the
                        // broadcast by roomCode. Other logged-in users go through the fragment's
                        // trackEvent, which takes userRoomCode instead. Logged-out users get the
                        // dialog.
                        if (target.hasFeaturedBanner && target.viewModel.session.isLoggedIn()) {
                            target.navigator.openLiveBroadcast(target.requireActivity(), live.roomCode ?: "")
                        } else if (target.viewModel.session.isLoggedIn()) {
                            // Each nullable field is replaced by an empty string, so trackEvent
                            // never receives null.
                            target.trackEvent(target.requireActivity(), live.userRoomCode ?: "", live.author?.name ?: "", live.title ?: "", live.couponCode ?: "")
                        } else if (!target.viewModel.session.isLoggedIn()) {
                            target.showChildDialog()
                        }
                    }
                    // This covers a live that is neither active nor test-active. Logged-in users
                    // are sent to a web calendar page, and logged-out users see the same dialog as
                    // above.
                    live.isActive == 0 && live.isTestActive == 0 -> {
                        if (target.viewModel.session.isLoggedIn()) {
                            if (live.isPaidIn == 0) {
                                UrlOpener.openUrl(target.requireActivity(), "https://www.workout-studio.example/mobil-takvim?utm_source=app&utm_medium=canli-ders&utm_campaign=canli-ders-uye-degil-09092024", ColorResUtils.getColor(target.requireActivity(), android.R.color.white), ColorResUtils.getColor(target.requireActivity(), android.R.color.white))
                            } else UrlOpener.openUrl(target.requireActivity(), "https://www.workout-studio.example/mobil-takvim?utm_source=app&utm_medium=canli-ders&utm_campaign=canli-ders-uye-degil-09092024", ColorResUtils.getColor(target.requireActivity(), android.R.color.white), ColorResUtils.getColor(target.requireActivity(), android.R.color.white))
                        } else target.showChildDialog()
                    }
                    // A test-active live the user has joined is handled like an active one. The
                    // difference is that a logged-in user without the banner reaches trackEvent
                    // only if isPaidIn is 1 or isPaid is 0. Otherwise the user is sent to the web
                    // page.
                    live.isTestIn == 1 && live.isTestActive == 1 -> {
                        if (target.hasFeaturedBanner && target.viewModel.session.isLoggedIn()) {
                            target.navigator.openLiveBroadcast(target.requireActivity(), live.roomCode ?: "")
                        } else if (target.viewModel.session.isLoggedIn()) {
                            if (live.isPaidIn == 1 || live.isPaid == 0) {
                                target.trackEvent(target.requireActivity(), live.userRoomCode ?: "", live.author?.name ?: "", live.title ?: "", live.couponCode ?: "")
                            } else UrlOpener.openUrl(target.requireActivity(), "https://www.workout-studio.example/mobil-takvim?utm_source=app&utm_medium=canli-ders&utm_campaign=canli-ders-uye-09092024", ColorResUtils.getColor(target.requireActivity(), android.R.color.white), ColorResUtils.getColor(target.requireActivity(), android.R.color.white))
                        } else target.showChildDialog()
                    }
                    // A test-active live the user has not joined never opens in the app. It leads
                    // only to the web page or the dialog.
                    live.isTestIn == 0 && live.isTestActive == 1 -> {
                        if (target.viewModel.session.isLoggedIn()) {
                            UrlOpener.openUrl(target.requireActivity(), "https://www.workout-studio.example/mobil-takvim?utm_source=app&utm_medium=canli-ders&utm_campaign=canli-ders-uye-09092024", ColorResUtils.getColor(target.requireActivity(), android.R.color.white), ColorResUtils.getColor(target.requireActivity(), android.R.color.white))
                        } else target.showChildDialog()
                    }
                }
            }
            2 -> {
                // Ecommerce banner in HomeFragment
                view as ImageView
                target as HomeFragment
                // Same event name and bundle layout as the live cards, but with the banner's
                // title.
                target.analyticsNavigator.getAnalytics(target.requireActivity()).firebaseAnalytics.logEvent("homepage_main_banner_click", Bundle().apply {
                    putString("name", (value as Ecommerce).title ?: "")
                    putLong("position", position.toLong())
                })
                // The banner's link is opened with white passed for both colour arguments. A null
                // link becomes an empty string.
                UrlOpener.openUrl(target.requireActivity(), (value as Ecommerce).link ?: "", ColorResUtils.getColor(target.requireActivity(), android.R.color.white), ColorResUtils.getColor(target.requireActivity(), android.R.color.white))
            }
            // Mirrors kind 1 for LessonsHomeFragment, with these swaps: hasMorePages replaces
            // hasFeaturedBanner, logEvent replaces trackEvent, and bindChildFragmentManager
            // replaces showChildDialog. A change to either branch likely needs the same change
            // here.
            3 -> {
                // Live item cards in LessonsHomeFragment
                view as View
                target as LessonsHomeFragment
                val ctx = target.requireContext()
                target.analyticsNavigator.getAnalytics(ctx).firebaseAnalytics.logEvent("homepage_livestreams_click", Bundle().apply {
                    putString("name", (value as Live).title ?: "")
                    putLong("position", position.toLong())
                })
                val live = value as Live
                when {
                    live.isActive == 1 -> {
                        // The login check is repeated in each condition, so the session is queried
                        // again on every step of this chain.
                        if (target.hasMorePages && target.viewModel.session.isLoggedIn()) {
                            target.navigator.openLiveBroadcast(target.requireActivity(), live.roomCode ?: "")
                        } else if (target.viewModel.session.isLoggedIn()) {
                            target.logEvent(target.requireActivity(), live.userRoomCode ?: "", live.author?.name ?: "", live.title ?: "", live.couponCode ?: "")
                        } else if (!target.viewModel.session.isLoggedIn()) {
                            target.bindChildFragmentManager()
                        }
                    }
                    live.isActive == 0 && live.isTestActive == 0 -> {
                        if (target.viewModel.session.isLoggedIn()) {
                            if (live.isPaidIn == 0) {
                                UrlOpener.openUrl(target.requireActivity(), "https://www.workout-studio.example/mobil-takvim?utm_source=app&utm_medium=canli-ders&utm_campaign=canli-ders-uye-degil-09092024", ColorResUtils.getColor(target.requireActivity(), android.R.color.white), ColorResUtils.getColor(target.requireActivity(), android.R.color.white))
                            } else UrlOpener.openUrl(target.requireActivity(), "https://www.workout-studio.example/mobil-takvim?utm_source=app&utm_medium=canli-ders&utm_campaign=canli-ders-uye-degil-09092024", ColorResUtils.getColor(target.requireActivity(), android.R.color.white), ColorResUtils.getColor(target.requireActivity(), android.R.color.white))
                        } else target.bindChildFragmentManager()
                    }
                    live.isTestIn == 1 && live.isTestActive == 1 -> {
                        if (target.hasMorePages && target.viewModel.session.isLoggedIn()) {
                            target.navigator.openLiveBroadcast(target.requireActivity(), live.roomCode ?: "")
                        } else if (target.viewModel.session.isLoggedIn()) {
                            // As in kind 1, isPaidIn 1 or isPaid 0 lets a logged-in user into the
                            // host's logEvent. Otherwise the web page opens.
                            if (live.isPaidIn == 1 || live.isPaid == 0) {
                                target.logEvent(target.requireActivity(), live.userRoomCode ?: "", live.author?.name ?: "", live.title ?: "", live.couponCode ?: "")
                            } else UrlOpener.openUrl(target.requireActivity(), "https://www.workout-studio.example/mobil-takvim?utm_source=app&utm_medium=canli-ders&utm_campaign=canli-ders-uye-09092024", ColorResUtils.getColor(target.requireActivity(), android.R.color.white), ColorResUtils.getColor(target.requireActivity(), android.R.color.white))
                        } else target.bindChildFragmentManager()
                    }
                    live.isTestIn == 0 && live.isTestActive == 1 -> {
                        if (target.viewModel.session.isLoggedIn()) {
                            UrlOpener.openUrl(target.requireActivity(), "https://www.workout-studio.example/mobil-takvim?utm_source=app&utm_medium=canli-ders&utm_campaign=canli-ders-uye-09092024", ColorResUtils.getColor(target.requireActivity(), android.R.color.white), ColorResUtils.getColor(target.requireActivity(), android.R.color.white))
                        } else target.bindChildFragmentManager()
                    }
                }
            }
            4 -> {
                // Ecommerce banner in LessonsHomeFragment
                view as ImageView
                target as LessonsHomeFragment
                target.analyticsNavigator.getAnalytics(target.requireActivity()).firebaseAnalytics.logEvent("homepage_main_banner_click", Bundle().apply {
                    putString("name", (value as Ecommerce).title ?: "")
                    putLong("position", position.toLong())
                })
                // Opens the banner's link just as kind 2 does, with the activity taken from
                // LessonsHomeFragment.
                UrlOpener.openUrl(target.requireActivity(), (value as Ecommerce).link ?: "", ColorResUtils.getColor(target.requireActivity(), android.R.color.white), ColorResUtils.getColor(target.requireActivity(), android.R.color.white))
            }
            else -> {
                // Text item in ProfileFragment
                view as MaterialTextView
                // Reached for every kind outside 0 to 4, for example 5 or -1, so any unknown code
                // is treated as a profile text item.
                target as ProfileFragment
                val context = target.requireContext()
                @Suppress("UNCHECKED_CAST")
                val arrayOfSubjects = value as Array<String>
                // position indexes the subject array and must lie within its bounds, or the read
                // throws. The third argument is true only for the first entry; for example,
                // position 0 passes arrayOfSubjects[0] with true, and position 2 passes
                // arrayOfSubjects[2] with false.
                target.tracker.openPage(context, arrayOfSubjects[position], position == 0)
            }
        }
    }
}

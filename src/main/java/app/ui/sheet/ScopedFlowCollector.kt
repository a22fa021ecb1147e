/*
 * Routes each value collected from a Kotlin flow to one handler, chosen by the integer kind fixed
 * at construction, so one FlowCollector class serves several screens and several flow operators.
 * Kinds 0, 1, 4, 5 and 6 cast each value to CreatePlanUiState and update the screen held in
 * target, with holder as that screen's view binding. Kinds 2 and 3 work over a downstream
 * collector or a result reference, and kind 7 passes values to a paging loader. The meaning of
 * target and holder depends on kind alone, so a mismatched pair shows up only as a
 * ClassCastException at the first emit.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.sheet

import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.paging.LoadType
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.zenlelor.fit.extensions.loadImage
import com.zenlelor.fit.extensions.getTextLineCount as makeLinkClickable
import com.zenlelor.fit.ui.askcoach.AskCoachFragment
import com.zenlelor.fit.ui.auth.login.LoginFragment
import com.zenlelor.fit.ui.page.PageActivity
import com.zenlelor.fit.ui.pro.ProDetailActivity
import com.zenlelor.fit.ui.pro.ViewHolderFactory
import com.zenlelor.fit.ui.profile.ProfileActivity
import com.zenlelor.fit.ui.profile.ProfileFragment
import com.zenlelor.fit.ui.profile.ProfileAdapterFactory
import com.onesignal.OneSignal
import app.databinding.AskCoachBinding
import app.databinding.ActivityPageBinding
import app.databinding.ActivityProDetailBinding
import app.databinding.FragmentLoginBinding
import com.zenlelor.fit.databinding.FragmentProfileBinding
import app.ui.common.Navigator
import app.ui.binding.ItemClickAction
import app.ui.binding.ListItemBinder
import adapter.ItemAdapterFactory as ListAdapterFactory
import adapter.ItemAdapterFactory
import extensions.hideKeyboard
import views.show
import app.pro.DescriptionExpandListener
import app.pro.ProDetailClickListener
import app.profile.actions.ProfileSectionBinder
import app.profile.actions.ProfileMenuBinder
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.data.profile.Plan
import app.profile.actions.AdjustIdListener
import app.result.CreatePlanUiState
import app.result.GenerateReportFailed
import app.result.GenerateReportSuccess
import app.result.TopBannerSuccess
import app.result.LoginSuccess
import app.result.RememberEmail
import app.result.PageDetailSuccess
import app.result.EducatorDetailSuccess
import app.result.ProfileSuccess
import app.result.ProfileRefreshEvent
import app.result.CreatePlanIdleState
import app.result.CreatePlanLoadingState
import app.courses.ui.CourseSectionBinder
import logging.AppLogger
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Flow collector shared by several screens; [kind] selects which screen or
 * flow operator the emitted values are handled for.
 */
class ScopedFlowCollector(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val holder: Any?,
) : FlowCollector<Any?> {

    /**
     * Fixes kind to 3 and stores downstream as target and action as holder, which is the layout
     * the kind 3 branch of emit casts back.
     */
    constructor(downstream: FlowCollector<Any?>, action: suspend (Any?) -> Unit) :
        this(downstream, 3, action)

    /**
     * Fixes kind to 2 with the predicate as target and the result reference as holder. After
     * collection the caller reads result.element, which keeps its earlier value if no element
     * matched.
     */
    constructor(predicate: suspend (Any?) -> Boolean, result: Ref.ObjectRef<Any?>) :
        this(predicate, 2, result)

    /**
     * Runs once per upstream value. Each call casts target, holder and value to whatever the
     * current kind expects, so nothing is checked until that cast runs.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> emitAskCoach(value as CreatePlanUiState)
            1 -> emitLogin(value as CreatePlanUiState)
            2 -> {
                // Stores the first value matching the predicate and stops collection
                val predicate = target as suspend (Any?) -> Boolean
                // The predicate may suspend. On the first true result the value is stored and the
                // thrown exception leaves emit, so no later value is ever tested.
                if (predicate(value)) {
                    (holder as Ref.ObjectRef<Any?>).element = value
                    throw AbortFlowException(this)
                }
            }
            3 -> {
                // Runs the action, then forwards the value downstream
                val action = holder as suspend (Any?) -> Unit
                // The downstream emit comes after the action, so if the action throws, the value
                // is not forwarded.
                action(value)
                (target as FlowCollector<Any?>).emit(value)
            }
            4 -> emitLessonsPaged(value as CreatePlanUiState)
            5 -> emitProDetail(value as CreatePlanUiState)
            6 -> emitProfile(value as CreatePlanUiState)
            // Here target is the loader, holder must be a LoadType and the value the load hint.
            7 -> (target as suspend (LoadType, Any?) -> Unit)(holder as LoadType, value)
            else -> {
                // Maps the stored preferences to the session data sent downstream
                val preferences = value as Preferences
                // Preferences returns null for an absent key, so the session id is null when
                // no session is stored. This branch handles every kind outside 0 to 7.
                val sessionData = preferences[stringPreferencesKey("session_id")]
                (target as FlowCollector<Any?>).emit(sessionData)
            }
        }
    }

    // ---- AskCoachFragment ----
    private fun emitAskCoach(state: CreatePlanUiState) {
        // Here target is the AskCoachFragment and holder is an AskCoachBinding. The fragment's own
        // binding and the holder binding are both used in the failure branch.
        val fragment = target as AskCoachFragment
        when (state) {
            is GenerateReportFailed -> {
                // A failed report clears the loading flag, shows the upper-cased message in the
                // error layout, closes the shared loading dialog and takes focus off the prompt
                // input.
                fragment.isLoading = false
                fragment.binding.errorText.text = state.message.uppercase()
                fragment.binding.errorLayout.visibility = View.VISIBLE
                Navigator.dismissLoading()
                ((holder as AskCoachBinding).promptInput.clearFocus())
            }
            is TopBannerSuccess -> {
                // The user name with a trailing comma is the format argument for a string
                // resource. For example, the name Ada gives the argument "Ada,".
                val userName = state.body.userName
                fragment.binding.welcomeText.text =
                    fragment.getString(2132017710, "$userName,")
            }
            is GenerateReportSuccess -> {
                // The response is stored on the fragment and isLoading is set to true before
                // setupUIForGeneratedPlan runs, so that method can read both.
                val response = state.body
                fragment.generatePlanResponse = response
                fragment.isLoading = true
                fragment.setupUIForGeneratedPlan(response)
            }
            else -> AppLogger.getInstance().log(state.toString())
        }
    }

    // ---- LoginFragment ----
    private fun emitLogin(state: CreatePlanUiState) {
        // holder is the login binding and target the LoginFragment. The login button serves only
        // as the view the keyboard is hidden from.
        val binding = holder as FragmentLoginBinding
        val loginButton = binding.loginButton
        val fragment = target as LoginFragment
        when (state) {
            is CreatePlanLoadingState -> {
                // The loading dialog is shown on the host activity's fragment manager.
                // requireActivity throws if the fragment is not attached.
                val fragmentManager = fragment.requireActivity().supportFragmentManager
                Navigator.showLoading(fragmentManager)
                loginButton.hideKeyboard()
            }
            is CreatePlanIdleState -> {
                Navigator.dismissLoading()
                loginButton.hideKeyboard()
            }
            is LoginSuccess -> {
                // On success the dialog is closed first. A local broadcast with action event.post
                // and boolean extra data.type set to true is then sent inside the app process, and
                // the login is tracked in Adjust and in the app's analytics.
                Navigator.dismissLoading()
                val context = fragment.requireContext()
                val intent = Intent("event.post")
                intent.putExtra("data.type", true)
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                val analytics = Navigator.getAnalytics(fragment.requireContext())
                Adjust.trackEvent(AdjustEvent("ADJUST_LOGIN_EVENT_TOKEN"))
                analytics.trackEvent("login")
                // retryAction is optional and runs after tracking. Only a ProfileActivity host
                // then opens the main screen; other hosts stay where they are.
                fragment.retryAction?.invoke()
                if (fragment.activity is ProfileActivity)
                    Navigator.openMain(fragment.requireContext())
            }
            is RememberEmail -> {
                // A remembered email fills the field and ticks the checkbox, and the loading
                // dialog is left untouched.
                binding.emailInput.setText(state.email)
                binding.rememberMeCheck.isChecked = true
            }
            else -> AppLogger.getInstance().log(state.toString())
        }
    }

    // ---- PageActivity ----
    private fun emitLessonsPaged(state: CreatePlanUiState) {
        // Every state except CreatePlanLoadingState closes the loading dialog here, including
        // unknown states.
        val activity = target as PageActivity
        when (state) {
            is CreatePlanLoadingState -> Navigator.showLoading(activity.supportFragmentManager)
            is CreatePlanIdleState -> Navigator.dismissLoading()
            is PageDetailSuccess -> {
                Navigator.dismissLoading()
                val binding = holder as ActivityPageBinding
                binding.toolbar.title = state.response.title
                // A null contentLink loads an empty-string URL rather than skipping the load.
                binding.webView.loadUrl(state.response.contentLink ?: "")
            }
            else -> Navigator.dismissLoading()
        }
    }

    // ---- ProDetailActivity ----
    private fun emitProDetail(state: CreatePlanUiState) {
        // As on the page screen, every state except loading closes the dialog. The success branch
        // fills the whole detail screen from a single response.
        val activity = target as ProDetailActivity
        when (state) {
            is CreatePlanLoadingState -> Navigator.showLoading(activity.supportFragmentManager)
            is CreatePlanIdleState -> Navigator.dismissLoading()
            is EducatorDetailSuccess -> {
                Navigator.dismissLoading()
                val eduDetail = state.response
                val analytics = Navigator.getAnalytics(activity)
                // String concatenation on nullable parts writes missing parts as the text null.
                // For example, a first name Ada with no last name gives "Ada null".
                val proName = (eduDetail.educator?.firstname + " " + eduDetail.educator?.lastname)
                val bundle = Bundle()
                bundle.putString("screen_name", "Professional Detail")
                bundle.putString("professional_name", proName)
                // The screen_view event, carrying the screen name and professional name, is logged
                // before any view is bound.
                analytics.tracker.logEvent("screen_view", bundle)
                val binding = holder as ActivityProDetailBinding
                // A drawable resource is passed as the fallback image for the avatar.
                binding.avatarImage.loadImage(
                    eduDetail.educator?.avatar,
                    ContextCompat.getDrawable(activity, 2131231117)
                )
                val live = eduDetail.live
                // A non-empty live list gives the avatar a stroke whose width and colour come from
                // resources. A null or empty list leaves the stroke as it already was.
                if (live != null && live.isNotEmpty()) {
                    val strokeWidth = activity.resources.getDimensionPixelSize(2131165427).toFloat()
                    binding.avatarImage.strokeWidth = strokeWidth
                    binding.avatarImage.strokeColor =
                        ColorStateList.valueOf(activity.getColor(2131099728))
                }
                binding.nameText.text =
                    (eduDetail.educator?.firstname + " " + eduDetail.educator?.lastname)
                // The Instagram handle is lower-cased, while the TikTok and Twitter handles are
                // shown exactly as received.
                binding.instagramText.text = eduDetail.educator?.social?.instagram?.lowercase()
                binding.tiktokText.text = eduDetail.educator?.social?.tiktok
                binding.twitterText.text = eduDetail.educator?.social?.twitter
                // Each social view is made visible only when its handle is non-empty. A view that
                // is already visible is never hidden again, even when the new handle is empty.
                if (binding.instagramText.visibility != View.VISIBLE) {
                    val instagram = eduDetail.educator?.social?.instagram
                    if (instagram != null && instagram.isNotEmpty())
                        binding.instagramText.visibility = View.VISIBLE
                }
                // The Instagram click action is attached whether or not the view is visible.
                binding.instagramText.setOnClickListener(
                    ItemClickAction(activity, eduDetail, binding, 4)
                )
                if (binding.tiktokText.visibility != View.VISIBLE) {
                    val tiktok = eduDetail.educator?.social?.tiktok
                    if (tiktok != null && tiktok.isNotEmpty())
                        binding.tiktokText.visibility = View.VISIBLE
                }
                if (binding.twitterText.visibility != View.VISIBLE) {
                    val twitter = eduDetail.educator?.social?.twitter
                    if (twitter != null && twitter.isNotEmpty())
                        binding.twitterText.visibility = View.VISIBLE
                }
                // A null description becomes an empty bio. On API 24 and later the HTML is parsed
                // in compact mode; older versions use the one-argument form.
                val professionalBio = eduDetail.educator?.description ?: ""
                @Suppress("DEPRECATION")
                val spanned: Spanned =
                    if (Build.VERSION.SDK_INT >= 24)
                        Html.fromHtml(professionalBio, Html.FROM_HTML_MODE_COMPACT)
                    else
                        Html.fromHtml(professionalBio)
                binding.descriptionText.setText(spanned)
                // The plain text of the rendered bio, not the raw HTML, is passed along with the
                // activity's lifecycleScope and an expand listener.
                binding.descriptionText.makeLinkClickable(
                    activity.lifecycleScope,
                    binding.descriptionText.text.toString(),
                    DescriptionExpandListener(binding, activity, eduDetail)
                )
                binding.titleText.text = (eduDetail.educator?.title)
                val educator = eduDetail.educator
                // Coupon views are revealed only when an educator exists and has at least one
                // coupon, and only the first coupon is shown. Otherwise those views keep their
                // earlier state.
                if (educator != null) {
                    val coupons = educator.coupons
                    if (coupons != null && coupons.isNotEmpty()) {
                        binding.couponCodeText.show()
                        binding.couponDescriptionText.show()
                        binding.couponDescriptionText.text = coupons.getOrNull(0)?.description
                        binding.couponCodeText.text = coupons.getOrNull(0)?.coupon
                        binding.couponCodeText.setOnClickListener(
                            ProDetailClickListener(activity, eduDetail, 0)
                        )
                    }
                }
                // A null course list becomes an empty list, so the course adapter is replaced on
                // every success.
                val courses = eduDetail.courses ?: emptyList()
                val courseAdapter = ItemAdapterFactory.create(
                    courses,
                    ViewHolderFactory(2),
                    CourseSectionBinder(activity, eduDetail, binding, 3)
                )
                binding.coursesList.adapter = courseAdapter
            }
            else -> Navigator.dismissLoading()
        }
    }

    // ---- ProfileFragment ----
    private fun emitProfile(state: CreatePlanUiState) {
        // target is the ProfileFragment. holder is cast to the profile binding only inside the
        // branches that use it.
        val fragment = target as ProfileFragment
        when (state) {
            is CreatePlanLoadingState -> Navigator.showLoading(fragment.childFragmentManager)
            is CreatePlanIdleState -> Navigator.dismissLoading()
            is ProfileSuccess -> {
                val versionView = (holder as FragmentProfileBinding)
                Navigator.dismissLoading()
                // versionName starts empty and stays empty if the package lookup throws.
                // PackageInfo.versionName may also be null; either way, the value is passed as the
                // format argument.
                var versionName: String? = ""
                try {
                    versionName = fragment.requireContext().packageManager
                        .getPackageInfo(fragment.requireContext().packageName, 0).versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                versionView.versionText.text =
                    fragment.getString(2132017193, versionName)
                // All existing sections are removed before new ones are added, so repeated
                // successes rebuild the list instead of appending to it.
                val profileAdapter = fragment.profileAdapter
                for (adapter in profileAdapter.adapters)
                    profileAdapter.removeAdapter(adapter)
                val succIdle: ProfileSuccess = state
                val profileResponse = succIdle.response
                if (profileResponse != null) {
                    // The push identity is reset with logout and then set with login. A null
                    // customerId reaches login as the string "null", because toString is called on
                    // the null result.
                    OneSignal.logout()
                    // Missing email or first name tags become empty strings. The phone tag is
                    // always the fixed "+90" prefix followed by the telephone, so a missing number
                    // yields just the prefix.
                    val hashMap = mapOf(
                        Pair("email", profileResponse.user?.email ?: ""),
                        Pair("phone", "+90" + (profileResponse.user?.telephone ?: "")),
                        Pair("first_name", profileResponse.user?.firstname ?: "")
                    )
                    OneSignal.login(profileResponse.user?.customerId?.let {
                        java.lang.Integer(it)
                    }.toString())
                    OneSignal.User.addTags(hashMap)
                    // The Adjust id is delivered later through the listener. The push token of the
                    // current subscription is handed to Adjust with the fragment's context, which
                    // is nullable.
                    Adjust.getAdid(AdjustIdListener())
                    Log.i("ONE", OneSignal.User.onesignalId)
                    Log.i("ONE", OneSignal.User.externalId)
                    Adjust.setPushToken(
                        OneSignal.User.pushSubscription.token,
                        fragment
                            .context
                    )
                    // The user section wraps the user in FragmentActions with the number 17 and
                    // binds it together with the profile's live list.
                    val userSection =
                        ListAdapterFactory.create(
                            FragmentActions(
                                17,
                                profileResponse.user
                            ),
                            ProfileAdapterFactory(5),
                            ListItemBinder(
                                fragment,
                                5,
                                profileResponse.live
                            )
                        )
                    profileAdapter.addAdapter(userSection)
                }
                // Sections are added in a fixed order: user, plans, lessons, favorites, campaign,
                // menu and finally sign-out. Each of the first six depends on its data being
                // present or non-empty.
                val plans = succIdle.plans
                if (plans.isNotEmpty()) {
                    val title = fragment.getString(2132017214)
                    if (plans.isNotEmpty()) {
                        profileAdapter.addAdapter(
                            ListAdapterFactory.create(
                                listOf(Unit),
                                ProfileAdapterFactory(2),
                                ProfileSectionBinder.plansSectionBinder(fragment, plans as List<Plan>)
                            )
                        )
                    }
                }
                // A null profile response skips the lessons section, while an empty but non-null
                // lessons list still adds it.
                val lessons = profileResponse?.lessons
                if (lessons != null) {
                    profileAdapter.addAdapter(
                        ListAdapterFactory.create(
                            listOf(Unit),
                            ProfileAdapterFactory(4),
                            ProfileSectionBinder.lessonsSectionBinder(
                                fragment,
                                lessons
                            )
                        )
                    )
                }
                // Favorites and campaign both use coursesSectionBinder, but each uses a different
                // ProfileAdapterFactory number.
                if (succIdle.favorites.isNotEmpty())
                    profileAdapter.addAdapter(
                        ListAdapterFactory.create(
                            listOf(Unit),
                            ProfileAdapterFactory(15),
                            ProfileSectionBinder.coursesSectionBinder(fragment, succIdle.favorites as List<Course>)
                        )
                    )
                // The campaign section is added only when the campaign list is non-empty, and it
                // goes after favorites.
                if (succIdle.campaign.isNotEmpty())
                    profileAdapter.addAdapter(
                        ListAdapterFactory.create(
                            listOf(Unit),
                            ProfileAdapterFactory(2),
                            ProfileSectionBinder.coursesSectionBinder(fragment, succIdle.campaign as List<Course>)
                        )
                    )
                // The menu section needs a non-null user, so it is absent whenever the profile
                // response or its user is null.
                val user = profileResponse?.user
                if (user != null)
                    profileAdapter.addAdapter(
                        ListAdapterFactory.create(
                            listOf(Unit),
                            ProfileAdapterFactory(3),
                            ProfileMenuBinder.menuSectionBinder(
                                fragment,
                                user
                            )
                        )
                    )
                // The sign-out entry is added on every success, even when there is no profile
                // response.
                profileAdapter.addAdapter(with(ProfileFragment) { fragment.createSignOutLauncher() })
            }
            is ProfileRefreshEvent -> {
                // A refresh event never touches the loading dialog. It replaces all sections with
                // the sign-in and sign-out entries, then sets the version text the same way as the
                // success branch.
                val versionView = (holder as FragmentProfileBinding)
                val oldAdapters = fragment.profileAdapter.adapters
                for (adapter in oldAdapters)
                    fragment.profileAdapter.removeAdapter(adapter)
                val profileAdapter = fragment.profileAdapter
                profileAdapter.addAdapter(with(ProfileFragment) { fragment.createSignInLauncher() })
                profileAdapter.addAdapter(with(ProfileFragment) { fragment.createSignOutLauncher() })
                var versionName: String? = ""
                try {
                    versionName = fragment.requireContext().packageManager
                        .getPackageInfo(fragment.requireContext().packageName, 0).versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                versionView.versionText.setText(
                    fragment.getString(2132017193, versionName)
                )
            }
            else -> {
                (holder as FragmentProfileBinding)
                // Any other state only closes the dialog, after the holder cast has already
                // checked the binding type.
                Navigator.dismissLoading()
            }
        }
    }
}

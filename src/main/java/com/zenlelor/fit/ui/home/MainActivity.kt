package com.zenlelor.fit.ui.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.D_2
import androidx.lifecycle.Z_2
import androidx.navigation.e_2
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import bottomnav.CatDest
import com.zenlelor.fit.R
import com.zenlelor.fit.data.courses.Category
import com.zenlelor.fit.data.courses.CategoryFragmentArguments
import com.zenlelor.fit.data.courses.TagContent
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.courses.ui.ToCategoryFragmentAction
import app.databinding.IconLabelBinding
import extensions.hide
import extensions.show
import app.listeners.h_2
import kotlin.jvm.internal.Ref
import n0.N_2
import n0.a_2
import navhost.createNavHostFragment
import app.ui.common.Navigator
import repository.HomeRepository

/**
 * Hosts one NavHostFragment per bottom tab and routes deep links with host "tag" or "category" to
 * the category screen.
 */
class MainActivity : h_2(), E9.b_2 {
    private var injected = false
    private var componentHolder: t7.c_2? = null

    init {
        j(HomeRepository(this, 5))
    }

    private val navigatorHelper = Navigator(2)

    override fun b(): Any = componentManager().b()

    override fun d(): Z_2 = Ba.d_2.c(this, super.d())

    override fun onCreate(savedInstanceState: Bundle?) {
        // inject calls super.onCreate itself, so it must come first and super.onCreate must not be
        // called again here.
        inject(savedInstanceState)
        val view = layoutInflater.inflate(2131558437, null, false)
        // Holds the id checked next, so the exception at the end names the first required view
        // that is absent.
        var missingId = 2131361936
        val bottomAppBar = ViewBindings.findChildViewById<BottomAppBar>(view, 2131361936)
        if (bottomAppBar != null) {
            missingId = 2131361938
            val bottomNavigationView =
                ViewBindings.findChildViewById<BottomNavigationView>(view, 2131361938)
            if (bottomNavigationView != null) {
                missingId = R.id.nav_fragment_container
                if (ViewBindings.findChildViewById<FragmentContainerView>(
                        view,
                        R.id.nav_fragment_container
                    ) != null
                ) {
                    val root = view as ConstraintLayout
                    binding = IconLabelBinding(root, bottomAppBar, bottomNavigationView, 0)
                    setContentView(root)
                    // On a restore, onRestoreInstanceState builds the controller instead, after
                    // onCreate has returned.
                    if (savedInstanceState == null) {
                        navController = setupNavController()
                    }

                    // Deep links: host "tag" or "category" with an "id" query parameter
                    Log.d("TAG", "onCreate: ${intent.data?.host}")
                    if (intent.data?.host == "tag") {
                        Log.d("TAG", "onCreate: tag ${intent.data?.host}")
                        // A missing id gives null, and a non-numeric id throws
                        // NumberFormatException. For example, host "tag" with id=12 opens the
                        // category screen with tag 12.
                        val tagId = intent.data?.getQueryParameter("id")?.toInt()
                        // After a restore, navController is not yet set at this point, so the deep
                        // link is skipped instead of throwing.
                        val controller =
                            if (::navController.isInitialized) navController.d() as e_2? else null
                        if (controller != null) {
                            navigateToCategory(
                                controller,
                                CategoryFragmentArguments(null, TagContent(tagId, "", null))
                            )
                        }
                    }
                    if (intent.data?.host == "category") {
                        Log.d("TAG", "onCreate: category ${intent.data?.host}")
                        val categoryId = intent.data?.getQueryParameter("id")?.toInt()
                        val controller =
                            if (::navController.isInitialized) navController.d() as e_2? else null
                        if (controller != null) {
                            navigateToCategory(
                                controller,
                                CategoryFragmentArguments(
                                    Category("", null, categoryId, null, null)
                                )
                            )
                        }
                    }
                    // Returning here skips the missing-view exception below.
                    return
                }
            }
        }
        // Reached only when one of the three views checked above is absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the value inject stored in the holder.
        componentHolder?.b = null
    }

    /**
     * Unlike onCreate, this relies on navController already being set by onCreate or
     * onRestoreInstanceState.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.d("TAG", "onNewIntent: ${intent?.data.toString()}")
        if (intent != null) {
            val data: Uri? = intent.data
            if (data != null) {
                when (data.host) {
                    "tag" -> {
                        val tagId = data.getQueryParameter("id")?.toInt()
                        val controller =
                            navController.d() as e_2?

                        if (controller != null) {
                            navigateToCategory(
                                controller,
                                CategoryFragmentArguments(null, TagContent(tagId, "", null))
                            )
                        }
                    }

                    "category" -> {
                        val categoryId = data.getQueryParameter("id")?.toInt()
                        val controller =
                            navController.d() as e_2?

                        if (controller != null) {
                            navigateToCategory(
                                controller,
                                CategoryFragmentArguments(
                                    Category("", null, categoryId, null, null)
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Needed because onCreate skips setup when savedInstanceState is non-null.
        navController = setupNavController()
    }

    private val componentManagerLock = Any()

    /** Returns the component manager for this Activity. */
    fun componentManager(): C9.b_2 {
        // Double-checked locking on a @Volatile field makes only one manager per activity even
        // with concurrent callers.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = C9.b_2(this as Activity)
                }
            }
        }
        return componentManager as C9.b_2
    }

    companion object {
        /**
         * The tab at this index supplies startDestinationId.
         */
        const val defaultTabIndex = 0
    }

    fun navigateToCategory(
        controller: e_2,
        arguments: CategoryFragmentArguments
    ) {
        controller.m(
            ToCategoryFragmentAction(arguments)
        )
    }

    fun selectHomeTab() {
        (binding.labelView as BottomNavigationView).selectedItemId = R.id.destination_home_screen
    }

    private lateinit var binding: IconLabelBinding
    private lateinit var navController: D_2

    @Volatile
    private var componentManager: C9.b_2? = null

    fun inject(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the application is not an E9.b_2, componentHolder stays null and onDestroy has
        // nothing to clear.
        if (application !is E9.b_2) {
            return
        }
        val holder = componentManager().d()
        componentHolder = holder
        if (holder.F()) {
            holder.b = e()
        }
    }

    fun setupNavController(): D_2 {
        val bottomNav = binding.labelView as BottomNavigationView
        // Pairs of menu item id and navigation graph id
        val bottomNavigatonContents = listOf(
            R.id.destination_home_screen to 2131820548,
            R.id.destination_markets_screen to 2131820547,
            2131362475 to 2131820544,
            2131362484 to 2131820549,
            2131362485 to 2131820548
        )
        val fragmentManager = m()
        val intent = intent
        val onInvalidateCallback = MainActivityCallback(this)
        // LinkedHashMap keeps tab order when later code walks the tags.
        val idToTag = LinkedHashMap<Pair<Int, Int>, String>()
        // Holds the NavController of the selected tab.
        val fragmentController = D_2()

        val startDestinationId = Ref.IntRef()
        bottomNavigatonContents.forEachIndexed { index, (containerId, navigationActionResource) ->
            val fragmentTag = "bottomNavigation#" + index
            var navHostFragment = fragmentManager.D(fragmentTag) as NavHostFragment?
            if (navHostFragment == null) {
                navHostFragment = createNavHostFragment(navigationActionResource)
                val transaction = a_2(fragmentManager)
                transaction.h(
                    R.id.nav_fragment_container,
                    navHostFragment,
                    fragmentTag,
                    1
                )
                transaction.f()
            }
            // Use first defined item
            if (index == defaultTabIndex) {
                startDestinationId.element = navigationActionResource
            }
            idToTag[containerId to navigationActionResource] = fragmentTag
            if (bottomNav.selectedItemId == containerId) {
                fragmentController.h(navHostFragment.Z())
                // Only the first tab gets the extra l call.
                val usingCurrentStackAsFinal = index == 0
                val transaction = a_2(fragmentManager)
                transaction.b(N_2(7, navHostFragment))
                if (usingCurrentStackAsFinal) {
                    transaction.l(navHostFragment)
                }
                transaction.f()
            } else {
                val transaction = a_2(fragmentManager)
                transaction.g(navHostFragment)
                transaction.f()
            }
        }

        var originalTag =
            bottomNavigatonContents.firstOrNull { it.first == bottomNav.selectedItemId }?.let {
                idToTag[it.first to it.second]
            }
        val currentTag =
            bottomNavigatonContents.firstOrNull { it.second == startDestinationId.element }
                ?.let {
                    idToTag[it.first to it.second]
                }
        // These Ref holders are shared with CatDest, so it sees changes made later by the
        // selection listener.
        val shouldUsePreviousStackAsRoot = Ref.BooleanRef()
        // True while the selected tab is the default tab.
        shouldUsePreviousStackAsRoot.element = originalTag == currentTag

        bottomNav.setOnItemSelectedListener { item ->
            val selectedFragmentTag =
                bottomNavigatonContents.firstOrNull { it.first == item.itemId }?.let {
                    idToTag[it.first to it.second]
                }
            // Returning false leaves the bar's selection unchanged. Unknown items and the already
            // current tab are refused.
            if (selectedFragmentTag == null || originalTag == selectedFragmentTag) {
                false
            } else {
                val selectedFragment = fragmentManager.D(selectedFragmentTag) as NavHostFragment
                val transaction = a_2(fragmentManager)
                transaction.b(N_2(7, selectedFragment))
                transaction.l(selectedFragment)
                // Every other tab is passed to g in the same transaction, so the switch is
                // committed once.
                idToTag.values.forEach { tag ->
                    if (tag != selectedFragmentTag) {
                        fragmentManager.D(tag)?.let { transaction.g(it) }
                    }
                }
                transaction.f()
                // Updated after the commit so the next selection and CatDest compare against the
                // new tab.
                originalTag = selectedFragmentTag
                shouldUsePreviousStackAsRoot.element = originalTag == currentTag
                // Keeps fragmentController pointing at the controller of the tab now shown.
                fragmentController.h(selectedFragment.Z())
                onInvalidateCallback.onInvalidate()
                true
            }
        }

        // Acts only on a tab that is added and visible. Otherwise reselection does nothing.
        bottomNav.setOnNavigationItemReselectedListener { item ->
            val fragmentTag = idToTag.entries.firstOrNull { it.key.first == item.itemId }?.value
            val navHostFragment = fragmentTag?.let { fragmentManager.D(it) } as NavHostFragment?
            if (navHostFragment != null
                && navHostFragment.isAdded
                && navHostFragment.isVisible
            ) {
                navHostFragment.Z().j()
            }
        }

        // Select the tab whose graph handles the launching intent
        bottomNavigatonContents.map { it.second }.forEachIndexed { index, navigationActionResource ->
            val fragmentTag = "bottomNavigation#" + index
            var navHostFragment = fragmentManager.D(fragmentTag) as NavHostFragment?
            if (navHostFragment == null) {
                navHostFragment = createNavHostFragment(navigationActionResource)
                val transaction = a_2(fragmentManager)
                transaction.h(
                    R.id.nav_fragment_container,
                    navHostFragment,
                    fragmentTag,
                    1
                )
                transaction.f()
            }
            // Switches tabs only when this graph accepts the launching intent and its tab is not
            // already selected. Setting selectedItemId runs the selection listener above.
            if (navHostFragment.Z().i(intent) &&
                bottomNav.selectedItemId != navHostFragment.Z().g().D
            ) {
                bottomNav.selectedItemId = navHostFragment.Z().g().D
            }
        }

        val listener = CatDest(
            shouldUsePreviousStackAsRoot,
            fragmentManager,
            currentTag,
            bottomNav,
            idToTag,
            fragmentController,
            startDestinationId
        )
        // Register the back stack listener on the fragment manager
        if (fragmentManager.l == null) {
            fragmentManager.l = ArrayList()
        }
        fragmentManager.l.add(listener)

        return fragmentController
    }

    fun setBottomBarVisible(visible: Boolean) {
        if (visible) {
            (binding.iconView as BottomAppBar).show()
        } else {
            (binding.iconView as BottomAppBar).hide()
        }
    }
}

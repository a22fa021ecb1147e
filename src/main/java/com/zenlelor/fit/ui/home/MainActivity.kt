/*
 * Hosts the bottom-navigation shell: it builds the Hilt activity component, binds a layout holding
 * a bottom app bar, a bottom navigation view and a fragment container, and keeps one
 * NavHostFragment per tab in that container. setupNavController creates or finds those hosts by
 * tag, attaches only the selected one, and wires item selection, reselection and back stack
 * changes, publishing the visible tab's NavController through a MutableLiveData. Deep links whose
 * host is "tag" or "category" open the category screen on that controller, at launch and in
 * onNewIntent. Order matters: inject runs super.onCreate, the binding must be set before
 * setupNavController, and navController is assigned in onCreate on a fresh start or in
 * onRestoreInstanceState after recreation.
 */
package com.zenlelor.fit.ui.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import app.callbacks.ContextAvailableHandler
import bottomnav.CatDest
import com.zenlelor.fit.R
import com.zenlelor.fit.data.courses.Category
import com.zenlelor.fit.data.courses.CategoryFragmentArguments
import com.zenlelor.fit.data.courses.TagContent
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.courses.ui.ToCategoryFragmentAction
import app.databinding.IconLabelBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import views.hide
import views.show
import kotlin.jvm.internal.Ref
import navhost.createNavHostFragment
import app.ui.common.Navigator

class MainActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    private var injected = false
    /**
     * Kept so onDestroy can clear the saved-state holder that inject obtained.
     */
    private var componentHolder: SavedStateHandleHolder? = null

    init {
        addOnContextAvailableListener(ContextAvailableHandler(this, 5))
    }

    private val navigatorHelper = Navigator(2)

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * Hilt's activity factory wraps the default one, so ViewModels requested from this activity go
     * through the generated component.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come first: inject calls super.onCreate and sets up the component before any view
        // or fragment work.
        inject(savedInstanceState)
        val view = layoutInflater.inflate(2131558437, null, false)
        // Tracks the id of the view currently being checked; if any lookup returns null, control
        // falls through to the throw below with that id's resource name.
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
                    // After recreation the tab fragments already exist and onRestoreInstanceState
                    // builds the controller, so setup is done here only on a fresh start.
                    if (savedInstanceState == null) {
                        navController = setupNavController()
                    }

                    // Deep links: host "tag" or "category" with an "id" query parameter
                    Log.d("TAG", "onCreate: ${intent.data?.host}")
                    if (intent.data?.host == "tag") {
                        Log.d("TAG", "onCreate: tag ${intent.data?.host}")
                        // A missing or non-numeric id gives null. For example, host "tag" with
                        // id=12 opens the category screen with tag 12.
                        val tagId = intent.data?.getQueryParameter("id")?.toIntOrNull()
                        // On a restored start navController is not yet assigned here, so the
                        // lateinit is checked to avoid an access error and the deep link is
                        // skipped.
                        val controller =
                            if (::navController.isInitialized) navController.value else null
                        if (controller != null) {
                            navigateToCategory(
                                controller,
                                CategoryFragmentArguments(null, TagContent(tagId, "", null))
                            )
                        }
                    }
                    if (intent.data?.host == "category") {
                        Log.d("TAG", "onCreate: category ${intent.data?.host}")
                        // Same rule as the tag link: for example host "category" with id=7 opens
                        // the category screen for category 7, and a missing or non-numeric id
                        // gives null.
                        val categoryId = intent.data?.getQueryParameter("id")?.toIntOrNull()
                        val controller =
                            if (::navController.isInitialized) navController.value else null
                        if (controller != null) {
                            navigateToCategory(
                                controller,
                                CategoryFragmentArguments(
                                    Category("", null, categoryId, null, null)
                                )
                            )
                        }
                    }
                    // Reached only when all three required views were found; any other path ends
                    // in the exception below.
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Null when the application is not a generated component manager, in which case there is
        // nothing to clear.
        componentHolder?.clear()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.d("TAG", "onNewIntent: ${intent?.data.toString()}")
        if (intent != null) {
            val data: Uri? = intent.data
            if (data != null) {
                // Hosts other than "tag" and "category" are ignored.
                when (data.host) {
                    "tag" -> {
                        val tagId = data.getQueryParameter("id")?.toIntOrNull()
                        // Unlike onCreate there is no isInitialized check, so navController must
                        // already have been assigned by onCreate or onRestoreInstanceState.
                        val controller =
                            navController.value

                        if (controller != null) {
                            navigateToCategory(
                                controller,
                                CategoryFragmentArguments(null, TagContent(tagId, "", null))
                            )
                        }
                    }

                    "category" -> {
                        val categoryId = data.getQueryParameter("id")?.toIntOrNull()
                        val controller =
                            navController.value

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
        // Runs after onCreate on recreation, rebuilding the controller that onCreate skipped when
        // savedInstanceState was non-null.
        navController = setupNavController()
    }

    private val componentManagerLock = Any()

    /** Returns the component manager for this Activity. */
    fun componentManager(): ActivityComponentManager {
        // Double-checked locking: the unlocked check avoids synchronizing once the manager exists,
        // and the second check inside the lock stops two threads from each creating one; the field
        // is @Volatile so the write is seen by other threads.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this as Activity)
                }
            }
        }
        return componentManager as ActivityComponentManager
    }

    companion object {
        const val defaultTabIndex = 0
    }

    /**
     * Pushes the category screen onto whichever tab's controller is passed, so the new screen
     * joins that tab's own back stack.
     */
    fun navigateToCategory(
        controller: NavController,
        arguments: CategoryFragmentArguments
    ) {
        controller.navigate(
            ToCategoryFragmentAction(arguments)
        )
    }

    /**
     * Changing selectedItemId fires the item-selected listener set in setupNavController, which
     * does the actual tab switch.
     */
    fun selectHomeTab() {
        (binding.labelView as BottomNavigationView).selectedItemId = R.id.destination_home_screen
    }

    private lateinit var binding: IconLabelBinding
    /**
     * Not a plain NavController but the LiveData returned by setupNavController, whose value
     * follows the selected tab.
     */
    private lateinit var navController: MutableLiveData<NavController>

    @Volatile
    private var componentManager: ActivityComponentManager? = null

    /**
     * Calls super.onCreate itself, so onCreate must not call it again.
     */
    fun inject(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the application is not a GeneratedComponentManager, componentHolder stays null and onDestroy has
        // nothing to clear.
        if (application !is GeneratedComponentManager<*>) {
            return
        }
        val holder = componentManager().savedStateHandleHolder
        componentHolder = holder
        // An invalid holder gets the activity's default ViewModel creation extras before it is
        // used.
        if (holder.isInvalid) {
            holder.setExtras(defaultViewModelCreationExtras)
        }
    }

    /**
     * Needs binding to be set, since it reads the bottom navigation view from it.
     */
    fun setupNavController(): MutableLiveData<NavController> {
        val bottomNav = binding.labelView as BottomNavigationView
        // Pairs of menu item id and navigation graph id
        val bottomNavigatonContents = listOf(
            R.id.destination_home_screen to 2131820548,
            R.id.destination_markets_screen to 2131820547,
            2131362475 to 2131820544,
            2131362484 to 2131820549,
            2131362485 to 2131820546
        )
        val fragmentManager = supportFragmentManager
        val intent = intent
        // Invoked with false after each tab switch.
        val onInvalidateCallback = MainActivityCallback(this)
        // Insertion order follows the tab order, and the reselect listener relies on the first
        // entry whose menu item id matches.
        val idToTag = LinkedHashMap<Pair<Int, Int>, String>()
        // Holds the NavController of the selected tab.
        val fragmentController = MutableLiveData<NavController>()

        // A mutable holder, so CatDest, built below, shares the same start-graph value.
        val startDestinationId = Ref.IntRef()
        bottomNavigatonContents.forEachIndexed { index, (containerId, navigationActionResource) ->
            val fragmentTag = "bottomNavigation#" + index
            var navHostFragment = fragmentManager.findFragmentByTag(fragmentTag) as NavHostFragment?
            if (navHostFragment == null) {
                navHostFragment = createNavHostFragment(navigationActionResource)
                val transaction = fragmentManager.beginTransaction()
                transaction.add(
                    R.id.nav_fragment_container,
                    navHostFragment,
                    fragmentTag,
                )
                // commitNow makes the fragment findable by tag straight away, which the later
                // lookups in this method need.
                transaction.commitNow()
            }
            // Use first defined item
            if (index == defaultTabIndex) {
                startDestinationId.element = navigationActionResource
            }
            idToTag[containerId to navigationActionResource] = fragmentTag
            // Only the tab matching the current selection stays attached and sets the published
            // controller; every other host is detached so a single tab's view is shown.
            if (bottomNav.selectedItemId == containerId) {
                fragmentController.value = navHostFragment.navController
                // Only the first tab is made the primary navigation fragment here.
                val usingCurrentStackAsFinal = index == 0
                val transaction = fragmentManager.beginTransaction()
                transaction.attach(navHostFragment)
                if (usingCurrentStackAsFinal) {
                    transaction.setPrimaryNavigationFragment(navHostFragment)
                }
                transaction.commitNow()
            } else {
                val transaction = fragmentManager.beginTransaction()
                transaction.detach(navHostFragment)
                transaction.commitNow()
            }
        }

        // originalTag is the selected tab's tag and currentTag is the default tab's tag;
        // shouldUsePreviousStackAsRoot is true while the selected tab is the default tab, and is
        // recomputed on every switch.
        var originalTag =
            bottomNavigatonContents.firstOrNull { it.first == bottomNav.selectedItemId }?.let {
                idToTag[it.first to it.second]
            }
        val currentTag =
            bottomNavigatonContents.firstOrNull { it.second == startDestinationId.element }
                ?.let {
                    idToTag[it.first to it.second]
                }
        val shouldUsePreviousStackAsRoot = Ref.BooleanRef()
        shouldUsePreviousStackAsRoot.element = originalTag == currentTag

        bottomNav.setOnItemSelectedListener { item ->
            val selectedFragmentTag =
                bottomNavigatonContents.firstOrNull { it.first == item.itemId }?.let {
                    idToTag[it.first to it.second]
                }
            // Returning false for an unknown item or the tab already shown leaves the selection as
            // it is and changes no fragments.
            if (selectedFragmentTag == null || originalTag == selectedFragmentTag) {
                false
            } else {
                val selectedFragment = fragmentManager.findFragmentByTag(selectedFragmentTag) as NavHostFragment
                val transaction = fragmentManager.beginTransaction()
                transaction.attach(selectedFragment)
                transaction.setPrimaryNavigationFragment(selectedFragment)
                // Every other tab is detached in the same transaction, so the switch is
                // committed once.
                idToTag.values.forEach { tag ->
                    if (tag != selectedFragmentTag) {
                        fragmentManager.findFragmentByTag(tag)?.let { transaction.detach(it) }
                    }
                }
                transaction.commitNow()
                // Updated only after the transaction commits, so a switch that throws does not
                // change the recorded selection.
                originalTag = selectedFragmentTag
                shouldUsePreviousStackAsRoot.element = originalTag == currentTag
                fragmentController.value = selectedFragment.navController
                onInvalidateCallback.invoke(false)
                true
            }
        }

        // Tapping the current tab again pops its stack back to the graph's start destination;
        // false keeps that start screen on the stack.
        bottomNav.setOnNavigationItemReselectedListener { item ->
            val fragmentTag = idToTag.entries.firstOrNull { it.key.first == item.itemId }?.value
            // Reselection is ignored unless the tab's host is added and visible.
            val navHostFragment = fragmentTag?.let { fragmentManager.findFragmentByTag(it) } as NavHostFragment?
            if (navHostFragment != null
                && navHostFragment.isAdded
                && navHostFragment.isVisible
            ) {
                val controller = navHostFragment.navController
                controller.popBackStack(controller.graph.startDestinationId, false)
            }
        }

        // Select the tab whose graph handles the launching intent
        bottomNavigatonContents.map { it.second }.forEachIndexed { index, navigationActionResource ->
            val fragmentTag = "bottomNavigation#" + index
            var navHostFragment = fragmentManager.findFragmentByTag(fragmentTag) as NavHostFragment?
            if (navHostFragment == null) {
                navHostFragment = createNavHostFragment(navigationActionResource)
                val transaction = fragmentManager.beginTransaction()
                transaction.add(
                    R.id.nav_fragment_container,
                    navHostFragment,
                    fragmentTag,
                )
                transaction.commitNow()
            }
            // If a tab's graph handles the launching intent, the tab whose menu item id equals
            // that graph's id is selected, which runs the item-selected listener; this relies on
            // menu item ids matching graph ids.
            if (navHostFragment.navController.handleDeepLink(intent) &&
                bottomNav.selectedItemId != navHostFragment.navController.graph.id
            ) {
                bottomNav.selectedItemId = navHostFragment.navController.graph.id
            }
        }

        // Gets the same mutable holders, map and LiveData used above, so it sees each later tab
        // switch.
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
        fragmentManager.addOnBackStackChangedListener(listener)

        // Callers keep this LiveData; its value changes whenever the selected tab changes.
        return fragmentController
    }

    fun setBottomBarVisible(visible: Boolean) {
        if (visible) {
            (binding.iconView as BottomAppBar).show()
        } else {
            (binding.iconView as BottomAppBar).hide()
        }
    }

    /** Shows or hides the bottom bar, which is how a tab root gives back the tab navigation. */
    fun setBackNavigationEnabled(enabled: Boolean) {
        // Hiding the bar removes the tab navigation; showing it gives it back.
        setBottomBarVisible(enabled)
    }

    /** Back pressed on a tab's root screen: any tab but home goes back to the home tab. */
    fun handleBackNavigation() {
        if ((binding.labelView as BottomNavigationView).selectedItemId != R.id.destination_home_screen) {
            selectHomeTab()
        }
    }

    /** The sign-in sheet over the ask-coach tab was closed: leave that tab. */
    fun onCoachSheetClosed() {
        // Restores the bar first, then falls back to the home tab unless home is already selected.
        setBackNavigationEnabled(true)
        handleBackNavigation()
    }
}

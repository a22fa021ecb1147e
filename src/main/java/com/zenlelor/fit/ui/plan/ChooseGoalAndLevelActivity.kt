/*
 * Shows the goal filter groups from the category view model's tags in a list, and wires the two
 * buttons and the chip group to listeners that each receive this activity. Those listeners and the
 * two plan view model collectors share the activity's mutable state: the selection string, the
 * ordered id set and the level map, each read under several alias names. Injection parts are
 * prepared in onCreate: the component manager is created lazily on first use, and the injection
 * helper's callback is cleared again in onDestroy.
 */
package com.zenlelor.fit.ui.plan

import adapter.ItemAdapterFactory
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import base.BaseActivity
import binders.ChooseGoalBinder
import chips.ChipCheckedListener
import com.zenlelor.fit.R
import com.zenlelor.fit.data.courses.Filter
import com.zenlelor.fit.data.courses.FilterItem
import com.zenlelor.fit.data.courses.TagContent
import app.databinding.FilterScreenBinding
import com.zenlelor.fit.ui.category.CategoryViewModel
import app.ui.common.Navigator
import common.SpaceItemDecoration
import dagger.hilt.android.internal.managers.ActivityComponentManager as ComponentManager
import factories.ViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import helpers.ScreenHelper
import ids.IdConverter
import kotlinx.coroutines.launch
import listeners.ContextCallback
import app.plan.nav.ChooseGoalClickListener
import app.plan.nav.ChooseGoalEventCollector
import savedstate.InjectionHelper

class ChooseGoalAndLevelActivity : BaseActivity(R.layout.filter_screen), GeneratedComponentManager<Any> {

    init {
        // Registered in init so the callback runs as soon as the context is available, before the
        // body of onCreate.
        addOnContextAvailableListener(ContextCallback(this, 11))
    }

    val componentLock = Any()

    /**
     * Volatile so the unlocked first null check in getComponentManager sees an instance that
     * another thread has fully published.
     */
    @Volatile
    private var componentManager: ComponentManager? = null

    var mInjected = false

    var injectionHelper: InjectionHelper? = null

    lateinit var binding: FilterScreenBinding

    var selection: String? = null

    val navigate = Navigator.instance

    val callBack = Navigator(2)

    val navigator = ScreenHelper(9, false)

    val dispatcher = Navigator(1)

    val planViewModel: CreatePlanViewModel by viewModels()

    val categoryViewModel: CategoryViewModel by viewModels()

    val userInput = linkedSetOf<Any>()

    val emptyRepository = TagContent(null, null, null)

    /**
     * The map is read as level id to (has courses, has series) through filterSelections, whose
     * cast is unchecked, so an entry of another type fails only when it is read.
     */
    val uiBinder = linkedMapOf<Any, Any>()

    // The same state under the names the screen's listeners and collectors read.
    var pendingTitle by this::selection
    val config get() = navigator
    val mainViewModel get() = planViewModel
    val selectedIds get() = userInput
    val level get() = emptyRepository
    val emptyContent get() = emptyRepository
    // Each level id's (has courses, has series) pair.
    @Suppress("UNCHECKED_CAST")
    val filterSelections get() = uiBinder as MutableMap<String?, Pair<Boolean, Boolean>>
    // The level chips' listener (ChipCheckedListener 12) reads the same state under these names.
    val selectedChipIds get() = userInput
    var selectedLevel by this::selection
    val levelOptions get() = filterSelections

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The helper is fetched only when the application is a generated component manager;
        // otherwise it stays null and onDestroy's safe call does nothing.
        if (application is GeneratedComponentManager<*>) {
            injectionHelper = getComponentManager().getInjectionHelper()
            // An invalid holder gets the default creation extras
            if (injectionHelper!!.isInvalid()) {
                injectionHelper!!.componentManagerCallback = defaultViewModelCreationExtras
            }
        }
        binding = FilterScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        val categoryViewModel = categoryViewModel

        // Only tags with the "goal" id become filter groups
        val items = ArrayList<FilterItem>()
        // Example: a tag with id "goal", title "Goal" and two content items becomes one FilterItem
        // titled "GOAL" with two Filters; a null title or name becomes "", and null content
        // becomes an empty list.
        items.addAll(
            categoryViewModel.repository.tags.filter { it.id == "goal" }.map { category ->
                FilterItem(
                    category.title?.uppercase() ?: "",
                    category.content?.map {
                        Filter(IdConverter.toIntId(it.id), it.name?.uppercase() ?: "", it.path)
                    } ?: listOf(),
                    isGoal = true,
                    viewType = 2001
                )
            }
        )

        val adapter = ItemAdapterFactory.create(
            items,
            PlanAdapterFactory(0),
            ChooseGoalBinder(3, this)
        )

        binding.recyclerView.run {
            this.setAdapter(adapter)

            this@ChooseGoalAndLevelActivity.resources.getDimensionPixelSize(
                R
                    .dimen
                    .space_l
            ).let {
                // Spacing between list items is the space_l dimension converted to pixels.
                addItemDecoration(SpaceItemDecoration(it))
            }
        }

        binding.primaryButton.setOnClickListener(ChooseGoalClickListener(this, 0))

        binding.secondaryButton.setOnClickListener(ChooseGoalClickListener(this, 1))

        binding.chipGroup.setOnCheckedStateChangeListener(ChipCheckedListener(12, this))

        // Each flow gets its own coroutine because collect suspends until it is cancelled, so a
        // second collect in the same block would never start; with repeatOnLifecycle, collection
        // stops on STOPPED and restarts on STARTED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                planViewModel.eventFlow.collect(ChooseGoalEventCollector(this@ChooseGoalAndLevelActivity, 0))
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                planViewModel.stateHolder.collect(ChooseGoalEventCollector(this@ChooseGoalAndLevelActivity, 1))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the creation extras set in onCreate so the helper does not keep them after the
        // activity is destroyed.
        injectionHelper?.componentManagerCallback = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen.
        navigate.dockDismissLoadingPopup()
    }

    override fun generatedComponent(): Any = getComponentManager().generatedComponent()

    /**
     * Double-checked locking: the lock is taken only while no manager exists, and the second check
     * stops two threads from each creating one.
     */
    fun getComponentManager(): ComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

}

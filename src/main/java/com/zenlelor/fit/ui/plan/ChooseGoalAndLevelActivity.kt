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
import components.ComponentManager
import factories.ViewModelFactories
import generated.ComponentManagerHolder
import helpers.ScreenHelper
import ids.IdConverter
import kotlinx.coroutines.launch
import listeners.ContextCallback
import app.plan.nav.ChooseGoalClickListener
import app.plan.nav.ChooseGoalEventCollector
import savedstate.InjectionHelper

class ChooseGoalAndLevelActivity : BaseActivity(R.layout.filter_screen), ComponentManagerHolder {

    init {
        addOnContextAvailableListener(ContextCallback(this, 11))
    }

    val componentLock = Any()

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

    val uiBinder = linkedMapOf<Any, Any>()

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return ViewModelFactories.activityFactory(this, super.getDefaultViewModelProviderFactory())
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // If the application is not a ComponentManagerHolder, injectionHelper stays null.
        // onDestroy relies on a safe call for that case.
        if (application is ComponentManagerHolder) {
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
        // If no tag matches, the list stays empty. A null title becomes "" and null content
        // becomes an empty filter list.
        items.addAll(
            categoryViewModel.repository.tags.filter { it.id == "goal" }.map { category ->
                FilterItem(
                    category.title?.uppercase() ?: "",
                    category.content?.map {
                        // String ids are converted to Int ids, and a null name becomes "".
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
                addItemDecoration(SpaceItemDecoration(it))
            }
        }

        binding.primaryButton.setOnClickListener(ChooseGoalClickListener(this, 0))

        binding.secondaryButton.setOnClickListener(ChooseGoalClickListener(this, 1))

        binding.chipGroup.setOnCheckedStateChangeListener(ChipCheckedListener(12, this))

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collect suspends until cancelled, so each flow needs its own coroutine.
                // repeatOnLifecycle stops collecting when the screen stops and restarts it on
                // STARTED.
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
        // Drops the creation extras attached in onCreate so the helper no longer refers to them
        // once this activity is destroyed.
        injectionHelper?.componentManagerCallback = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returning from another screen, so a leftover loading
        // popup is closed.
        navigate.dockDismissLoadingPopup()
    }

    override fun getComponent(): Any = getComponentManager().getComponent()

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

/*
 * Shows one plan's lessons. onCreate reads the plan id from the navigation arguments, stores it on
 * the view model and asks for that plan. Once the view exists, two coroutines collect the view
 * model's stateHolder and eventFlow flows and hand each value to a handler built with this
 * fragment. notifyPlanChanged and buildAdapter serve the code that those handlers and binders run.
 */
package com.zenlelor.fit.ui.plan

import adapter.listAdapterOf
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenlelor.fit.R
import com.zenlelor.fit.base.AppEvent
import com.zenlelor.fit.databinding.FragmentPlanDetailBinding
import com.zenlelor.fit.data.courses.Lesson
import com.zenlelor.fit.extensions.addBackPressedCallback
import app.ui.common.AppEventBus
import common.ListCallback
import app.courses.list.CourseItemAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.plan.nav.PlanDetailFragmentArgs
import app.ui.sheet.EventDispatcher
import app.ui.sheet.FragmentActions
import app.ui.sheet.HiltFragmentBase
import app.ui.sheet.ItemBinder
import viewbinding.viewBinding

@AndroidEntryPoint
class PlanDetailFragment : HiltFragmentBase(13) {
    private val listCallback = ListCallback(2)
    private val defaultCallback = ListCallback.DEFAULT
    private val itemCallback = ListCallback(1)
    val binding by viewBinding(FragmentPlanDetailBinding::bind)
    /**
     * Read lazily from the fragment's arguments on first access; navArgs throws if the fragment
     * was opened without arguments.
     */
    private val navArgs by navArgs<PlanDetailFragmentArgs>()
    /**
     * Scoped to this fragment, so the same instance outlives configuration changes, though
     * onCreate still calls showPlan again on each recreation.
     */
    internal val viewModel: PlanDetailViewModel by viewModels()
    @Inject
    lateinit var viewModelFactory: CourseItemAdapter
    @Inject
    lateinit var eventBus: AppEventBus
    // The helpers under the names the screen's collector and listener read.
    val loadingDialog get() = listCallback
    val navigator get() = defaultCallback
    val args get() = navArgs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.also { vm ->
            val planId = navArgs.planDetail.planId
            // counter is given the same id before showPlan runs, so it already holds it during
            // that call.
            vm.counter = planId
            vm.showPlan(planId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Back goes up, or to the main screen for a plan the coach made (FragmentActions 13).
        addBackPressedCallback(FragmentActions(13, this))
        return super.onCreateView(inflater,container,savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // STARTED cancels the collection when the view stops and restarts it on start, so no
            // values are handled while the screen is hidden.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                with(viewModel) {
                    // Each emitted value gets a new PlanEventCollector built with this fragment.
                    stateHolder
                        .flow
                        .collect { lessons ->
                            PlanEventCollector(1, this@PlanDetailFragment).emit(lessons)
                        }
                }
            }
        }
        // A separate launch is needed because collect never returns while the flow is active, so a
        // second collect in the block above would never start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                with(viewModel) {
                    eventFlow
                        .flow
                        .collect { title ->
                            EventDispatcher(12, this@PlanDetailFragment).emit(title)
                        }
                }
            }
        }
    }

    // Lets other screens know that the plan changed
    suspend fun notifyPlanChanged() {
        // Suspends until the bus accepts the event, so callers must be in a coroutine.
        eventBus.emit(AppEvent.PLAN)
    }

    /** Builds the adapter that shows the plan's lessons as small video items. */
    fun buildAdapter(lessons: List<Lesson>) = listAdapterOf(
        { lessons },
        PlanAdapterFactory(1),
        ItemBinder(4, this)
    )
}

package com.zenlelor.fit.ui.plan

import adapter.listAdapterOf
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenlelor.fit.R
import com.zenlelor.fit.base.AppEvent
import com.zenlelor.fit.databinding.FragmentPlanDetailBinding
import com.zenlelor.fit.databinding.ItemSmallVideoBinding
import com.zenlelor.fit.extensions.addBackPressedCallback
import app.ui.common.AppEventBus
import common.ListCallback
import app.courses.list.CourseItemAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.plan.nav.PlanDetailFragmentArgs
import viewbinding.viewBinding

@AndroidEntryPoint
class PlanDetailFragment : Fragment(R.layout.fragment_plan_detail) {
    private val listCallback = ListCallback(2)
    private val defaultCallback = ListCallback.DEFAULT
    private val itemCallback = ListCallback(1)
    private val binding by viewBinding(FragmentPlanDetailBinding::bind)
    private val navArgs by navArgs<PlanDetailFragmentArgs>()
    private val viewModel: PlanDetailViewModel by viewModels()
    @Inject
    lateinit var viewModelFactory: CourseItemAdapter
    @Inject
    lateinit var eventBus: AppEventBus

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not per view, so recreating the view after a back-stack
        // return does not reload the plan.
        viewModel.also { vm ->
            val planId = navArgs.planDetail.planId
            vm.counter = planId
            vm.showPlan(planId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        addBackPressedCallback { findNavController().navigateUp() }
        // The base class inflates the layout given to the constructor; the binding delegate binds
        // to that view.
        return super.onCreateView(inflater,container,savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view lifecycle and restarted on each STARTED, so collection stops while the
        // view is stopped or destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                with(viewModel) {
                    stateHolder
                        .flow
                        .collect { lessons ->
                            binding.lessonPlanContainer.adapter = lessonPlanAdapter(lessons)
                            // A child coroutine, so a suspending emit does not hold up the next
                            // list; it is cancelled with the collection.
                            launch { eventBus.emit(AppEvent.PLAN) }
                        }
                }
            }
        }
        // A separate coroutine is needed because the collect above suspends while its flow is
        // active.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                with(viewModel) {
                    eventFlow
                        .flow
                        .collect { title ->
                            binding.toolbar.title = title
                        }
                }
            }
        }
    }

    /** Builds the adapter that shows the plan's lessons as small video items. */
    private fun lessonPlanAdapter(lessons: List<LessonPlan>) = listAdapterOf(
        { lessons },
        { ItemSmallVideoBinding::inflate },
        { lesson: LessonPlan -> viewModel.onLessonClick(lesson) }
    )
}

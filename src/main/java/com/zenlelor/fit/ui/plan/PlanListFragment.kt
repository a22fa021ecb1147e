/*
 * Shows a list of plans driven by PlanListViewModel and reports plan changes to an app-wide event
 * bus. The back-press callback is registered in onCreateView, and state collection starts in
 * onViewCreated under the view's lifecycle. The collector gets the fragment itself, so it works
 * through the fragment's public members. notifyPlansChanged sends a PLAN event through the
 * injected bus.
 */
package com.zenlelor.fit.ui.plan

import adapter.AdapterFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenlelor.fit.base.AppEvent
import com.zenlelor.fit.databinding.FragmentPlanListBinding
import com.zenlelor.fit.extensions.addBackPressedCallback
import app.ui.common.AppEventBus
import app.ui.common.Navigator
import dagger.hilt.android.AndroidEntryPoint
import items.ListItemProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.sheet.FragmentActions
import app.ui.sheet.HiltFragmentBase
import app.ui.sheet.ItemBinder
import app.util2.AppHelpers
import com.zenlelor.fit.ui.plan.PlanAdapterFactory as PlanItemCallback
import viewbinding.viewBinding

@AndroidEntryPoint
class PlanListFragment : HiltFragmentBase(14) {
    /**
     * Hilt sets this field at injection; reading a lateinit before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appHelpers: AppHelpers
    @Inject
    lateinit var eventBus: AppEventBus
    internal val viewModel by viewModels<PlanListViewModel>()
    private val emptyAdapter = Navigator.instance
    private val loadingAdapter = Navigator(1)
    private val lessonPlanAdapter = Navigator(2)
    val binding by viewBinding(FragmentPlanListBinding::bind)

    /**
     * Builds an adapter from the given items together with the plan item callback and a binder
     * that holds this fragment.
     */
    private fun createLessonPlanDelegate(items: List<Any>) =
        AdapterFactory.create(ListItemProvider(1, items), PlanItemCallback(2), ItemBinder(5, this))

    // The same members under the names the screen's collector reads.
    val analyticsProvider get() = emptyAdapter
    val loadingDialog get() = loadingAdapter
    fun buildAdapter(items: List<Any>) = createLessonPlanDelegate(items)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Registered before the view is returned, so the callback exists as soon as the view does.
        addBackPressedCallback(FragmentActions(14, this))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner rather than the fragment, so collection is cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collects the view model's state while the view is at least started
                viewModel.stateHolder.flow.collect(PlanEventCollector(2, this@PlanListFragment))
            }
        }
    }

    /**
     * A suspend function, so callers must run it inside a coroutine.
     */
    suspend fun notifyPlansChanged() = emitPlanEvent()

    private suspend fun emitPlanEvent() {
        eventBus.emit(AppEvent.PLAN)
    }
}

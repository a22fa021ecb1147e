package com.zenlelor.fit.ui.pro

import adapter.ItemAdapterFactory
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.result.ListSuccess
import app.ui.sheet.EventDispatcher
import app.ui.sheet.HiltFragmentBase
import com.zenlelor.fit.R
import com.zenlelor.fit.data.courses.Educator as Expert
import app.databinding.FragmentExpertListBinding
import com.zenlelor.fit.databinding.ItemFilterBinding
import app.databinding.ItemProDarkBgBinding
import com.zenlelor.fit.extensions.addBackPressedCallback
import dagger.hilt.android.AndroidEntryPoint
import app.ui.common.ItemDecoration
import viewbinding.inflate
import viewbinding.viewBinding
import kotlinx.coroutines.launch
import app.ui.common.Navigator
import java.util.ArrayList

/**
 * Shows the list of experts.
 */
@AndroidEntryPoint
class ExpertListFragment : HiltFragmentBase(15) {
    // shared analytics + navigation helpers
    private val sharedNavigator = Navigator.DEFAULT
    private val secondaryNavigator = Navigator(2)
    val snackbarHelper = Navigator(9)
    private val navigator = Navigator(1)
    val viewModel: ProViewModel by viewModels()
    val binding by viewBinding(FragmentExpertListBinding::bind)
    /**
     * This stays null until an item is tapped. A save before that sends a null id.
     */
    var selectedId: Int? = null
    private var progressKey: String = "progress"
    var pageTitle: String = ""
    /**
     * It stays a no-op until reassigned, so the end button does nothing by default.
     */
    private var expertsRetry: () -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs again each time the view is recreated, such as on return from the
        // back stack, so the event is logged each time.
        navigator.getAnalytics(requireContext()).trackScreenView("Professional Page")
        addBackPressedCallback { parentFragmentManager.popBackStack() }
        with(binding) {
            // handle toolbar navigation back
            toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
            // build list adapter with item factories
            val experts = ArrayList<Expert>()
            val adapter = ItemAdapterFactory.create(
                experts,
                { parent: ViewGroup -> parent.inflate(ItemProDarkBgBinding::inflate) },
                { itemBinding: ItemProDarkBgBinding, expert: Expert ->
                    itemBinding.title.text = "${expert.firstname} ${expert.lastname}"
                    itemBinding.root.setOnClickListener { selectedId = expert.id }
                }
            )
            // panel buttons reset the list or retry loading
            (binding.startButton as FrameLayout).setOnClickListener {
                progressKey = "reset"
                viewModel.updateExperts(null)
            }
            (binding.endButton as FrameLayout).setOnClickListener { expertsRetry() }
            // action button saves the selected expert
            binding.actions.setOnClickListener {
                viewModel.updateExperts(id = selectedId)
                progressKey = "save"
            }
            // bind adapter to RecyclerView
            list.adapter = adapter
            // add padding between experts
            list.addItemDecoration(ItemDecoration(resources.getDimensionPixelSize(R.dimen.execise_image_size)))
            // observe ui events
            lifecycleScope.launch {
                // Tied to the fragment's own lifecycle, not the view's. Events stop being
                // collected on stop and collection resumes on the next start.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.messages.collect(
                        EventDispatcher(13, this@ExpertListFragment)
                    )
                }
            }
            // push loaded experts to the list while the view is started
            lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Nested on purpose: the list is collected only while both the view lifecycle
                    // and the fragment lifecycle are STARTED, and collection restarts whenever
                    // either one restarts.
                    this@ExpertListFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        viewModel.progress.collect { state ->
                            if (state !is ListSuccess) return@collect
                            experts.clear()
                            experts.addAll(state.response.filterIsInstance<Expert>())
                            adapter.notifyDataSetChanged()
                            // This is recomputed only when a new list arrives. Tapping an item
                            // changes selectedId without updating the button.
                            actions.isEnabled = selectedId != null
                        }
                    }
                }
            }
        }
    }

    fun filterCategories(categories: ArrayList<String>) = ItemAdapterFactory.create(
        categories,
        { parent: ViewGroup -> parent.inflate(ItemFilterBinding::inflate) },
        { itemBinding: ItemFilterBinding, category: String ->
            itemBinding.root.setOnClickListener { pageTitle = category }
        }
    )
}

package com.zenlelor.fit.ui.pro

import adapters.buildList
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenlelor.fit.R
import app.databinding.FragmentExpertListBinding
import com.zenlelor.fit.databinding.ItemFilterBinding
import app.databinding.ItemProDarkBgBinding
import com.zenlelor.fit.extensions.addBackPressedCallback
import dagger.hilt.android.AndroidEntryPoint
import decoration.ItemDecoration
import delegates.viewBinding
import kotlinx.coroutines.launch
import app.ui.common.Navigator
import options.ListOptions
import java.util.ArrayList

/**
 * Shows the list of experts.
 */
@AndroidEntryPoint
class ExpertListFragment : Fragment(R.layout.fragment_expert_list) {
    // shared analytics + navigation helpers
    private val sharedNavigator = Navigator.DEFAULT
    private val secondaryNavigator = Navigator(2)
    private val listOptions = ListOptions(9, false)
    private val navigator = Navigator(1)
    private val viewModel: ExpertListViewModel by viewModels()
    private val binding by viewBinding(FragmentExpertListBinding::bind)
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
        navigator.getAnalytics(requireContext()).logEvent("Professional Page")
        addBackPressedCallback { parentFragmentManager.popBackStack() }
        with(binding) {
            // handle toolbar navigation back
            toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
            // build list adapter with item factories
            val adapter = buildList(
                ArrayList<Expert>(),
                { ItemProDarkBgBinding::inflate },
                { itemBinding, expert ->
                    itemBinding.title.text = expert.name
                    itemBinding.root.setOnClickListener { selectedId = expert.id }
                }
            )
            // panel buttons reset the list or retry loading
            (binding.panel.startButton as FrameLayout).setOnClickListener {
                progressKey = "reset"
                viewModel.updateExperts(null)
            }
            (binding.panel.endButton as FrameLayout).setOnClickListener { expertsRetry() }
            // action button saves the selected expert
            binding.actions.setOnClickListener {
                viewModel.updateExperts(id = selectedId)
                progressKey = "save"
            }
            // bind adapter to RecyclerView
            list.adapter = adapter
            // add padding between experts
            list.addItemDecoration(ItemDecoration(resources.getDimensionPixelSize(R.dimen.execise_image_size), null))
            // observe ui events
            lifecycleScope.launch {
                // Tied to the fragment's own lifecycle, not the view's. Events stop being
                // collected on stop and collection resumes on the next start.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.events.collect(
                        MjEventProcessor(this@ExpertListFragment)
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
                        viewModel.messages.collect { experts ->
                            adapter.updateItems(experts)
                            // This is recomputed only when a new list arrives. Tapping an item
                            // changes selectedId without updating the button.
                            actions.isEnabled = selectedId != null
                        }
                    }
                }
            }
        }
    }

    fun filterCategories(categories: ArrayList<String>) = buildList(
        categories,
        { ItemFilterBinding::inflate },
        { itemBinding, category ->
            itemBinding.root.setOnClickListener { pageTitle = category }
        }
    )
}

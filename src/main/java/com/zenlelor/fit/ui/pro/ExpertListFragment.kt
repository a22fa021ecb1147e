/*
 * Shows experts in a list and opens a filter sheet and a sort sheet from the two panel buttons.
 * Loaded experts come from viewModel.progress: each ListSuccess refills one list in place, and the
 * adapter is told to redraw. selectedId, pageTitle and searchKeyword are shared between the sheet
 * callbacks and the save button. Tapping a category sets selectedId and pageTitle, then calls
 * expertsRetry, which refreshes the filter sheet only after filterSheet has built one. The save
 * button passes selectedId to updateExperts.
 */
package com.zenlelor.fit.ui.pro

import adapter.ItemAdapterFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.children
import app.course.ui.ViewUpdateAction
import app.databinding.PanelBinding
import app.ui.binding.FilterCheckListener
import app.ui.binding.ItemClickAction
import app.ui.binding.SheetActionListener
import app.ui.common.BottomSheetFragment
import com.zenlelor.fit.data.courses.Filter
import common.showSheet
import kotlin.jvm.internal.Ref
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.result.ListSuccess
import app.ui.sheet.ClickHandler
import app.ui.sheet.EventDispatcher
import app.ui.sheet.FragmentActions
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
     * Stays null until a category is tapped. Each ListSuccess enables the actions button only when
     * this is non-null.
     */
    var selectedId: Int? = null
    /**
     * Starts as "progress" and becomes "save" once the save button is pressed.
     */
    private var progressKey: String = "progress"
    var pageTitle: String = ""
    /**
     * It stays a no-op until the filter sheet is built; then it refreshes that sheet's list and apply button.
     */
    private var expertsRetry: () -> Unit = {}
    /** The sort key checked in the sort sheet (FilterCheckListener 2). */
    var searchKeyword: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigator.getAnalytics(requireContext()).trackScreenView("Professional Page")
        addBackPressedCallback { FragmentActions(15, this@ExpertListFragment).invoke() }
        with(binding) {
            // handle toolbar navigation back
            toolbar.setNavigationOnClickListener { FragmentActions(15, this@ExpertListFragment).invoke() }
            // build list adapter with item factories
            val experts = ArrayList<Expert>()
            val adapter = ItemAdapterFactory.create(
                experts,
                { parent: ViewGroup -> parent.inflate(ItemProDarkBgBinding::inflate) },
                { itemBinding: ItemProDarkBgBinding, expert: Expert ->
                    itemBinding.title.text = "${expert.firstname} ${expert.lastname}"
                    itemBinding.root.setOnClickListener(ClickHandler(this@ExpertListFragment, 16, expert))
                }
            )
            // panel buttons open the filter sheet and the sort sheet
            (binding.startButton as FrameLayout).setOnClickListener {
                showSheet(childFragmentManager, true, this@ExpertListFragment::filterSheet)
            }
            (binding.endButton as FrameLayout).setOnClickListener { showSheet(childFragmentManager, false, this@ExpertListFragment::sortSheet) }
            // action button saves the selected expert
            binding.actions.setOnClickListener {
                // Sends whatever selectedId holds at the moment of the click, including null if no
                // category was tapped.
                viewModel.updateExperts(id = selectedId)
                progressKey = "save"
            }
            // bind adapter to RecyclerView
            list.adapter = adapter
            // add padding between experts
            list.addItemDecoration(ItemDecoration(resources.getDimensionPixelSize(R.dimen.execise_image_size)))
            // observe ui events
            viewLifecycleOwner.lifecycleScope.launch {
                // Tied to the view's lifecycle. Events stop being collected on stop and
                // collection resumes on the next start.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.messages.collect(
                        EventDispatcher(13, this@ExpertListFragment)
                    )
                }
            }
            // push loaded experts to the list while the view is started
            lifecycleScope.launch {
                // Collection runs only while both the view lifecycle and the fragment lifecycle
                // are at least STARTED. It restarts each time both reach STARTED again.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    this@ExpertListFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        viewModel.progress.collect { state ->
                            if (state !is ListSuccess) return@collect
                            experts.clear()
                            // Only Expert items are kept. For example, a response of three items
                            // where two are Experts shows two rows.
                            experts.addAll(state.response.filterIsInstance<Expert>())
                            // The whole list was replaced, so the full data set is redrawn rather
                            // than single rows.
                            adapter.notifyDataSetChanged()
                            actions.isEnabled = selectedId != null
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a category adapter. A tap stores that category's title and id, then calls
     * expertsRetry, which does nothing while no filter sheet has been built.
     */
    fun filterCategories(categories: ArrayList<Filter>) = ItemAdapterFactory.create(
        categories,
        { parent: ViewGroup -> parent.inflate(ItemFilterBinding::inflate) },
        { itemBinding: ItemFilterBinding, category: Filter ->
            itemBinding.groupNameText.text = category.title
            itemBinding.root.setOnClickListener { pageTitle = category.title; selectedId = category.id; expertsRetry() }
        }
    )

    /** The filter sheet: the categories (ViewUpdateAction 1, again after each tap), clear (ClickHandler 15), apply (ClickHandler 14). */
    private fun filterSheet(inflater: LayoutInflater, sheet: BottomSheetFragment): View {
        val panel = PanelBinding.inflate(inflater)
        // From now on, every category tap refreshes this panel. The call on the next line fills it
        // once straight away.
        expertsRetry = ViewUpdateAction(panel, 1, this)
        expertsRetry()
        panel.closeImage.setOnClickListener(SheetActionListener(sheet, 0))
        panel.confirmButton.setOnClickListener(ClickHandler(sheet, 14, this))
        panel.resetText.setOnClickListener(ClickHandler(this, 15, panel))
        return panel.root
    }

    /** The sort sheet: FilterCheckListener 2 keeps the checked sort in searchKeyword, apply is ItemClickAction 3. */
    private fun sortSheet(inflater: LayoutInflater, sheet: BottomSheetFragment): View {
        val root = inflater.inflate(R.layout.sheet_expert_sort, null, false)
        // One shared holder, starting as "", is given to both the check listener and the apply
        // listener. This lets apply see the value the check listener stored.
        val selectedTitle = Ref.ObjectRef<String?>().apply { element = "" }
        root.findViewById<RadioGroup>(R.id.rg_options).apply {
            // Checks only the button whose tag equals searchKeyword and unchecks the rest. While
            // searchKeyword is null, any button with a null tag matches.
            children.forEach { (it as RadioButton).isChecked = it.tag == searchKeyword }
            setOnCheckedChangeListener(FilterCheckListener(selectedTitle, this@ExpertListFragment, 2))
        }
        // The close icon uses the same SheetActionListener code, 0, as the filter sheet's close
        // image.
        root.findViewById<View>(R.id.icon).setOnClickListener(SheetActionListener(sheet, 0))
        root.findViewById<View>(R.id.btn_apply).setOnClickListener(ItemClickAction(this, selectedTitle, sheet, 3))
        return root
    }
}

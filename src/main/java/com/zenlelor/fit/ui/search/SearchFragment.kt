/*
 * Sets up the search screen: once the view exists, it attaches listeners to the bound views,
 * focuses the search field and asks for the soft keyboard, then collects the view model's state
 * flow while the view is at least started. Typed text reaches a debouncing listener whose callback
 * holds the icons and the binding, while the state collector holds the back and delete icons, so
 * the icons are loaded before either is built. The setup helpers are extensions on the binding and
 * run inside binding.apply, so they only work after the view is bound.
 */
package com.zenlelor.fit.ui.search

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.sheet.ClickHandler as BindingClickListener
import app.ui.sheet.HiltFragmentBase
import callbacks.NavigationClickListener
import callbacks.SearchStateCollector
import com.zenlelor.fit.R
import com.zenlelor.fit.databinding.FragmentSearchBinding
import com.zenlelor.fit.extensions.addBackPressedCallback
import app.ui.common.ItemDecoration
import app.ui.common.Navigator
import viewbinding.createViewBindingProperty
import kotlinx.coroutines.launch
import app.search.ui.HideKeyboardOnScrollListener
import listeners.SearchBackPressCallback
import app.search.ui.SearchResultClickListener as SearchClickListener
import listeners.SearchFocusChangeListener
import listeners.SearchTouchListener

class SearchFragment : HiltFragmentBase(18) {

    val pagerTracker = Navigator(2)

    val pagerTrackerSecondary = Navigator(1)

    val trackerDefault = Navigator.DEFAULT

    /**
     * Uses the generated bind function, which attaches to a view that is already inflated instead
     * of inflating one.
     */
    val binding: FragmentSearchBinding by createViewBindingProperty(FragmentSearchBinding::bind)

    /**
     * Scoped to this fragment, so the same instance survives configuration changes.
     */
    val viewModel: SearchViewModel by viewModels()

    var placeholderRes: Int = R.drawable.placeholder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The lambda builds a new SearchBackPressCallback on each back press and runs it at once.
        addBackPressedCallback { SearchBackPressCallback(this, 1).invoke() }
        // Runs on every view creation, so coming back from the back stack records the screen
        // again.
        Navigator.getAnalytics(requireContext()).trackScreenView("Search Page")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val backIcon = AppCompatResources.getDrawable(requireActivity(), R.drawable.ic_back)
        val qrIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_qr)
        val deleteIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_delete)

        binding.apply {
            setupToolbar()
            setupScrollListener()
            setupSearchInput(qrIcon, backIcon)

            // The spacing is read as a dimension resource and converted to whole pixels.
            rvFilterTitle.addItemDecoration(ItemDecoration(resources.getDimensionPixelSize(R.dimen.padding_vertical)))
            rvSearchCourse.setOnClickListener(SearchClickListener(this@SearchFragment, 0))
            rvSearchTitle.setOnClickListener(SearchClickListener(this@SearchFragment, 1))
            tvFilterSort.setOnClickListener(BindingClickListener(this@SearchFragment, 25, this))
            etSearch.setOnFocusChangeListener(SearchFocusChangeListener(this, this@SearchFragment))
        }

        // Collects the search state only while the view is at least started.
        viewLifecycleOwner.lifecycleScope.launch {
            // Leaving STARTED cancels this block and re-entering runs it again, which builds a new
            // collector each time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateFlow.collect(SearchStateCollector(this@SearchFragment, backIcon, deleteIcon, 1))
            }
        }
        // The empty field shows the popular terms and the history from the start.
        if (binding.etSearch.text.isNullOrEmpty()) viewModel.getPopular()
    }

    private fun FragmentSearchBinding.setupScrollListener() {
        scrollSearch.setOnScrollChangeListener(HideKeyboardOnScrollListener(this, this@SearchFragment))
    }

    private fun FragmentSearchBinding.setupSearchInput(qrIcon: Drawable?, backIcon: Drawable?) {
        etSearch.apply {
            setOnTouchListener(SearchTouchListener(this@setupSearchInput, this@SearchFragment))
            // Gets the view lifecycle, which ends when the view is destroyed even while the
            // fragment stays on the back stack.
            addTextChangedListener(
                DebouncingQueryTextListener(
                    viewLifecycleOwner.lifecycle,
                    SearchQueryCallback(this@SearchFragment, qrIcon, this@setupSearchInput, backIcon)
                )
            )
            // Focus comes first so that the keyboard request targets this field.
            requestFocus()
            // Opens the soft keyboard for the search field.
            ViewCompat.getWindowInsetsController(this)?.show(WindowInsetsCompat.Type.ime())
            setOnEditorActionListener(SearchEditorActionListener(this@SearchFragment, backIcon!!))
        }
    }

    private fun FragmentSearchBinding.setupToolbar() {
        toolbar.setNavigationOnClickListener(NavigationClickListener(6, this@SearchFragment))
    }

}

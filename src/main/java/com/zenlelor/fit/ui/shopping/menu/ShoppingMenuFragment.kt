package com.zenlelor.fit.ui.shopping.menu

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.FragmentShoppingMenuBinding
import app.onboarding.MenuAdapter
import app.result.CreatePlanLoadingState
import app.ui.binding.ScreenUpdateAction
import app.ui.sheet.FragmentActions
import app.ui.sheet.HiltFragmentBase
import com.zenlelor.fit.data.shopping.ShoppingMenu
import com.zenlelor.fit.extensions.addBackPressedCallback
import kotlinx.coroutines.launch
import viewbinding.viewBinding
import views.ViewVisibility

/**
 * Root of the markets tab: the store's top categories. A category with children opens the
 * sub-menu, a leaf opens its product list (the same row handling as SubMenuFragment).
 */
class ShoppingMenuFragment : HiltFragmentBase(20) {
    private val binding by viewBinding(FragmentShoppingMenuBinding::bind)
    private val viewModel: ShoppingMenuViewModel by viewModels()

    /** The categories of the last load; they are listed again when the view comes back. */
    private var menuList: List<ShoppingMenu>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back on the tab root leaves the tab, as the activity decides.
        addBackPressedCallback { FragmentActions(19, this).invoke() }
        // The root has nowhere to go up to.
        binding.toolbar.navigationIcon = null
        menuList?.let { showMenu(it) }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.loading.collect { state ->
                        if (state == CreatePlanLoadingState) {
                            ViewVisibility.show(binding.progressBar)
                        } else {
                            ViewVisibility.hide(binding.progressBar)
                        }
                    }
                }
                launch {
                    viewModel.events.collect { event ->
                        @Suppress("UNCHECKED_CAST")
                        val categories = event.body as List<ShoppingMenu>
                        menuList = categories
                        showMenu(categories)
                    }
                }
            }
        }
    }

    private fun showMenu(categories: List<ShoppingMenu>) {
        binding.recyclerView.adapter = MenuAdapter(categories, ScreenUpdateAction(this, 8, categories))
    }
}

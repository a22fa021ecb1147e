/*
 * Shows, in a list, the child entries of the shopping menu entry received as a navigation
 * argument. The progress bar is hidden because nothing is loaded here. Back presses and the
 * toolbar's navigation button each have their own handler.
 */
package com.zenlelor.fit.ui.shopping.menu

import app.ui.binding.ScreenUpdateAction
import app.onboarding.MenuAdapter
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.sheet.HiltFragmentBase
import app.databinding.FragmentShoppingMenuBinding
import com.zenlelor.fit.extensions.addBackPressedCallback
import app.ui.common.Navigator
import listeners.NavigationClickListener
import navargs.SubMenuFragmentArgs
import viewbinding.viewBinding
import views.ViewVisibility

class SubMenuFragment : HiltFragmentBase(21) {
    private val binding by viewBinding(FragmentShoppingMenuBinding::bind)
    private val navArgs: SubMenuFragmentArgs by navArgs()
    private val decoration = Navigator(2)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered here, once the view exists, because the callback follows the view's
        // lifecycle.
        addBackPressedCallback {
            // The handler clears the list adapter before popping this screen.
            this@SubMenuFragment.binding.recyclerView.adapter = null
            findNavController().navigateUp()
        }
        // The children already come with the argument, so no request runs and the spinner is not
        // needed.
        ViewVisibility.hide(binding.progressBar)
        val category = navArgs.shoppingMenu?.children
        // If the argument or its children are null, no adapter is set and the list stays empty.
        category?.let {
            binding.recyclerView.adapter =
                MenuAdapter(it, ScreenUpdateAction(this@SubMenuFragment, 8, it))
        }

        binding.toolbar.setNavigationOnClickListener(
            NavigationClickListener(8, this@SubMenuFragment)
        )
    }
}

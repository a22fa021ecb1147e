package com.zenlelor.fit.ui.shopping.menu

import app.ui.binding.ScreenUpdateAction
import app.onboarding.MenuAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import app.ui.sheet.HiltFragmentBase
import com.zenlelor.fit.R
import app.databinding.FragmentShoppingMenuBinding
import com.zenlelor.fit.extensions.addBackPressedCallback
import app.ui.common.Navigator
import listeners.NavigationClickListener
import navargs.SubMenuFragmentArgs
import viewbinding.viewBinding
import visibility.ViewVisibility

class SubMenuFragment : HiltFragmentBase(21) {
    private val binding by viewBinding(FragmentShoppingMenuBinding::bind)
    private val navArgs: SubMenuFragmentArgs by navArgs()
    private val decoration = Navigator(2)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        addBackPressedCallback(this@SubMenuFragment) {
            if (isEnabled) {
                // The handler acts only while the callback is enabled and clears the list adapter
                // before popping this screen.
                this@SubMenuFragment.binding.recyclerView.adapter = null
                Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
                    .navigateUp()
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The items come from the navigation argument, so no loading indicator is needed.
        ViewVisibility.hide(binding.progressBar)
        // If `shoppingMenu` or its children are null, no adapter is set and the list stays empty.
        val category = navArgs.shoppingMenu?.children
        category?.let {
            binding.recyclerView.adapter =
                MenuAdapter(it, ScreenUpdateAction(this@SubMenuFragment, 8, it))
        }

        binding.toolbar.setNavigationOnClickListener(
            NavigationClickListener(8, this@SubMenuFragment)
        )
    }
}

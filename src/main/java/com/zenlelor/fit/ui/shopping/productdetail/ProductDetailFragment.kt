/*
 * Shows one product's details and lets the user pick a quantity. On view creation it registers
 * back handling, asks the view model to load the product whose id arrives in the navigation
 * arguments, then wires listeners. Loaded data reaches the screen through the view model's event
 * flow, collected only while the view is at least STARTED. The quantity lives in a fragment field
 * and is mirrored into a text view by each button. navigateToProductInfo moves on to the product
 * info screen with a given Info.
 */
package com.zenlelor.fit.ui.shopping.productdetail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.productdetail.ProductDetailViewModel
import app.ui.common.Navigator
import app.ui.sheet.EventDispatcher
import app.ui.sheet.HiltFragmentBase
import com.zenlelor.fit.data.shopping.Info
import com.zenlelor.fit.databinding.FragmentProductDetailBinding
import com.zenlelor.fit.extensions.addBackPressedCallback
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import viewbinding.viewBinding

@AndroidEntryPoint
class ProductDetailFragment : HiltFragmentBase(23) {

    /**
     * Source of generated navigation actions, used only by navigateToProductInfo.
     */
    private val directions = ProductDetailFragmentDirections.Companion

    /**
     * Passed the generated bind function, so it is first read from setupListeners inside
     * onViewCreated.
     */
    private val productBinding by viewBinding(FragmentProductDetailBinding::bind)

    /** The screen's views, for the listeners and the product renderer (EventDispatcher 19). */
    val binding: FragmentProductDetailBinding
        get() = productBinding

    val navigator = Navigator(2)

    /**
     * Supplies the productId that onViewCreated passes to the view model.
     */
    private val args by navArgs<ProductDetailFragmentArgs>()

    /**
     * Scoped to this fragment by viewModels(), so it outlives configuration changes.
     */
    private val productDetailActivityViewModel by viewModels<ProductDetailViewModel>()

    /**
     * Kept at 1 or more by the decrease button; the increase button applies no upper limit.
     */
    var quantity = 1

    private var productDetailImageTapCount = 0

    /** The product_option_value_id of the chosen option; "" while none is chosen. */
    var productCode: String? = ""


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered once the view exists, because the callback follows the view's lifecycle.
        addBackPressedCallback {
            findNavController().popBackStack()
        }

        // Runs on every view creation, so returning to this screen from the back stack requests
        // the product again.
        productDetailActivityViewModel.getProductDetail(args.productId)

        setupListeners()
    }

    private fun setupListeners() {
        lifecycleScope.launch {
            // Collection stops when the view stops and restarts from a fresh collect when it
            // starts again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each loaded product is rendered by EventDispatcher kind 19.
                productDetailActivityViewModel.eventFlow.collect(EventDispatcher(19, this@ProductDetailFragment))
            }
        }

        productBinding.run {
            toolbarProductDetail.setNavigationOnClickListener {
                findNavController().popBackStack()
            }

            // Because quantity is a fragment field, a recreated view shows the current count
            // rather than 1.
            textViewProductDetailQuantityCount.text = quantity.toString()

            imageViewProductDetailQuantityDecrease.setOnClickListener {
                // At 1 a tap changes nothing; at 3 it drops to 2.
                if (quantity > 1) {
                    quantity--
                    textViewProductDetailQuantityCount.text = quantity.toString()
                }
            }

            imageViewProductDetailQuantityIncrease.setOnClickListener {
                quantity++
                textViewProductDetailQuantityCount.text = quantity.toString()
            }
        }
    }

    /**
     * Takes the NavController as a parameter instead of calling findNavController.
     */
    fun navigateToProductInfo(navController: NavController, info: Info) {
        navController.navigate(directions.actionProductDetailFragmentToProductInfoFragment(info))
    }

    companion object {
        @JvmField
        val bindingProperties = arrayOf<descriptor.PropertyDescriptor>()
    }

}

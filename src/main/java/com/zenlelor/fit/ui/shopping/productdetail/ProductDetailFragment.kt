package com.zenlelor.fit.ui.shopping.productdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenlelor.fit.R
import com.zenlelor.fit.data.shopping.Info
import com.zenlelor.fit.databinding.FragmentProductDetailBinding
import com.zenlelor.fit.extensions.addBackPressedCallback
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProductDetailFragment : BaseFragment(R.layout.fragment_product_detail) {

    private val directions = ProductDetailFragmentDirections.Companion

    private val productBinding by viewBinding(FragmentProductDetailBinding::bind)

    private val args by navArgs<ProductDetailFragmentArgs>()

    private val productDetailActivityViewModel by viewModels<ProductDetailViewModel>()

    private var quantity = 1

    private var productDetailImageTapCount = 0

    private var productCode: String? = ""


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        addBackPressedCallback {
            findNavController().popBackStack()
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs on every view creation, so returning from the back stack fetches the product
        // again.
        productDetailActivityViewModel.getProductDetail(args.productId)

        setupListeners()
    }

    private fun setupListeners() {
        lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED; it is cancelled when the
            // view stops and restarts when it starts again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                productDetailActivityViewModel.productDetailShoppingState.collect { }
            }
        }

        productBinding.run {
            toolbarProductDetail.setNavigationOnClickListener {
                findNavController().popBackStack()
            }

            // Quantity is a plain field, not saved in the Bundle, so it survives view recreation
            // but restarts at 1 in a new fragment instance.
            textViewProductDetailQuantityCount.text = quantity.toString()

            imageViewProductDetailQuantityDecrease.setOnClickListener {
                // Decrease is ignored at 1, so the quantity never drops below 1; increase has no
                // upper bound.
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

    fun navigateToProductInfo(navController: NavController, info: Info) {
        navController.navigate(directions.actionProductDetailFragmentToProductInfoFragment(info))
    }

}

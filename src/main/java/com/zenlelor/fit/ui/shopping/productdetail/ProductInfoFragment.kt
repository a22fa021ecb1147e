/*
 * Shows a product's title, plus either its HTML description or its image, taken from navigation
 * arguments. The system back press and the toolbar icon both navigate up. The when runs only its
 * first matching branch, so the image loads only when the description is null or empty.
 */
package com.zenlelor.fit.ui.shopping.productdetail

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.sheet.HiltFragmentBase
import com.zenlelor.fit.R
import com.zenlelor.fit.extensions.addBackPressedCallback
import com.zenlelor.fit.extensions.loadImage
import app.databinding.FragmentProductInfoBinding
import app.productdetail.ProductInfoFragmentArgs
import viewbinding.viewBinding

class ProductInfoFragment : HiltFragmentBase(24) {
    private val binding by viewBinding(FragmentProductInfoBinding::bind)
    private val navArgs by navArgs<ProductInfoFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        addBackPressedCallback {
            findNavController().navigateUp()
        }
        binding.toolbar.title = navArgs.productInfo.title
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        val description = navArgs.productInfo.description
        val image = navArgs.productInfo.image

        when {
            !description.isNullOrEmpty() -> {
                // Below API N a non-empty description sets no text, and the image branch is still
                // skipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Legacy mode separates block-level HTML elements with blank lines.
                    binding.descriptionText.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY))
                }
            }

            image != null -> {
                // activity is null when the fragment is detached, and then a null drawable is
                // passed.
                binding.imageView.loadImage(image, activity?.getDrawable(R.drawable.store_item_icon))
            }
        }
    }

}

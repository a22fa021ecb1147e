/*
 * Displays a web page by loading the repository's base URL into the layout's WebView once the
 * fragment's view is created.
 */
package com.zenlelor.fit.ui.shop

import android.os.Bundle
import android.view.View
import app.ui.sheet.HiltFragmentBase
import com.zenlelor.fit.databinding.FragmentShoppingBinding
import com.zenlelor.fit.repository.ShoppingRepository
import viewbinding.viewBinding

class ShoppingFragment : HiltFragmentBase(19) {

    /**
     * Built from the fragment's view with FragmentShoppingBinding.bind, so read it only after that
     * view exists.
     */
    private val binding: FragmentShoppingBinding by viewBinding(FragmentShoppingBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding){

        webView.loadUrl(ShoppingRepository.BASE_URL)
    }
}

package com.zenlelor.fit.ui.shop

import android.view.View
import app.ui.sheet.HiltFragmentBase
import com.zenlelor.fit.databinding.FragmentShoppingBinding
import util.viewBinding

class ShoppingFragment : HiltFragmentBase(19) {

    private val binding: FragmentShoppingBinding by viewBinding(FragmentShoppingBinding::bind)

    override fun onViewCreated(view: View) = with(binding){

        // Runs whenever the view is recreated, so the store page reloads from scratch.
        webView.loadUrl("https://www.store.example/")
    }
}

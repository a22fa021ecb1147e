package com.zenlelor.fit.ui.shopping.productdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.databinding.ImageItemBinding
import app.databinding.ImageOnlyBinding
import app.databinding.TabsPagerBinding
import com.google.android.material.tabs.TabLayout
import com.zenlelor.fit.R

// The row inflaters of the product detail lists (ProductDetailAdapterFactory).

private fun missingView(view: View, id: Int): Nothing =
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

/** The image row of the detail: a pager of the product images with its page dots. */
object ProductDetailFragmentShowImagesFeaturedAdapter2 : (LayoutInflater, ViewGroup, Boolean) -> TabsPagerBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): TabsPagerBinding {
        val root = inflater.inflate(R.layout.item_product_image_pager, parent, false)
        if (attachToParent) parent.addView(root)
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(root, R.id.tab_layout)
            ?: missingView(root, R.id.tab_layout)
        val pager = ViewBindings.findChildViewById<ViewPager2>(root, R.id.pager)
            ?: missingView(root, R.id.pager)
        return TabsPagerBinding(root as ConstraintLayout, tabLayout, pager)
    }
}

/** A variant thumbnail of the detail. */
object ProductDetailFragmentRelatedProducts2 : (LayoutInflater, ViewGroup, Boolean) -> ImageOnlyBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ImageOnlyBinding {
        val root = inflater.inflate(R.layout.item_product_variant, parent, false)
        if (attachToParent) parent.addView(root)
        val imageView = ViewBindings.findChildViewById<ImageView>(root, R.id.image_view)
            ?: missingView(root, R.id.image_view)
        return ImageOnlyBinding(root as ConstraintLayout, imageView)
    }
}

/** One page of the image pager. */
object ProductDetailFragmentShowImagesFeaturedAdapter3 : (LayoutInflater, ViewGroup, Boolean) -> ImageItemBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ImageItemBinding =
        ImageItemBinding.inflate(inflater, parent, attachToParent).also {
            // ViewPager2 takes only pages that fill it; the shared image row has a fixed height.
            it.root.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
}

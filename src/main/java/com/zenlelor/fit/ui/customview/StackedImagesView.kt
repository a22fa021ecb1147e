/*
 * Shows a list of image URLs as a stack of ImageViews, sized from smallest for the first URL to
 * largest for the last, with an indeterminate spinner until every load has finished. setImages
 * rebuilds the children on each call: the spinner is re-added, one bottom-centred view per URL is
 * added, and Glide loads each URL into its view. A counter shared by one call's request listeners
 * hides the spinner once successes plus failures reach the number of URLs.
 */
package com.zenlelor.fit.ui.customview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener

class StackedImagesView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    private var images: List<String> = emptyList()
    private val progressBar: ProgressBar
    /**
     * Sizes in dp for the first (min) and last (max) image; each view's size is interpolated
     * between them and then multiplied by the screen density to get pixels.
     */
    private val minWidth = 108f
    private val minHeight = 68f
    private val maxWidth = 216f
    private val maxHeight = 123f

    init {
        // Created once and centred in the frame; since it is added in init, the spinner shows
        // before any images are set.
        progressBar = ProgressBar(context).apply {
            isIndeterminate = true
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = android.view.Gravity.CENTER
            }
        }
        addView(progressBar)
    }

    fun setImages(images: List<String>) {
        this.images = images
        // Old image views are dropped and the spinner is added back first, so every new image view
        // is drawn above it.
        removeAllViews()
        addView(progressBar)
        // With no URLs nothing is loaded, so the spinner is hidden at once rather than waiting for
        // a count that never arrives.
        if (images.isEmpty()) {
            progressBar.visibility = View.GONE
            return
        }

        val totalImages = images.size
        // Shared by every listener created in this call; it counts finished requests whatever
        // their outcome.
        var loadedCount = 0
        images.forEachIndexed { index, url ->
            val ratio = if (totalImages > 1) index.toFloat() / (totalImages - 1) else 1f // 0.0 to 1.0
            val imageView = ImageView(context).apply {
                layoutParams = LayoutParams(
                    (minWidth + (maxWidth - minWidth) * ratio).times(resources.displayMetrics.density)
                        .toInt(),
                    (minHeight + (maxHeight - minHeight) * ratio).times(resources.displayMetrics.density)
                        .toInt()
                ).apply {
                    // Earlier images sit higher: with three URLs the bottom margins are 20, 10 and
                    // 0 dp. Later children of a FrameLayout draw above earlier ones, so the last
                    // and largest image is on top.
                    bottomMargin = (totalImages - 1 - index).times(10f)
                        .times(resources.displayMetrics.density)
                        .toInt()
                    gravity = android.view.Gravity.BOTTOM or android.view.Gravity.CENTER_HORIZONTAL
                }
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            Glide.with(context)
                .load(url)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: com.bumptech.glide.request.target.Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Even if failed, count as loaded to avoid hanging progress
                        loadedCount++
                        if (loadedCount == totalImages) {
                            progressBar.visibility = View.GONE
                        }
                        // Returning false lets Glide carry on with its normal failure handling for
                        // the target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: com.bumptech.glide.request.target.Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        loadedCount++
                        if (loadedCount == totalImages) {
                            progressBar.visibility = View.GONE
                        }
                        // Returning false lets Glide put the drawable into imageView itself.
                        return false
                    }
                })
                .into(imageView)
            addView(imageView)
        }
    }

}

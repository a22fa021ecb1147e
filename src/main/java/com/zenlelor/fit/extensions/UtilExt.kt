/*
 * Helpers for Android views and networking: tinting text input boxes, measuring text line counts
 * off a precomputed layout, loading images with Glide and a placeholder, handling back presses for
 * a fragment's view, rendering HTML and reading a response body off the main thread. The closing
 * wrappers expose the same helpers in both top-level and extension form, with JVM names kept
 * apart.
 */
package com.zenlelor.fit.extensions

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Trace
import android.text.Html
import android.text.StaticLayout
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import callbacks.HtmlImageGetter
import callbacks.ImageLoadListener
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.zenlelor.fit.R
import com.google.android.material.textfield.TextInputLayout
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import androidx.core.text.HtmlCompat
import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy

fun TextInputLayout.applyDefaultInputColors() {
    this.boxBackgroundColor = ContextCompat.getColor(context, R.color.default_input_background)
    this.boxStrokeColor = ContextCompat.getColor(context, R.color.default_input_stroke)
}

/**
 * Matches the default style except for the stroke color, so switching between the two styles
 * changes only the outline.
 */
fun TextInputLayout.applyErrorInputColors() {
    this.boxBackgroundColor = ContextCompat.getColor(context, R.color.default_input_background)
    this.boxStrokeColor = ContextCompat.getColor(context, R.color.error_input_stroke)
}


// Precomputes the text layout, applies it to the view and reports the resulting line count.
fun getTextLineCount(view: TextView, coroutineScope: LifecycleCoroutineScope, text: String, block: (Int) -> (Unit)){

    val textFuture = TextViewCompat.getTextMetricsParams(view)
    // The coroutine holds the view weakly, so if the view is collected before the text is ready,
    // the callback is never called.
    val weakReference = WeakReference(view)
    coroutineScope.launch {
        val precomputedText = try {
            Trace.beginSection("PrecomputedText")
            val params = textFuture.textPaint
            // Both branches end in the same create call with the same arguments.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && params != null) {
                PrecomputedTextCompat.create(text, textFuture)
            } else {
                val paragraphEnds = mutableListOf<Int>()
                var end = 0
                // Collects the index just past each newline, plus the text length. For "ab\ncd"
                // this gives [3, 5]; empty text gives an empty list.
                while (end < text.length) {
                    end = TextUtils.indexOf(text, '\n', end, text.length)
                    end = if (end < 0) text.length else end + 1
                    paragraphEnds.add(end)
                }
                val paragraphBoundaries = paragraphEnds.toIntArray()

                // A width of Int.MAX_VALUE means lines break only at newlines.
                val measurablePara =    StaticLayout.Builder.obtain(text, 0, text.length, textFuture.textPaint, Int.MAX_VALUE)
                    .setBreakStrategy(textFuture.breakStrategy)
                    .setHyphenationFrequency(textFuture.hyphenationFrequency)
                    .setTextDirection(textFuture.textDirection).build()

                PrecomputedTextCompat.create(text, textFuture)
            }
        } finally {
            // Runs even if creating the text throws, so the trace section opened above is always
            // closed.
            Trace.endSection()
        }
        coroutineScope.launch {
            // apply returns the view, so result is null only when the view is gone.
            var result = weakReference.get()?.apply {
                TextViewCompat.setPrecomputedText(this, precomputedText)
            }
            if (result != null){
                block(result.lineCount)
            }
        }
    }
}

fun ImageView.loadImage(imageUrl: String?, placeHolder: Drawable? =  null){
    // A null or empty URL skips Glide and shows the placeholder directly.
    if (!imageUrl.isNullOrEmpty()){
        // The URL is also the cache signature. RESOURCE stores the decoded and transformed result
        // on disk, and the listener gets the placeholder and this view.
        Glide
            .with(this)
            .load(imageUrl)
            .signature(ObjectKey(imageUrl))
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .fitCenter()
            .listener(ImageLoadListener(placeHolder, this))
            .into(this)
    }else{
        this.setImageDrawable(placeHolder)
    }
}

fun Fragment.addBackPressedCallback(action: () -> Unit) {
    // Tied to viewLifecycleOwner, so the callback is removed when the fragment's view is
    // destroyed; it must be called while that view exists.
    requireActivity().onBackPressedDispatcher.addCallback(
        viewLifecycleOwner,
        onPressBack(action)
    )
}

private fun onPressBack(action: () -> Unit) =
    object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            action()
        }
    }

fun setHtmlText(textView: TextView, htmlString: String){
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // Collapses any run of <br>, <br/>, <br /> or <br > tags into one <br/>, e.g. "a<br><br
        // />b" becomes "a<br/>b".
        textView.text = HtmlCompat.fromHtml(htmlString.replace("(<br\\s?/?>)+".toRegex(), "<br/>"), HtmlCompat.FROM_HTML_MODE_LEGACY, HtmlImageGetter(), null)
    } else {
        @Suppress("DEPRECATION")
        textView.text = Html.fromHtml(
            htmlString.replace("(<br\\s?/?>)+".toRegex(), "<br/>"),
            HtmlImageGetter(), null
        )
    }
}

/**
 * string() reads the whole body with blocking I/O, so it runs on the IO dispatcher.
 */
suspend fun ResponseBody.stringSuspending(): String =
    withContext(Dispatchers.IO) { string() }

/** The same helpers as extensions, for callers that write view.setHtmlText(...) and the like. */
@JvmName("setHtmlTextOf")
fun TextView.setHtmlText(htmlString: String) = setHtmlText(this, htmlString)

/**
 * Without a distinct JVM name, this extension would compile to the same static signature as the
 * top-level function it wraps; the wrapper below needs a distinct name for the same reason.
 */
@JvmName("getTextLineCountOf")
fun TextView.getTextLineCount(coroutineScope: LifecycleCoroutineScope, text: String, block: (Int) -> (Unit)) =
    getTextLineCount(this, coroutineScope, text, block)

@JvmName("loadImageInto")
fun loadImage(view: ImageView, imageUrl: String?, placeHolder: Drawable? = null) = view.loadImage(imageUrl, placeHolder)

package browser

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent

/** Opens links (a custom tab, or any app that views the link), shares text and shows toasts. */
object UrlOpener {
    /** Opens [url] with the app that views it; false when no app can. */
    @JvmStatic
    fun openUrl(context: Context, url: String): Boolean = try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        true
    } catch (e: ActivityNotFoundException) {
        false
    }

    /** Opens [url] in a custom tab with the given toolbar and background colours. */
    @JvmStatic
    fun openUrl(context: Context, url: String, toolbarColor: Int, backgroundColor: Int) {
        val colors = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(toolbarColor)
            .setSecondaryToolbarColor(backgroundColor)
            .setNavigationBarColor(backgroundColor)
            .build()
        val intent = CustomTabsIntent.Builder().setDefaultColorSchemeParams(colors).build()
        try {
            intent.launchUrl(context, Uri.parse(url))
        } catch (e: ActivityNotFoundException) {
            openUrl(context, url)
        }
    }

    @JvmStatic
    fun open(context: Context, url: String, toolbarColor: Int, backgroundColor: Int) =
        openUrl(context, url, toolbarColor, backgroundColor)

    /** Shares [text] through the chooser titled [title]. */
    @JvmStatic
    fun open(context: Context, text: String, title: String?) = shareText(context, text, title)

    @JvmStatic
    fun shareText(context: Context, text: String, title: String?) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        context.startActivity(Intent.createChooser(send, title))
    }

    /** Shows [message] as a toast; [duration] is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1). */
    @JvmStatic
    fun show(duration: Int, context: Context, message: String) {
        Toast.makeText(context, message, duration).show()
    }
}

fun Context.openUrl(url: String, toolbarColor: Int, backgroundColor: Int) =
    UrlOpener.openUrl(this, url, toolbarColor, backgroundColor)

fun showToast(duration: Int, context: Context, message: String) = UrlOpener.show(duration, context, message)

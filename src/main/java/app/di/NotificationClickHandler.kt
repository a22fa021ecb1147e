/*
 * Turns a tapped push notification into a VIEW intent built from its launch URL and starts it from
 * the application object. Hosts in a fixed list open only with a usable numeric id. Every other
 * host opens unchecked, including a URL with no host at all.
 */
package app.di

import android.content.Intent
import android.net.Uri
import com.zenlelor.fit.DefactoFitApp
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener

/**
 * Opens a clicked push notification's launch URL as a VIEW intent.
 * Content hosts are opened only when they carry a non-zero "id" parameter.
 */
class NotificationClickHandler(val app: DefactoFitApp) : INotificationClickListener {

    override fun onClick(event: INotificationClickEvent) {
        val url = event.notification.launchURL ?: return

        val uri = Uri.parse(url)
        val host = uri.host

        val allowedHosts = listOf("course", "lesson", "tag", "category", "serie", "professional")

        if (host in allowedHosts) {
            val id = uri.getQueryParameter("id")
            // For example, id=12 or " 7 " opens. id=0, id=abc and id=99999999999 all become null
            // or zero through toIntOrNull, so nothing starts.
            if (!id.isNullOrEmpty() && (id.trim().toIntOrNull() ?: 0) != 0) {
                val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                    // NEW_TASK is needed because the start comes from the application context, not
                    // from an activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                app.startActivity(intent)
            }
        } else {
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            app.startActivity(intent)
        }
    }
}

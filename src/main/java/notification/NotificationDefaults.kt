/*
 * Exposes a static suspend entry point that forwards a notification and its attempt count to the
 * restore processor and returns the processor's result. The file-level suppressions let it name
 * the notification library's internal types.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package notification

import com.onesignal.notifications.internal.data.INotificationRepository.NotificationData as NotificationMessage
import com.onesignal.notifications.internal.restoration.INotificationRestoreProcessor as NotificationProcessor

abstract class NotificationDefaults {
    companion object {
        @JvmStatic
        suspend fun processNotification(processor: NotificationProcessor, command: NotificationMessage, attempt: Int = 0): Any? {
            // The attempt defaults to 0 and is passed through unchanged.
            return processor.processNotification(command, attempt)
        }
    }
}

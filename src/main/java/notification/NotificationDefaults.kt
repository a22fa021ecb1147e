package notification

import message.NotificationMessage

abstract class NotificationDefaults {
    companion object {
        /**
         * JvmStatic lets Java callers use this as a static method; attempt defaults to 0.
         */
        @JvmStatic
        suspend fun processNotification(processor: NotificationProcessor, command: NotificationMessage, attempt: Int = 0): Any? {
            return processor.processNotification(command, attempt)
        }
    }
}

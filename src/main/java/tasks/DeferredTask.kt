package tasks

import androidx.emoji2.text.EmojiCompat

/** A task posted to run later; kind 1 loads the emoji font once EmojiCompat is configured. */
class DeferredTask(private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> if (EmojiCompat.isConfigured()) EmojiCompat.get().load()
        }
    }
}

/*
 * Binds an item to a BindingViewHolder, with the kind fixed at construction choosing how. Kinds 0
 * and 1 treat the item as a Chat and show the sender name in bold before the message. Any other
 * kind treats it as an image URL, loads it with Glide into a square view and sets a click
 * listener. The item and the binding are cast unchecked, so they must match the kind or a
 * ClassCastException is thrown. The position argument is never read.
 */
package app.liveevent.handlers

import app.ui.holder.BindingViewHolder
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.zenlelor.fit.data.event.Chat
import com.zenlelor.fit.databinding.ItemChatBinding as ChatMessageBinding
import app.databinding.ImagePairBinding
import com.zenlelor.fit.databinding.ItemChatBinding as LiveEventChatBinding
import productdetail.ProductImageClickListener

class ChatItemBinder(val kind: Int) : (BindingViewHolder, Any, Int?) -> Unit {
    override fun invoke(holder: BindingViewHolder, chat: Any, position: Int?) {
        when (kind) {
            0 -> {
                var chat = chat
                chat = chat as Chat
                val messageText = (holder.binding as ChatMessageBinding).messageText
                val senderAndMessage = SpannableString("${chat.senderName}. ${chat.message}")

                // Set the sender name in bold
                val boldStartIndex = 0
                // The span end is exclusive, so the +1 covers the period: for sender "Ann" and
                // message "hi" the text is "Ann. hi" and the span covers 0 to 4, which is "Ann.".
                val boldEndIndex = chat.senderName.length + 1
                senderAndMessage.setSpan(StyleSpan(Typeface.BOLD), boldStartIndex, boldEndIndex, 0)

                messageText.text = senderAndMessage
            }
            1 -> {
                var chat = chat
                chat = chat as Chat
                // Same steps as kind 0, because both aliases name the same binding class.
                val messageText = (holder.binding as LiveEventChatBinding).messageText
                val senderAndMessage = SpannableString("${chat.senderName}. ${chat.message}")

                // Set the sender name in bold
                val boldStartIndex = 0
                val boldEndIndex = chat.senderName.length + 1
                senderAndMessage.setSpan(StyleSpan(Typeface.BOLD), boldStartIndex, boldEndIndex, 0)

                messageText.text = senderAndMessage
            }
            else -> {
                val url = chat as String
                val imagePair = holder.binding as ImagePairBinding
                val context = imagePair.creature.context
                // The cache signature is the URL itself, so cached results are reused only for the
                // same URL.
                val apply = Glide.with(context)
                    .load(url)
                    .signature(ObjectKey(url))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                val secondImage = imagePair.creature
                // Both width and height come from the view's current height, which makes the image
                // square.
                val height = secondImage.height
                apply.override(height, height).into(secondImage)
                val clickListener = ProductImageClickListener()
                imagePair.backdrop.setOnClickListener(clickListener)
            }
        }
    }
}

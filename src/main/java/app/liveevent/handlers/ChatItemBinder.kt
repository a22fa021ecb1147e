package app.liveevent.handlers

import adapter.BindingViewHolder
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.StyleSpan
import com.adjust.sdk.network.a_2
import com.zenlelor.fit.data.event.Chat
import databinding.ChatMessageBinding
import app.databinding.ImagePairBinding
import databinding.LiveEventChatBinding
import productdetail.ProductImageClickListener

/**
 * Binds one chat or image row; kind picks the layout: 0 chat message, 1 live event chat, any other
 * value an image pair.
 */
class ChatItemBinder(val kind: Int) : (BindingViewHolder, Any, Int?) -> Unit {
    override fun invoke(holder: BindingViewHolder, chat: Any, position: Int?) {
        when (kind) {
            0 -> {
                var chat = chat
                chat = chat as Chat
                val messageText = (holder.binding as ChatMessageBinding).messageText
                // The bold span below assumes this text starts with the sender name.
                val senderAndMessage = SpannableString(a_2.n(chat.senderName, ". ", chat.message))

                // Set the sender name in bold
                val boldStartIndex = 0
                // The end is exclusive, so +1 also bolds the character after the name; a sender
                // "Ali" bolds indices 0 to 3.
                val boldEndIndex = chat.senderName.length + 1
                senderAndMessage.setSpan(StyleSpan(Typeface.BOLD), boldStartIndex, boldEndIndex, 0)

                messageText.text = senderAndMessage
            }
            1 -> {
                var chat = chat
                chat = chat as Chat
                val messageText = (holder.binding as LiveEventChatBinding).messageText
                // Same as kind 0, but bound into the live event chat layout.
                val senderAndMessage = SpannableString(a_2.n(chat.senderName, ". ", chat.message))

                // Set the sender name in bold
                val boldStartIndex = 0
                val boldEndIndex = chat.senderName.length + 1
                senderAndMessage.setSpan(StyleSpan(Typeface.BOLD), boldStartIndex, boldEndIndex, 0)

                messageText.text = senderAndMessage
            }
            else -> {
                // For image rows the item is the image URL string, not a Chat.
                val url = chat as String
                val imagePair = holder.binding as ImagePairBinding
                val context = imagePair.secondImage.context
                K2.f_2.c(
                    context,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed)."
                )
                val requestManager = com.bumptech.glide.b_2.a(context).A_3.c(context)
                val apply = com.bumptech.glide.i_2(requestManager.a, requestManager, Drawable::class.java, requestManager.b)
                    .C(url)
                    .o(J2.b_2(url))
                    .d(q2.h_2.b)
                val secondImage = imagePair.secondImage
                val height = secondImage.height
                // The request is sized square to the second image's current height.
                apply.h(height, height).A(secondImage)
                val clickListener = ProductImageClickListener()
                // The listener goes on the first image, while the load above targets the second.
                imagePair.firstImage.setOnClickListener(clickListener)
            }
        }
    }
}

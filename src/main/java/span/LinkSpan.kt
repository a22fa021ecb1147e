package span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/** A link inside [textView]'s text: a click runs the action paired with the link text. */
class LinkSpan(private val textView: TextView, private val link: Pair<String, () -> Any?>) : ClickableSpan() {
    override fun onClick(widget: View) {
        link.second.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = textView.currentTextColor
        ds.isUnderlineText = true
    }
}

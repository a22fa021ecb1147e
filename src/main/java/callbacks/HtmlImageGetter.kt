package callbacks

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.Color
import android.text.Html

/** Images inside the HTML texts are not fetched: each <img> takes no space. */
class HtmlImageGetter : Html.ImageGetter {
    override fun getDrawable(source: String?): Drawable = ColorDrawable(Color.TRANSPARENT).apply { setBounds(0, 0, 0, 0) }
}

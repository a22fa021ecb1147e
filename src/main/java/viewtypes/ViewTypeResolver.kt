package viewtypes

import androidx.core.content.ContextCompat
import app.databinding.ImageItemBinding
import com.zenlelor.fit.R
import com.zenlelor.fit.extensions.loadImage
import viewholder.BindingViewHolder

/**
 * Binder of a list adapter: (holder, item, position). [kind] picks the row: 2 is one page of the
 * product detail's image pager, whose item is the image url.
 */
class ViewTypeResolver(
    private val kind: Int,
) : Function3<BindingViewHolder<*>, Any?, Int, Unit> {
    override fun invoke(holder: BindingViewHolder<*>, item: Any?, position: Int) {
        val page = holder.binding as ImageItemBinding
        page.imageView.loadImage(
            item as String?,
            ContextCompat.getDrawable(holder.itemView.context, R.drawable.place_holder_image_2),
        )
    }
}

/*
 * Shows paged Course items in small cards. Each bind fills the title, category and level, author,
 * cover image and length, and sets a click listener that forwards the course and its adapter
 * position to itemClickListener. Items are diffed by CourseProductDiffCallback kind 0: ids decide
 * identity, and equals decides whether contents are the same.
 */
package app.ui.binding

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.databinding.CardItemSmallBinding
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.extensions.loadImage

@Suppress("UNCHECKED_CAST")
class CourseAdapter : PagingDataAdapter<Course, ViewHolder>(CourseProductDiffCallback(0) as DiffUtil.ItemCallback<Course>) {

    /**
     * Defaults to a handler that only checks argument types, so clicks do nothing until this is
     * replaced.
     */
    var itemClickListener: (Any?, Any?) -> Any? = NoOpItemAction(0)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val courseHolder = holder as CourseViewHolder
        val item: Any?
        item = getItem(position)
        // getItem can return null; for a null item the row's views and click listener are left as
        // they were.
        val course = item as Course?
        if (course != null) {
            val binding = courseHolder.binding
            binding.captionText.text = course.title
            // A null category is rendered as the text "null", giving for example "null | "
            // followed by the level.
            binding.subtitleText.text = "${course.category?.name} | ${course.level}"
            binding.titleText.text = course.author?.name
            val iconImage = binding.iconImage
            val context = iconImage.context
            // A drawable resource is passed to loadImage together with the cover value.
            loadImage(
                iconImage,
                course.cover,
                ContextCompat.getDrawable(context, 2131230868)
            )
            binding.valueText.text = course.length
            // The listener is recreated on every bind, so it always holds the course currently
            // shown in this holder.
            courseHolder.itemView.setOnClickListener(
                ItemClickAction(
                    courseHolder.adapter,
                    course,
                    courseHolder,
                    0
                )
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // The holder keeps a reference to this adapter, which ItemClickAction kind 0 uses to reach
        // itemClickListener.
        return CourseViewHolder(
            this,
            CardItemSmallBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}

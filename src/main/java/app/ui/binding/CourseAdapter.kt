package app.ui.binding

import D1.w0_2
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.m_2
import app.databinding.CardItemSmallBinding
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.extensions.loadImage
import app.paging.listener.N_2

class CourseAdapter : m_2<Course, w0_2>() {

    /**
     * By default a click does nothing until a real listener is assigned.
     */
    var itemClickListener: (Any?, Any?) -> Any? = NoOpItemAction(0)

    override fun m(holder: w0_2, position: Int) {
        val courseHolder = holder as CourseViewHolder
        // Reads the item at the position while the differ's reading flag is raised
        val differ = this.e
        val reading = differ.c
        val item: Any?
        var previous: Any?
        try {
            // Compare-and-set loop that retries until the reading flag has been switched to true.
            do {
                previous = reading.h()
            } while (!reading.g(previous, true))
            // Records the last position read before the item is fetched.
            differ.d = position
            val snapshot = differ.e.get() as N_2?
            item = if (snapshot != null) v1.b_2.a(snapshot, position) else differ.f.b(position)
        } catch (t: Throwable) {
            // The flag is lowered even when the read throws, and then the error is rethrown.
            do {
                previous = reading.h()
            } while (!reading.g(previous, false))
            throw t
        }
        do {
            previous = reading.h()
        } while (!reading.g(previous, false))
        // A null item leaves the row's existing views and click listener unchanged.
        val course = item as Course?
        if (course != null) {
            val binding = courseHolder.binding
            binding.captionText.text = course.title
            binding.subtitleText.text = com.adjust.sdk.network.a_2.n(course.category?.name, " | ", course.level)
            binding.titleText.text = course.author?.name
            val iconImage = binding.iconImage
            val context = iconImage.context
            loadImage(
                iconImage,
                course.cover,
                I.a_2.b(context, 2131230868)
            )
            binding.valueText.text = course.length
            // The listener captures this course, so it is replaced each time the row is bound.
            courseHolder.a_4.setOnClickListener(
                ItemClickAction(
                    courseHolder.adapter,
                    course,
                    courseHolder,
                    0
                )
            )
        }
    }

    override fun o(
        parent: ViewGroup,
        viewType: Int
    ): w0_2 {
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

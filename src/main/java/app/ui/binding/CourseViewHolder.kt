package app.ui.binding

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardItemSmallBinding

/** Row of [CourseAdapter]: the small course card; [adapter] is handed to the row's click action. */
class CourseViewHolder(
    val adapter: CourseAdapter,
    val binding: CardItemSmallBinding
) : RecyclerView.ViewHolder(binding.root)

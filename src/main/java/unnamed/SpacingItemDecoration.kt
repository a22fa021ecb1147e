package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing for lists and grids: [space] between items side by side, [verticalSpace] (or
 * [space] when null) between rows.
 */
class SpacingItemDecoration(private val space: Int, private val verticalSpace: Int?) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val vertical = verticalSpace ?: space
        outRect.set(space / 2, vertical / 2, space / 2, vertical / 2)
    }
}

/*
 * Diff callback shared by course and product lists. Kind 0 compares Course values, kind 1 compares
 * Products values, and other kinds compare with == and never report two items as the same item, so
 * each item counts as new.
 */
package app.ui.binding

import androidx.recyclerview.widget.DiffUtil.ItemCallback
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.data.shopping.Products

class CourseProductDiffCallback(
    private val kind: Int
) : ItemCallback<Any>() {
    // Compares the whole items
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        when (kind) {
            0 -> return (oldItem as Course).equals(newItem as Course)
            1 -> return (oldItem as Products).equals(newItem as Products)
            else -> return oldItem == newItem
        }
    }

    // Compares only the identifiers of the items
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        when (kind) {
            0 -> return (oldItem as Course).id == (newItem as Course).id
            1 -> return (oldItem as Products).productId == (newItem as Products).productId
            else -> return false
        }
    }
}

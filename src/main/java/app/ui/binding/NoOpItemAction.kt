/*
 * Click handler that only checks argument types: kind 0 expects a Course and an Int, other kinds a
 * Products and an Int, and every call returns Unit.
 */
package app.ui.binding

import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.data.shopping.Products

class NoOpItemAction(
    private val kind: Int
) : (Any?, Any?) -> Any {
    override operator fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val course = p1 as Course
                p2 as Int
                return Unit
            }
            else -> {
                val products = p1 as Products
                p2 as Int
                return Unit
            }
        }
    }
}

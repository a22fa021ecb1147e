/*
 * Scans every child of the RadioGroup and copies the tag of the one whose id equals checkedId into
 * the shared holder.
 */
package app.product.list

import android.widget.RadioGroup
import kotlin.jvm.internal.Ref

/** Stores the tag of the checked radio button. */
class RadioCheckListener(
    @JvmField val selectedTag: Ref.ObjectRef<String>,
    @JvmField val type: Int,
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val selectedTag = this.selectedTag
        var index = 0
        while (index < group.childCount) {
            val child = group.getChildAt(index) ?: throw IndexOutOfBoundsException()
            index++
            if (child.id == checkedId) {
                // A null tag is stored as the text "null"; if no child matches, as with checkedId
                // -1 after clearing, the holder keeps its previous value.
                selectedTag.element = child.tag.toString()
            }
        }
    }
}

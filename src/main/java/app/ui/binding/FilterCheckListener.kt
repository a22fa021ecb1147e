/*
 * Reacts to a radio group's checked-option change for one of three host fragments, chosen by
 * ordinal: 0 for CategoryFragment, 1 for SeriesFragment, and anything else for ExpertListFragment.
 * Each recognised checked id yields a title from a string resource and the tag of a fixed child of
 * the group. The title goes into the shared Ref box, so the code that created the listener can
 * read it, and the tag goes to the host's searchKeyword. Unrecognised ids leave both values
 * unchanged.
 */
package app.ui.binding

import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.zenlelor.fit.ui.category.CategoryFragment
import com.zenlelor.fit.ui.course.SeriesFragment
import com.zenlelor.fit.ui.pro.ExpertListFragment
import kotlin.jvm.internal.Ref

/** @brief Handles CategoryFragment / SeriesFragment / ExpertListFragment
 *  radio-group selection. [ordinal] picks the host fragment; the checked
 *  option's title goes to [selectedTitle] and its tag to the host. */
class FilterCheckListener(
    private val selectedTitle: Ref.ObjectRef<String?>,
    private val containerCapture: Fragment,
    private val ordinal: Int,
) : RadioGroup.OnCheckedChangeListener {

    /**
     * i is the id of the newly checked option. Each branch reads a child by fixed index, not by
     * id, so the child order in the group's layout must match these indices.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup, i: Int) {
        when (ordinal) {
            0 -> {
                // The cast checks the host type and smart-casts it for the rest of the branch; an
                // ordinal that does not match the fragment passed in throws ClassCastException
                // here.
                containerCapture as CategoryFragment
                when (i) {
                    // The id-to-child mapping is not in id order: this first id reads child 1,
                    // while the next id reads child 4.
                    2131362570 -> {
                        // Title and keyword are always set together, so after any recognised id
                        // both describe the same option.
                        selectedTitle.element = containerCapture.getString(2132017438)
                        containerCapture.searchKeyword =
                            radioGroup.getChildAt(1).tag.toString()
                    }

                    2131362571 -> {
                        selectedTitle.element = containerCapture.getString(2132017453)
                        containerCapture.searchKeyword =
                            radioGroup.getChildAt(4).tag.toString()
                    }

                    2131362572 -> {
                        selectedTitle.element = containerCapture.getString(2132017606)
                        containerCapture.searchKeyword =
                            radioGroup.getChildAt(2).tag.toString()
                    }

                    2131362573 -> {
                        selectedTitle.element = containerCapture.getString(2132017640)
                        containerCapture.searchKeyword =
                            radioGroup.getChildAt(0).tag.toString()
                    }

                    2131362575 -> {
                        selectedTitle.element = containerCapture.getString(2132017682)
                        containerCapture.searchKeyword =
                            radioGroup.getChildAt(3).tag.toString()
                    }

                    else -> {}
                }
            }

            // Uses the same five ids, titles and child indices as ordinal 0, applied to a
            // SeriesFragment host.
            1 -> {
                containerCapture as SeriesFragment
                when (i) {
                    2131362570 -> {
                        selectedTitle.element = containerCapture.getString(2132017438)
                        containerCapture.searchKeyword = radioGroup.getChildAt(1).tag.toString()
                    }

                    2131362571 -> {
                        selectedTitle.element = containerCapture.getString(2132017453)
                        containerCapture.searchKeyword = radioGroup.getChildAt(4).tag.toString()
                    }

                    2131362572 -> {
                        selectedTitle.element = containerCapture.getString(2132017606)
                        containerCapture.searchKeyword = radioGroup.getChildAt(2).tag.toString()
                    }

                    2131362573 -> {
                        selectedTitle.element = containerCapture.getString(2132017640)
                        containerCapture.searchKeyword = radioGroup.getChildAt(0).tag.toString()
                    }

                    2131362575 -> {
                        selectedTitle.element = containerCapture.getString(2132017682)
                        containerCapture.searchKeyword = radioGroup.getChildAt(3).tag.toString()
                    }

                    else -> {}
                }
            }

            else -> {
                // Any ordinal other than 0 or 1 lands here. This group uses its own set of four
                // ids, and each of children 0 to 3 is read exactly once.
                containerCapture as ExpertListFragment
                when (i) {
                    2131362569 -> {
                        selectedTitle.element = containerCapture.getString(2132017153)
                        containerCapture.searchKeyword = radioGroup.getChildAt(2).tag.toString()
                    }

                    2131362573 -> {
                        selectedTitle.element = containerCapture.getString(2132017640)
                        containerCapture.searchKeyword = radioGroup.getChildAt(0).tag.toString()
                    }

                    2131362574 -> {
                        selectedTitle.element = containerCapture.getString(2132017648)
                        containerCapture.searchKeyword = radioGroup.getChildAt(1).tag.toString()
                    }

                    2131362576 -> {
                        selectedTitle.element = containerCapture.getString(2132017728)
                        containerCapture.searchKeyword = radioGroup.getChildAt(3).tag.toString()
                    }

                    else -> {}
                }
            }
        }
    }
}

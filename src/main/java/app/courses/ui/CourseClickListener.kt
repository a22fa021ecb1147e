package app.courses.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.zenlelor.fit.data.courses.Category
import com.zenlelor.fit.data.courses.CategoryFragmentArguments
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.data.courses.SubCategory
import com.zenlelor.fit.ui.home.HomeFragment
import com.zenlelor.fit.ui.lessons.LessonsHomeFragment
import util.IdConverter
import android.content.Context
import app.ui.common.AnalyticsTracker
import app.ui.common.Navigator
import kotlin.jvm.internal.Ref

/**
 * Handles a click on a course card. Screen 0 is the home screen and needs a HomeFragment host. Any
 * other value is the lesson screen and needs a LessonsHomeFragment host. A mismatched host throws
 * ClassCastException on click.
 */
class CourseClickListener(
    val host: Fragment,
    val course: Course,
    val source: String,
    val position: Int,
    val courses: ArrayList<Course>,
    val subCategoryRef: Ref.ObjectRef<SubCategory?>,
    val screen: Int
): View.OnClickListener {

    override fun onClick(v: View?) {
        when (screen) {
            0 -> {
                // For home screen
                val castedFragment = host as HomeFragment
                // The click is logged before navigating, in both branches.
                castedFragment.eventLogger.getLogger(castedFragment.requireActivity())
                    .trackHomepageCategoryClick(position = position, title = course.title.orEmpty(), module = source)
                // The last course (the "see all" tile) opens the category listing instead of a course
                // detail. subCategoryRef is read at click time, so it uses whatever value it holds
                // then. A null element gives a Category with null name and id.
                if (courses.lastOrNull() == course) {
                    NavHostFragment.findNavController(castedFragment).navigate(
                        ToCategoryFragmentAction(
                            CategoryFragmentArguments(
                                Category(subCategoryRef.element?.name, null, subCategoryRef.element?.id, null, null),
                                null, false, false, null
                            )
                        )
                    )
                }
                else {
                    // Every other course opens its own detail screen, using the
                    // converted course id.
                    castedFragment.analyticsTracker.openCourseDetail(
                        context = castedFragment.requireActivity(), id = IdConverter.convert(course.id)
                    )
                }
            }

            else -> {
                // For lesson screen
                val castedFragment = host as LessonsHomeFragment
                castedFragment.analytics.getLogger(castedFragment.requireActivity())
                    .trackHomepageCategoryClick(position = position, title = course.title.orEmpty(), module = source)
                if (courses.lastOrNull() == course) {
                    castedFragment.navigateToCategory(
                        NavHostFragment.findNavController(castedFragment),
                        CategoryFragmentArguments(
                            Category(subCategoryRef.element?.name, null, subCategoryRef.element?.id, null, null),
                            null, false, false, null
                        )
                    )
                }
                else {
                    castedFragment.categoryRouter.openCourseDetail(
                        context = castedFragment.requireActivity(), id = IdConverter.convert(course.id)
                    )
                }
            }
        }

    }
}

/** The home row click with its fields named as this listener names them. */
private fun AnalyticsTracker.trackHomepageCategoryClick(position: Int, title: String, module: String) =
    trackHomepageCategoryClick(position, title, module)

private fun Navigator.openCourseDetail(context: Context, id: Int) = openCourseDetail(context, id)

/*
 * Handles two clicks on the course detail screen, chosen by kind. Kind 0 logs a share event with
 * the shown title and hands UrlOpener a share text and the alert string. Any other kind logs a
 * professional click and opens the author's profile through spacingHolder. Both paths call
 * requireContext, so clicks must arrive while the fragment is attached.
 */
package app.course.ui

import com.zenlelor.fit.R
import com.zenlelor.fit.data.courses.Course
import com.zenlelor.fit.ui.course.CourseDetailFragment
import sharing.UrlOpener
import util.IdConverter

class CourseDetailActionListener(
    private val fragment: CourseDetailFragment,
    private val course: Course,
    private val kind: Int
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (kind) {
            0 -> {
                // The view is cast to MaterialButton, so kind 0 must only be set on such a button
                // or a ClassCastException is thrown.
                val share = v as com.google.android.material.button.MaterialButton
                val analytics = fragment.placeholderHelper.getAnalytics(fragment.requireContext())
                analytics.tracker.logEvent("course_detail_share", android.os.Bundle().apply { putString("course_name", fragment.binding.titleView.text.toString()) })
                // The share text is the title, the author name and a link with courseId. A null
                // author name is left empty in the string template.
                UrlOpener.open(fragment.requireContext(), "${fragment.binding.titleView.text} - ${course.author?.name ?: ""} - https://app.example/course?id=${fragment.courseId}&adj_t=ADJUST_TRACKER_TOKEN", fragment.getString(R.string.share_course_alert))
            }
            else -> {
                val goToAuthorProfile = v as android.view.View
                // Missing category, title or author names are sent as empty strings, so the
                // tracker always gets three strings.
                fragment.placeholderHelper.getAnalytics(fragment.requireContext()).trackCourseDetailProfessionalClick(
                    course.category?.name ?: "",
                    course.title ?: "",
                    course.author?.name ?: "")
                fragment.spacingHolder.openProDetail(fragment.requireContext(), IdConverter.convert(course.author?.id))
            }
        }
    }
}

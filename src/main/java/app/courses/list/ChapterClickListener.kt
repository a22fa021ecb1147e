/*
 * Handles clicks on the chapter screen, with the constructor's kind choosing the action: 0 opens
 * plan creation, 1 logs the author tap and opens the author's detail screen, 2 shows the chapter
 * description in a sheet, and any other value logs a share event and opens a share chooser.
 * Author, lesson id and title come from the activity when the click happens, not when the listener
 * is built.
 */
package app.courses.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import com.zenlelor.fit.R
import com.zenlelor.fit.ui.chapter.ChapterActivity
import com.zenlelor.fit.ui.plan.CreatePlanActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.ui.common.AnalyticsTracker
import app.ui.common.CategoryLoader
import app.ui.common.Navigator
import ext.IdConverter
import utils.UrlOpener

class ChapterClickListener(
    val activity: ChapterActivity,
    val kind: Int
) : OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                activity.navigator.javaClass
                val intent = Intent(activity, CreatePlanActivity::class.java)
                // The boolean extra is set to true for CreatePlanActivity to read.
                intent.putExtra("course_detail", true)
                activity.startActivity(intent)
            }

            1 -> {
                val analytics: AnalyticsTracker = activity.resolveState(activity)
                // With no author, the event logs an empty name instead of failing.
                val name: String = activity.author?.name ?: ""
                val bundle = Bundle()
                bundle.putString("professional_name", name)
                analytics.eventLogger.logEvent("video_detail_click_professional", bundle)
                val encodedId: Int = IdConverter.convertId(activity.author?.id)
                activity.navigator.javaClass
                Navigator.openProDetail(activity, encodedId)
            }

            2 -> {
                // This cast throws ClassCastException if a kind 2 listener is set on anything
                // other than a MaterialTextView.
                val view = view as MaterialTextView
                val manager = activity.supportFragmentManager

                // Kind 1 of the factory builds the icon-and-label sheet that renders the activity
                // description as HTML.
                val tab = ChapterViewFactory(activity, kind = 1)
                CategoryLoader.load(manager, false, tab)
            }

            else -> {
                // The share branch takes any kind other than 0 to 2, and the cast requires the
                // clicked view to be a MaterialButton.
                val view = view as MaterialButton

                val analytics: AnalyticsTracker = activity.resolveState(activity)
                val lessonTitle: String = activity.binding.chapterNameText.text.toString()
                val bundle = Bundle()
                bundle.putString("name", lessonTitle)
                bundle.putString("platform", "Android")
                analytics.eventLogger.logEvent("share", bundle)

                val titleText: CharSequence = activity.binding.chapterNameText.text
                val authorName: String = activity.author?.name ?: ""
                // The lesson id goes through the same converter as the author id before it becomes
                // the deep link's id query parameter.
                val lessonId: Int = IdConverter.convertId(activity.lessonId)
                // The share text joins title, author name and link with " - ", so with no author
                // it reads "<title> -  - <link>", with two spaces where the name would be.
                val url =
                    "$titleText - $authorName - https://app.adjust.com/YOUR_TRACKER_TOKEN?deep_link=examplefit://lesson?id=$lessonId"

                val title: String = activity.getString(R.string.share)
                UrlOpener.open(activity, url, title)
            }
        }
    }
}

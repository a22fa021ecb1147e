package app.profile.actions

import android.content.Intent
import android.os.Parcelable
import android.view.View
import com.zenlelor.fit.ui.profile.AllWatchedVideosActivity
import com.zenlelor.fit.ui.profile.CourseListActivity
import com.zenlelor.fit.ui.profile.ProfileFragment

/**
 * "See all" of a profile list: kind 0 opens the course list, any other kind the watched videos;
 * the items go under the "watched_lesson" extra that both screens read.
 */
class ProfileListClickListener(
    private val fragment: ProfileFragment,
    private val items: List<Parcelable?>,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val context = fragment.requireContext()
        val screen = if (kind == 0) CourseListActivity::class.java else AllWatchedVideosActivity::class.java
        context.startActivity(
            Intent(context, screen).putParcelableArrayListExtra("watched_lesson", ArrayList(items))
        )
    }
}

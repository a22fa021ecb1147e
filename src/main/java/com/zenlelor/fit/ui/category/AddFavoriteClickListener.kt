/*
 * Handles the add-to-favorites tap on the series detail screen. It logs a
 * "course_detail_add_to_fav" analytics event that carries the activity's course name. It then
 * launches addFavorite for the activity's serieId in the view model's scope. The cast needs a
 * MaterialButton view; null throws.
 */
package com.zenlelor.fit.ui.category

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch

class AddFavoriteClickListener(
    private val activity: SerieDetailActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val button = view as MaterialButton
        val tracker = activity.titleHelper.getAnalytics(activity)
        val courseName = activity.courseName
        val bundle = Bundle()
        bundle.putString("course_name", courseName)
        tracker.analytics.logEvent("course_detail_add_to_fav", bundle)
        val viewModel = activity.viewModel
        val serieId = activity.serieId
        viewModel.viewModelScope.launch {
            viewModel.addFavorite(serieId)
        }
    }

}

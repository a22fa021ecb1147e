/*
 * Dialog callback for the chapter screen. It launches confirmDialog in the activity's lifecycle
 * scope, then dismisses the bottom sheet if one is set.
 */
package com.zenlelor.fit.ui.chapter

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ChapterDialogListener(
    private val activity: ChapterActivity
) : (DialogInterface) -> Unit {

    override fun invoke(it: DialogInterface) {
        activity.lifecycleScope.launch {
            confirmDialog(activity)
        }
        activity.bottomSheet?.dismiss()
    }

}

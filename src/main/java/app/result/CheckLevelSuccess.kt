package app.result

import com.zenlelor.fit.data.courses.Level

/**
 * The levels of the chosen goal. The generated toString keeps CheckLevelSuccess.
 */
data class CheckLevelSuccess(val body: List<Level>): UiEvent()

/*
 * Carries a Banner as a UiEvent body, using the generated toString.
 */
package app.result

import com.zenlelor.fit.data.home.Banner

data class TopBannerSuccess(val body: Banner): UiEvent()

/*
 * Routes a click on a filter tile to analytics and navigation. It branches first on screen: 0
 * means the home fragment, and any other value means the lessons fragment. It then branches on
 * position, and both screens follow the same steps in the same order. Position 20 goes straight to
 * its own destination with a filterId argument and logs nothing. Any other position logs one event
 * and then opens the category screen. The home branch navigates through the nav controller with
 * ToCategoryFragmentAction, while the lessons branch passes the controller and arguments to the
 * fragment's navigateToCategory.
 */
package app.courses.ui

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.zenlelor.fit.R
import com.zenlelor.fit.data.courses.Category
import com.zenlelor.fit.data.courses.CategoryFragmentArguments
import com.zenlelor.fit.data.courses.Filter
import com.zenlelor.fit.data.courses.FilterItem
import com.zenlelor.fit.data.courses.TagContent
import com.zenlelor.fit.ui.home.HomeFragment
import com.zenlelor.fit.ui.lessons.LessonsHomeFragment
import util.IdConverter

/**
 * All click data is captured when the listener is built. host must be a HomeFragment when screen
 * is 0 and a LessonsHomeFragment otherwise, or the cast in onClick throws ClassCastException.
 */
class FilterClickListener(
    val position: Int,
    val host: Fragment,
    val item: FilterItem?,
    val label: String,
    val filter: Filter,
    val screen: Int
): View.OnClickListener {

    override fun onClick(v: View?) {
        when (screen) {
            0 -> {
                // For home screen
                val castedFragment = host as HomeFragment
                // Position 20 skips logging and the category screen. The item id is converted and
                // sent as filterId, and a null item still passes null to IdConverter.convert.
                if (position == 20) {
                    NavHostFragment.findNavController(castedFragment).navigate(
                        R.id.nav_sale_new_arrivals_screen, bundleOf(
                        "filterId" to IdConverter.convert(item?.id)
                    )
                    )
                }
                else {
                    // The event name depends on the label exactly matching the localized
                    // other-categories string. Either event carries the filter title as name and
                    // the position widened to Long.
                    if (label == castedFragment.getString(R.string.other_categories_filter)) {
                        val logger = castedFragment.eventLogger.getLogger(castedFragment.requireActivity())
                        val bundle = Bundle()
                        bundle.putString("name", filter.title)
                        bundle.putLong("position", position.toLong())
                        logger.analytics.logEvent("homepage_other_categories_click", bundle)
                    }
                    else {
                        val logger = castedFragment.eventLogger.getLogger(castedFragment.requireActivity())
                        val bundle = Bundle()
                        bundle.putString("name", filter.title)
                        bundle.putLong("position", position.toLong())
                        logger.analytics.logEvent("homepage_tag_click", bundle)
                    }

                    // Only an item whose isTagFilter is true opens the category as tag content. A
                    // null item or a false flag falls to the Category branch, where the filter
                    // title and id fill the name and id slots.
                    if (item?.isTagFilter == true) {
                        NavHostFragment.findNavController(castedFragment).navigate(
                            ToCategoryFragmentAction(
                                CategoryFragmentArguments(
                                    null, TagContent(filter.id, filter.title, null), false, false, null
                                )
                            )
                        )
                    }
                    else {
                        NavHostFragment.findNavController(castedFragment).navigate(
                            ToCategoryFragmentAction(
                                CategoryFragmentArguments(
                                    Category(filter.title, null, filter.id, null, null), null, false, false, null
                                )
                            )
                        )
                    }
                }
            }

            else -> {
                // For lesson screen
                val castedFragment = host as LessonsHomeFragment
                // Same rule as the home branch, except that position 20 opens the all-coaches
                // destination.
                if (position == 20) {
                    NavHostFragment.findNavController(castedFragment).navigate(
                        R.id.nav_all_coaches_screen, bundleOf(
                        "filterId" to IdConverter.convert(item?.id)
                    )
                    )
                }
                else {
                    if (label == castedFragment.getString(R.string.other_categories_filter)) {
                        val logger = castedFragment.analytics.getLogger(castedFragment.requireActivity())
                        val bundle = Bundle()
                        bundle.putString("name", filter.title)
                        bundle.putLong("position", position.toLong())
                        logger.analytics.logEvent("homepage_other_categories_click", bundle)
                    }
                    else {
                        val logger = castedFragment.analytics.getLogger(castedFragment.requireActivity())
                        val bundle = Bundle()
                        bundle.putString("name", filter.title)
                        bundle.putLong("position", position.toLong())
                        logger.analytics.logEvent("homepage_tag_click", bundle)
                    }

                    // Uses the same tag-versus-category choice as the home branch, but navigation
                    // goes through the fragment's navigateToCategory.
                    if (item?.isTagFilter == true) {
                        castedFragment.navigateToCategory(
                            NavHostFragment.findNavController(castedFragment),
                            CategoryFragmentArguments(
                                null, TagContent(filter.id, filter.title, null), false, false, null
                            )
                        )
                    }
                    else {
                        castedFragment.navigateToCategory(
                            NavHostFragment.findNavController(castedFragment),
                            CategoryFragmentArguments(
                                Category(filter.title, null, filter.id, null, null), null, false, false, null
                            )
                        )
                    }
                }
            }
        }

    }
}

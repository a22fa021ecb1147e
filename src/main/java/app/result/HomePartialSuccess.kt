/*
 * Bundles ten untyped ArrayLists, a nullable Banner and a nullable Live into one CreatePlanUiState
 * subclass, a subset of the HomeSuccess fields that lacks daily, plans, bannerList, campaignList
 * and the expert, weekly and random lists.
 */
package app.result

import com.zenlelor.fit.data.courses.Live
import com.zenlelor.fit.data.home.Banner

import java.util.ArrayList

/**
 * The lists are mutable, so changing one after construction changes equals and hashCode.
 */
data class HomePartialSuccess(
    val categoryList: ArrayList<Any>,
    val courseList: ArrayList<Any>,
    val series: ArrayList<Any>,
    val mostViews: ArrayList<Any>,
    val expertList: ArrayList<Any>,
    val liveCourseList: ArrayList<Any>,
    val topBanner: Banner?,
    val pilatesList: ArrayList<Any>,
    val fitnessList: ArrayList<Any>,
    val yogaList: ArrayList<Any>,
    val live: Live?,
    val categories: ArrayList<Any>
) : CreatePlanUiState() {
    /**
     * Prints Success rather than the class name.
     */
    override fun toString(): String =
        "Success(categoryList=$categoryList, courseList=$courseList, series=$series, mostViews=$mostViews" +
            ", expertList=$expertList, liveCourseList=$liveCourseList, topBanner=$topBanner, pilatesList=$pilatesList" +
            ", fitnessList=$fitnessList, yogaList=$yogaList, live=$live, categories=$categories)"
}

/*
 * Bundles seventeen untyped ArrayLists, a nullable Banner and a nullable Live into one
 * CreatePlanUiState subclass; HomePartialSuccess carries twelve of these same fields.
 */
package app.result

import com.zenlelor.fit.data.courses.Live
import com.zenlelor.fit.data.home.Banner

import java.util.ArrayList

/**
 * Every parameter is required, and neighbouring ArrayList parameters share one type, so a
 * positional call with two of them swapped still compiles; keep this order or pass the arguments
 * by name.
 */
data class HomeSuccess(
    val categoryList: ArrayList<Any>,
    val courseList: ArrayList<Any>,
    val daily: ArrayList<Any>,
    val series: ArrayList<Any>,
    val plans: ArrayList<Any>,
    val mostViews: ArrayList<Any>,
    val bannerList: ArrayList<Any>,
    val campaignList: ArrayList<Any>,
    val expertList: ArrayList<Any>,
    val liveCourseList: ArrayList<Any>,
    val topBanner: Banner?,
    val pilatesList: ArrayList<Any>,
    val fitnessList: ArrayList<Any>,
    val yogaList: ArrayList<Any>,
    val expertBannerList: ArrayList<Any>,
    val weeklyBannerList: ArrayList<Any>,
    val randomCourseList: ArrayList<Any>,
    val live: Live?,
    val categories: ArrayList<Any>,
) : CreatePlanUiState() {
    /**
     * The text begins with Success, like several other result types, and lists every field in
     * declaration order.
     */
    override fun toString(): String =
        "Success(categoryList=$categoryList, courseList=$courseList, daily=$daily, series=$series, plans=$plans" +
            ", mostViews=$mostViews, bannerList=$bannerList, campaignList=$campaignList, expertList=$expertList" +
            ", liveCourseList=$liveCourseList, topBanner=$topBanner, pilatesList=$pilatesList, fitnessList=$fitnessList" +
            ", yogaList=$yogaList, expertBannerList=$expertBannerList, weeklyBannerList=$weeklyBannerList" +
            ", randomCourseList=$randomCourseList, live=$live, categories=$categories)"
}

/*
 * Serves the course screens: each suspend call moves its work onto the shared background
 * dispatcher and returns what the matching work function gives back, so callers can start it from
 * any thread. The repository also holds lists that last as long as it does: favorites, tags,
 * categories, series and the filtered categories, plus the last query. buildFilterItems turns the
 * current categories and tags into filter rows. coursePagingSource builds a paging source over the
 * API, using the login state at the moment it is called.
 */
package com.zenlelor.fit.repository

import app.api.FitApi
import app.ui.common.ContextHolder
import app.ui.common.UserPrefs
import com.zenlelor.fit.R
import com.zenlelor.fit.data.courses.Category
import com.zenlelor.fit.data.courses.CourseDataSource
import com.zenlelor.fit.data.courses.Filter
import com.zenlelor.fit.data.courses.FilterItem
import com.zenlelor.fit.data.courses.Tag
import com.zenlelor.fit.data.courses.TagContent
import dispatchers.AppDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import util.toIntValue

class CourseRepository(internal val api: FitApi, val session: UserPrefs, val context: ContextHolder) {
    private val dispatcher: CoroutineDispatcher = AppDispatchers.background
    /**
     * Mutable and shared by every caller holding this repository, so a change made through one
     * screen is seen by the others.
     */
    val favorites: ArrayList<Int?> = arrayListOf()
    var lastQuery: String = ""
    val tags : ArrayList<Tag> = arrayListOf()
    val categories : ArrayList<Category> = arrayListOf()
    /** The tag types, kept by getTypes. */
    val series : ArrayList<TagContent> = arrayListOf()
    val filteredCategories : ArrayList<Category> = arrayListOf()

    /** The context holder under the name the screens read it by. */
    val contextProvider: ContextHolder get() = context

    /**
     * True only when the stored token is neither null nor empty, so a blank token counts as logged
     * out.
     */
    fun isLoggedIn() = !session.accessTokenPref.isNullOrEmpty()
    suspend fun getEducators(catId: Int?, locale: String?) =  withContext(dispatcher) { getEducatorsWork(catId, locale) }
    suspend fun getEducator(eduId: Int) = withContext(dispatcher) { getEducatorWork(eduId)}
    suspend fun searchPros() = withContext(dispatcher) { searchProsWork()}
    suspend fun searchCourses() = withContext(dispatcher) { searchCoursesWork()}
    suspend fun getSerie(serieId: Int) = withContext(dispatcher) { getSerieWork(serieId)}
    suspend fun getChapter(chapterId: Int) = withContext(dispatcher) { getChapterWork(chapterId)}
    suspend fun getCourse(courseId: Int) = withContext(dispatcher) { getCourseWork(courseId)}
    suspend fun getLiveCourse() = withContext(dispatcher) { getLiveCourseWork()}
    /**
     * The work function takes userStatus first, ahead of the filters, unlike this signature; keep
     * both orders in step when adding a filter.
     */
    suspend fun getCourseCount(fooCat: Int?, fooPrice: String?, fooLevel: String?,
                               fooAttr: Int?, sort: String? ,order: String?, userStatus: Boolean) =
        withContext(dispatcher) { getCourseCountWork(userStatus, fooCat, fooPrice, fooLevel, fooAttr, sort, order)}
    /**
     * Pages the courses, or the series, with the filters of getCourseCount, so the listed items
     * match the count. The login state is read when the source is made.
     */
    fun coursePagingSource(isSeries: Boolean, category: Int?, sort: String?, tags: String?,
                           hasEquipment: Int?, duration: String?, level: String?) =
        CourseDataSource(api, category, sort, tags, hasEquipment, duration, level, isLoggedIn(), isSeries)
    suspend fun getTypes() = withContext(dispatcher) { getTypesWork() }
    suspend fun getTags() = withContext(dispatcher) { getTagsWork() }
    suspend fun getPopularSearch() = withContext(dispatcher) {getPopularSearchWork()}
    suspend fun removeFavorite(courseId: Int) = withContext(dispatcher) {removeFavoriteWork(courseId)}
    suspend fun addFavorite(courseId: Int) = withContext(dispatcher) {addFavoriteWork(courseId)}
    suspend fun forceUpdate() = withContext(dispatcher) { forceUpdateWork() }
    suspend fun search(keyword: String) = withContext(dispatcher) { searchWork(keyword) }
    /**
     * Reads categories and tags as they stand at call time, so it shows only what has already been
     * put in them. With both empty the result is one categories row with no filters. The
     * categories row always comes first with id 2000.
     */
    fun buildFilterItems(): ArrayList<FilterItem> {
        return arrayListOf<FilterItem>().apply {
            add(FilterItem(
                context.context.getString(R.string.kategoriler),
                categories.map { it -> Filter(it.id.toIntValue(), it.category.orEmpty(), img = it.cover)},
                id = 2000
            ))
            // Tag filter items get ids from 2001 upward, in tag order
            var i = 0
            // Collected apart and appended after the categories row, so the order is categories
            // first, then tags in list order.
            val tagItems = mutableListOf<FilterItem>()
            // A tag with null content still yields a row, with no filters, and null titles or
            // names become empty strings before uppercasing. For example, three tags get ids 2001,
            // 2002 and 2003.
            tags.forEach {tag ->
                tagItems.add(
                    FilterItem(
                        tag.title.orEmpty().uppercase(),
                        tag.content?.map { tagCon ->
                            Filter(tagCon.id.toIntValue(), tagCon.name.orEmpty().uppercase(), tagCon.path)
                        }?: emptyList(),
                        isTagFilter = true, id = 2001+(i++)
                    )
                )
            }
            addAll(
                tagItems
            )
        }
    }
    /**
     * Both calls pass null for both arguments of their work functions.
     */
    suspend fun getCategories() = withContext(dispatcher) { getCategoriesWork(null,null)}
    suspend fun getCategoriesFiltered() = withContext(dispatcher) { getCategoriesFilteredWork(null,null)}
}

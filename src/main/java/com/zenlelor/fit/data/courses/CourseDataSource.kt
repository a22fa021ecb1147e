/*
 * Pages through filtered courses or series from FitApi for the Paging library. load turns each
 * page number into one filter call, reads the courses and pagination from the response, and
 * returns the next key or an error. getRefreshKey picks the page to reload around the last
 * accessed item.
 */
package com.zenlelor.fit.data.courses

import app.api.filterCourses
import app.api.filterSeries
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.FitApi
import util.IdConverter

/**
 * isSeries chooses the series endpoint instead of the courses endpoint; isLogged only controls
 * whether isLogged = 1 is sent.
 */
class CourseDataSource(
    private val apiService: FitApi,
    private val catId: Int?,
    private val sort: String?,
    private val tags: String?,
    private val hasEquipment: Int?,
    private val duration:String? = null,
    private val level:String? = null,
    private val isLogged:Boolean,
    private val isSeries:Boolean
) : PagingSource<Int, Course>() {

    companion object {
        /**
         * Keys are 1-based page numbers, not item offsets.
         */
        private const val STARTING_PAGE_INDEX = 1
    }

    /**
     * Yenileme anahtarı. PagingSource geçersiz kılındığında yeniden yüklenecek sayfayı tespit etmek için kullanılır.
     */
    override fun getRefreshKey(state: PagingState<Int, Course>): Int? {
        // Bulunduğumuz sayfayı bul, anchorPosition geçerli erişilen son öğenin konumudur
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // The next key minus one is the anchor's own page; on the last page nextKey is null,
            // so refresh restarts from page 1.
            anchorPage?.nextKey?.minus(1)
        }
    }

    /**
     * FitApi'den veri yükle, Course listesini ve sonraki sayfa anahtarını döndür
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Course> {
        // The first load has no key and starts at page 1.
        val page = params.key ?: STARTING_PAGE_INDEX

        return try {
            // Giriş yapmış kullanıcı için isLogged = 1 gönderilir, aksi halde varsayılan değer kullanılır
            val response = when (isSeries) {
                // Both branches pass the same filters; only the endpoint differs.
                true -> {
                    if (isLogged) {
                        apiService.filterSeries(catId = catId, page = page, sort = sort, tags = tags, hasEquipment = hasEquipment, duration = duration, level = level, isLogged = 1)
                    } else {
                        apiService.filterSeries(catId = catId, page = page, sort = sort, tags = tags, hasEquipment = hasEquipment, duration = duration, level = level)
                    }
                }
                false -> {
                    if (isLogged) {
                        apiService.filterCourses(catId = catId, page = page, sort = sort, tags = tags, hasEquipment = hasEquipment, duration = duration, level = level, isLogged = 1)
                    } else {
                        apiService.filterCourses(catId = catId, page = page, sort = sort, tags = tags, hasEquipment = hasEquipment, duration = duration, level = level)
                    }
                }
            }
            // A missing result gives an empty page instead of an error.
            val courseList = response.result?.courses ?: emptyList()
            val paginate = response.result?.paginate
            val nextPage = page.plus(1)
            // paginate.total is compared with the current page: with total 3, page 2 gives key 3
            // and page 3 gives null, which ends paging.
            val nextKey = if (IdConverter.toIntValue(paginate?.total) > page) nextPage else null
            LoadResult.Page(
                courseList,
                prevKey = null, // Önceki sayfa yok
                nextKey = nextKey
            )
        } catch (exception: Exception) {
            // Any thrown exception becomes an error result rather than crashing the pager.
            LoadResult.Error(exception)
        }
    }

}

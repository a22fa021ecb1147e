/*
 * Follows the same flow as the unfiltered category load, but calls getCategories without the two
 * positional arguments. The first non-empty list is stored in filteredCategories.
 */
package com.zenlelor.fit.repository

import app.api.getCategories
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.courses.Category

@Suppress("UNCHECKED_CAST")
suspend fun CourseRepository.getCategoriesFilteredWork(
    cacheKey: String?,
    filterName: String?
): Result<List<Any>> {
    return try {
        // The categorized flag is 1 when isLoggedIn() is true and 0 otherwise.
        val categories = if (isLoggedIn()) {
            api.getCategories(
                cacheKey = cacheKey,
                filterName = filterName,
                categorized = 1
            )
        } else {
            api.getCategories(
                cacheKey = cacheKey,
                filterName = filterName,
                categorized = 0
            )
        }.result!! as List<Any>

        // Keep the first loaded list in memory
        if (this@getCategoriesFilteredWork.filteredCategories.isEmpty()) {
            // If the first response is empty, the field stays empty, so a later call can still
            // fill it.
            this@getCategoriesFilteredWork.filteredCategories.addAll(categories as List<Category>)
        }

        Result.Success(
            data = categories
        )
    } catch (e: Throwable) {
        Result.Failure(
            exception = e
        )
    }
}

/*
 * Loads course categories for the given cache key and filter name, choosing the categorized flag
 * from the login state. The first non-empty list is also kept on the repository's categories
 * field, while every response is returned to the caller.
 */
package com.zenlelor.fit.repository

import app.api.getCategories
import com.zenlelor.fit.data.Result
import com.zenlelor.fit.data.courses.Category

@Suppress("UNCHECKED_CAST")
suspend fun CourseRepository.getCategoriesWork(
    cacheKey: String?,
    filterName: String?
): Result<List<Any>> {
    return try {
        // Logged-in users send categorized = 1 and guests send 0; the two leading positional
        // arguments, 0 and 1, are the same in both branches.
        val categories = if (isLoggedIn()) {
            api.getCategories(
                0,
                1,
                cacheKey = cacheKey,
                filterName = filterName,
                categorized = 1
            )
        } else {
            api.getCategories(
                0,
                1,
                cacheKey = cacheKey,
                filterName = filterName,
                categorized = 0
            )
        }.result!! as List<Any>

        // Keep the first loaded list in memory
        if (this@getCategoriesWork.categories.isEmpty()) {
            // The list is stored only while the field is empty, so later responses are returned
            // but never replace it; the cast does not check element types at runtime.
            this@getCategoriesWork.categories.addAll(categories as List<Category>)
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

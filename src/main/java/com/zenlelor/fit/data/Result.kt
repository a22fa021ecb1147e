package com.zenlelor.fit.data

/**
 * Failure is Result<Nothing>, so covariance lets it stand for any Result<T>.
 */
sealed class Result<out T> {
    data class Success<T>(val data: T) : Result<T>() {
        /** The same value under the name the readers use. */
        val value: T get() = data
    }
    data class Failure(val exception: Throwable) : Result<Nothing>() {
        /** The same throwable under the name the readers use. */
        val cause: Throwable get() = exception
    }
}

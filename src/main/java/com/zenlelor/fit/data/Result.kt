package com.zenlelor.fit.data

/**
 * Failure is Result<Nothing>, so covariance lets it stand for any Result<T>.
 */
sealed class Result<out T> {
    data class Success<T>(val value: T) : Result<T>()
    data class Failure(val cause: Throwable) : Result<Nothing>()
}

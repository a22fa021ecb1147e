/*
 * Wraps a block's outcome or thrown error in Result; requireValue unwraps it, rethrowing any
 * captured Throwable.
 */
@file:JvmName("ResultKt")

package com.zenlelor.fit.data

inline fun <T> Result(block: () -> T): Result<T> =
    try {
        Result.Success(block())
    } catch (exception: Throwable) {
        Result.Failure(exception)
    }
inline fun <T> Result<T>.requireValue(): T = when (this) {
    is Result.Success -> value
    is Result.Failure -> throw cause
}

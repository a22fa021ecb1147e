/*
 * Turns a failed call's Throwable into a user-facing message plus a status code, or passes HTTP
 * 422 errors on for validation handling. Every other entry point forwards to the two-callback
 * parseErrorMessage, so the rules are kept in one place.
 */
package com.zenlelor.fit.base

import com.zenlelor.fit.data.DataResponse
import com.zenlelor.fit.extensions.stringSuspending
import com.google.gson.Gson
import retrofit2.HttpException
import java.net.UnknownHostException

class ErrorHandlingDelegateImpl {

    suspend fun parseErrorMessage(
        error: Throwable,
        onFailure: suspend (String, Int) -> Unit,
        onValidation: suspend (HttpException) -> Unit
    ) {
        when (error) {
            is HttpException -> {
                // The test runs on the code's decimal text, so any 5xx status, such as 503, gives
                // the generic try-again message with that code.
                if (error.code().toString().startsWith("5")) {
                    onFailure("Bir hata oluştu. Lütfen daha sonra yeniden deneyiniz.", error.code())
                } else {
                    // Codes with no branch here, such as 400 or 409, call neither callback.
                    when (error.code()) {
                        404, 403 -> {
                            val gson = Gson()
                            // The error body is read as text. Gson returns null for a null body,
                            // so the message then falls back to an empty string, while a body that
                            // is not valid JSON makes fromJson throw out of this function.
                            val body = error.response()?.errorBody()?.stringSuspending()
                            val responseBody = gson.fromJson(body, DataResponse::class.java)

                            onFailure(
                                responseBody?.message ?: "",
                                error.code()
                            )
                        }

                        // A 422 gets no message; the whole exception goes to onValidation.
                        422 -> {
                            onValidation(error)
                        }

                        401 -> {
                            onFailure("Oturum sonlandırıldı. Lütfen tekrar giriş yapınız.", error.code())
                        }
                    }
                }
            }

            is UnknownHostException -> {
                // A host name that cannot be resolved is reported as a connection problem with
                // code 0. Every other non-HTTP error also gets code 0, with the generic message.
                onFailure("Lütfen internet bağlantınızı kontrol ediniz.", 0)
            }

            else -> {
                onFailure("Bir hata oluştu. Lütfen daha sonra yeniden deneyiniz.", 0)
            }
        }
    }

    /**
     * The same handling for callers that take only the message.
     */
    suspend fun parseErrorMessage(
        error: Throwable,
        onFailure: suspend (String) -> Unit,
        onValidation: suspend (HttpException) -> Unit
    ) = parseErrorMessage(error, { message: String, _: Int -> onFailure(message) }, onValidation)

    /** parseErrorMessage under the names some callers use. */
    suspend fun handleError(
        throwable: Throwable,
        onApiError: suspend (String, Int) -> Unit,
        onIoError: suspend (HttpException) -> Unit
    ) = parseErrorMessage(throwable, onApiError, onIoError)

    suspend fun handle(
        exception: Throwable,
        handleFailureMessage: suspend (String, Int) -> Unit,
        handleFailureAction: suspend (HttpException) -> Unit
    ) = parseErrorMessage(exception, handleFailureMessage, handleFailureAction)

    /**
     * Lets the delegate be called like a function, with the same arguments as parseErrorMessage.
     */
    suspend operator fun invoke(
        throwable: Throwable,
        builderBlock: suspend (String, Int) -> Unit,
        retryBlock: suspend (HttpException) -> Unit
    ) = parseErrorMessage(throwable, builderBlock, retryBlock)
}

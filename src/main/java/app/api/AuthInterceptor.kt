package app.api

import app.ui.common.UserPrefs
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the stored access token to every request as a bearer Authorization header. With no token,
 * or an empty one, the request goes out unchanged.
 */
class AuthInterceptor(private val userPrefs: UserPrefs) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = userPrefs.userAccessToken
        val request = if (token.isNullOrEmpty()) {
            chain.request()
        } else {
            chain.request().newBuilder().header("Authorization", "Bearer $token").build()
        }
        return chain.proceed(request)
    }
}

package app.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The last interceptor of the client, where a debug HTTP inspector would sit. It inspects nothing
 * and passes every request on unchanged.
 */
class InspectionInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

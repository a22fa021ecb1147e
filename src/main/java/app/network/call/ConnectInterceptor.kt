/*
 * Opens the exchange for a call inside an interceptor chain. It first checks three of the call's
 * flags under the call's lock. It then takes a connection from the call's finder and builds a
 * codec. That is an HTTP/2 codec when the connection carries one, or otherwise an HTTP/1 codec
 * after applying the chain's read and write timeouts to the socket, source and sink. The new
 * exchange is stored on the call, and the request proceeds through a copy of the chain that
 * carries it.
 */
package app.network.call

import java.io.IOException
import java.util.concurrent.TimeUnit
import ra.w_2
import wa.f_2

internal object ConnectInterceptor : ra.o_2 {
    override fun a(chain: f_2): w_2 {
        val call = chain.a
        synchronized(call) {
            check(call.J) { "released" }
            check(!call.I)
            check(!call.H)
        }
        val exchangeFinder = call.D!!
        val connection = exchangeFinder.a()
        val client = call.a
        val socket = connection.f!!
        val source = connection.i!!
        val sink = connection.j!!
        val http2Connection = connection.m
        // HTTP/2 connections get their own codec; otherwise apply the chain's timeouts and use HTTP/1.
        val codec: wa.d_2 = if (http2Connection != null) {
            okhttp3.internal.http2.b_2(client, connection, chain, http2Connection)
        } else {
            val readTimeout = chain.g
            socket.soTimeout = readTimeout
            val sourceTimeout = source.a.c()
            val unit = TimeUnit.MILLISECONDS
            sourceTimeout.g(readTimeout.toLong(), unit)
            sink.a.c().g(chain.h.toLong(), unit)
            okhttp3.internal.http1.a_2(client, connection, source, sink)
        }
        val exchange = D2.s_2(call, exchangeFinder, codec)
        call.G = exchange
        call.L = exchange
        // Both flags are set under the call's lock, matching the lock used by the checks above.
        synchronized(call) {
            call.H = true
            call.I = true
        }
        // The call's K flag is read only after the exchange is stored, so when it is set the call
        // fails with IOException("Canceled") instead of proceeding.
        if (call.K) {
            throw IOException("Canceled")
        }
        val connectedChain = wa.f_2.a(chain, 0, exchange, null, 61)
        return connectedChain.b(chain.e)
    }
}

/*
 * Loops to get an o_2 for the wrapped call. Each pass throws if l.k() reports true, then asks
 * call.d() for a plan. Unless plan.b() holds, it runs plan.f(), and plan.c() if needed. A failure
 * is thrown, and a next plan is queued on call.p before the loop restarts; otherwise plan.d() is
 * returned. The remaining overrides forward to the call.
 */
package app.network.call

import java.io.IOException
import app.network.call.f_2
import app.network.call.o_2
import app.network.call.q_2
import app.network.call.t_2
import app.network.call.u_2

internal class RetryLoop(val call: q_2) : u_2, f_2 {

    override fun g(url: ra.n_2): Boolean = call.g(url)

    override fun c(): J9.h_2<t_2> = call.p

    override fun d(): t_2 = call.a()

    override fun e(): ra.a_2 = call.j

    override fun a(): o_2 {
        var exception: IOException? = null
        while (true) {
            if (call.l.k()) {
                throw IOException("Canceled")
            }

            try {
                val plan = call.d()
                if (!plan.b()) {
                    // The second connect step only runs when the first gave neither a next plan nor a failure.
                    var result = plan.f()
                    if (result.b == null && result.c == null) {
                        result = plan.c()
                    }
                    val nextPlan = result.b
                    val failure = result.c
                    if (failure != null) {
                        throw failure
                    }
                    if (nextPlan != null) {
                        call.p.g(nextPlan)
                        continue
                    }
                }
                return plan.d()
            } catch (e: IOException) {
                if (exception == null) {
                    exception = e
                } else {
                    exception.addSuppressed(e)
                }

                if (!call.f(null)) {
                    throw exception
                }
            }
        }
    }

    override fun b(): u_2 = call

    override fun f(failedConnection: o_2?): Boolean = call.f(failedConnection)

    override fun k(): Boolean = call.l.k()
}

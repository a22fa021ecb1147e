/*
 * Processes a network response in one of three ways, chosen by the constructor's kind. It marks
 * one report or a list of reports as sent through CourseSheetListener, or it copies token fields
 * from the reply's JSON into a TokenInfo. The data argument must match the kind, because each
 * branch casts it directly.
 */
package app.graph

import auth.TokenInfo
import course.CourseSheetListener
import network.ApiResponse
import network.ResponseCallback
import org.json.JSONException
import org.json.JSONObject
import reports.QueuedReport

// kind 0 and 1 confirm one or several reports on success, any other kind copies token data from the response
class GraphResponseHandler(val kind: Int, val data: Any) : ResponseCallback {

    override fun onResponse(response: ApiResponse) {
        when (kind) {
            0 -> {
                val appSession = data as PendingReport
                try {
                    // Comparing against true means an error, a null json or a false flag leaves
                    // the report unmarked. A missing or non-boolean success key throws
                    // JSONException, which the empty catch swallows, so nothing is marked.
                    if (response.error == null && response.json?.getBoolean("success") == true) {
                        CourseSheetListener.markSent(appSession.record)
                    }
                } catch (e: JSONException) { }
            }
            1 -> {
                val appSessions = data as ArrayList<QueuedReport>
                try {
                    if (response.error == null && response.json?.getBoolean("success") == true) {
                        // Every report in the list is marked only after the single success check
                        // passes, and an empty list marks none.
                        for (session in appSessions) {
                            CourseSheetListener.markSent(session.record)
                        }
                    }
                } catch (e: JSONException) { }
            }
            else -> {
                val appSession = data as TokenInfo
                val data: JSONObject? = response.json
                // With no JSON body the token object keeps all its earlier values. With a body,
                // keys missing from it overwrite fields with the org.json opt defaults, except
                // graph_domain, which falls back to null.
                if (data != null) {
                    appSession.accessToken = data.optString("access_token")
                    appSession.expiresAt = data.optInt("expires_at")
                    appSession.expiresIn = data.optInt("expires_in")
                    appSession.dataAccessExpirationTime = data.optLong("data_access_expiration_time")
                    appSession.graphDomain = data.optString("graph_domain", null)
                }
            }
        }
    }
}

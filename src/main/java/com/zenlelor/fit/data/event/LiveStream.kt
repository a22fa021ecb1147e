/*
 * Models a live stream session that Gson reads from JSON, nesting a Playback for its URL and a
 * Recording for its recording flags; each SerializedName ties a field to its snake_case JSON key.
 */
package com.zenlelor.fit.data.event

import com.google.gson.annotations.SerializedName

/**
 * Gson can fill these fields without running the constructor, so a missing key may leave a
 * non-null String holding null; recordingAssets is left untyped as Any?.
 */
data class LiveStream(
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("destination")
    val destination: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("meeting_url")
    val meetingUrl: String,
    @SerializedName("playback")
    val playback: Playback,
    @SerializedName("recording")
    val recording: Recording,
    @SerializedName("recording_assets")
    val recordingAssets: Any?,
    @SerializedName("room_id")
    val roomId: String,
    @SerializedName("session_id")
    val sessionId: String,
    @SerializedName("started_at")
    val startedAt: String,
    @SerializedName("started_by")
    val startedBy: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("stopped_at")
    val stoppedAt: String,
    @SerializedName("stopped_by")
    val stoppedBy: String,
    @SerializedName("updated_at")
    val updatedAt: String
)

/*
 * Reports chapter video playback to analytics and to the chapter's view model by listening to an
 * ExoPlayer instance. Only two callbacks do work: onIsPlayingChanged sends play tracking once per
 * arming of the activity's pendingPlayTrack flag and keeps the screen awake while playing, and
 * onPlaybackStateChanged logs a buffer event or marks the video complete. Both read shared state
 * straight from the ChapterActivity passed in, such as its title view, category, author and
 * player, and run the view model's suspend calls in that view model's scope.
 */
package com.zenlelor.fit.ui.chapter

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import kotlinx.coroutines.launch

/**
 * The same chapterIndex goes to both startVideo and completeVideo, so one listener instance
 * reports for one chapter only.
 */
class ChapterPlayerListener(private val activity: ChapterActivity, private val chapterIndex: Int) : Player.Listener {

    override fun onAudioSessionIdChanged(value: Int) {
        // no-op
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // no-op
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // no-op
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        // no-op
    }

    override fun onTracksChanged(tracks: Tracks) {
        // no-op
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
        // no-op
    }

    override fun onPlayerError(error: PlaybackException) {
        // no-op
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        // no-op
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // no-op
    }

    override fun onCues(cues: List<Cue>) {
        // no-op
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        // no-op
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // The flag limits tracking to the first switch into playing after the activity sets it. It
        // is cleared at the end of this block, so later pause and resume cycles report nothing
        // until it is set again.
        if (isPlaying && activity.pendingPlayTrack) {
            val analytics = activity.resolveState(activity)
            // A missing category or author falls back to an empty string, so every parameter below
            // gets a non-null value.
            val category = activity.category ?: ""
            val professionalName = activity.author?.name ?: ""
            val course = activity.binding.titleText.text.toString()
            val chapter = activity.binding.titleText.text.toString()
            val lesson = activity.binding.titleText.text.toString()
            // currentPosition is in milliseconds and the integer division truncates, so 65,432 ms
            // gives 65 s. With no player the position counts as 0.
            val progressSeconds = (activity.player?.currentPosition ?: 0L) / 1000

            // Adjust
            val adjustEvent = AdjustEvent("ADJUST_EVENT_TOKEN")
            adjustEvent.addCallbackParameter("category_name", category)
            adjustEvent.addCallbackParameter("course_name", course)
            adjustEvent.addCallbackParameter("chapter_name", chapter)
            adjustEvent.addCallbackParameter("lesson_name", lesson)
            adjustEvent.addCallbackParameter("professional_name", professionalName)
            adjustEvent.addCallbackParameter("video_progress", progressSeconds.toString())
            Adjust.trackEvent(adjustEvent)

            // A second event with the same token carries the same values as partner parameters
            // instead of callback parameters, so Adjust receives two events for each tracked play.
            val adjustPartnerEvent = AdjustEvent("ADJUST_EVENT_TOKEN")
            adjustPartnerEvent.addPartnerParameter("category_name", category)
            adjustPartnerEvent.addPartnerParameter("course_name", course)
            adjustPartnerEvent.addPartnerParameter("chapter_name", chapter)
            adjustPartnerEvent.addPartnerParameter("lesson_name", lesson)
            adjustPartnerEvent.addPartnerParameter("professional_name", professionalName)
            adjustPartnerEvent.addPartnerParameter("video_progress", progressSeconds.toString())
            Adjust.trackEvent(adjustPartnerEvent)

            val bundle = Bundle()
            bundle.putString("category_name", category)
            bundle.putString("course_name", course)
            bundle.putString("chapter_name", chapter)
            bundle.putString("lesson_name", lesson)
            bundle.putString("professional_name", professionalName)
            // The progress is stored here as a Long, while the Adjust parameters above take it as
            // text.
            bundle.putLong("video_progress", progressSeconds)
            analytics.firebaseAnalytics.logEvent("video_detail_click_play", bundle)

            // startVideo suspends and this callback does not, so the call is launched in the view
            // model's scope. The flag is cleared right after the launch, without waiting for the
            // request to finish.
            activity.chapterViewModel.viewModelScope.launch {
                activity.chapterViewModel.startVideo(chapterIndex)
            }
            activity.pendingPlayTrack = false
        }
        // This runs on every change, whether or not tracking fired, so the screen stays awake only
        // while the video is actually playing.
        activity.binding.playerView.keepScreenOn = isPlaying
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // no-op
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // These values are ExoPlayer playback states: 2 is buffering and 4 is ended. Any other
        // state, such as idle or ready, is only logged.
        when (playbackState) {
            // No flag gates this branch, so a buffer event is logged each time the player enters
            // buffering, which can happen several times in one viewing.
            2 -> {
                val analytics = activity.resolveState(activity)
                val category = activity.category ?: ""
                val professionalName = activity.author?.name ?: ""
                val course = activity.binding.titleText.text.toString()
                val chapter = activity.binding.titleText.text.toString()
                val lesson = activity.binding.titleText.text.toString()
                val progressSeconds = (activity.player?.currentPosition ?: 0L) / 1000

                val bundle = Bundle()
                bundle.putString("category_name", category)
                bundle.putString("course_name", course)
                bundle.putString("chapter_name", chapter)
                bundle.putString("lesson_name", lesson)
                bundle.putString("professional_name", professionalName)
                bundle.putLong("video_progress", progressSeconds)
                analytics.firebaseAnalytics.logEvent("video_detail_click_buffer", bundle)
            }
            4 -> {
                // The call is launched in the view model's scope because completeVideo suspends.
                // It runs each time the player reaches the ended state.
                activity.chapterViewModel.viewModelScope.launch {
                    activity.chapterViewModel.completeVideo(chapterIndex)
                }
            }
            else -> Log.i("PLAYER", "onPlaybackStateChanged: ${playbackState}")
        }
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        // no-op
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // no-op
    }

    override fun onRenderedFirstFrame() {
        // no-op
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        // no-op
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        // no-op
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
        // no-op
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        // no-op
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
        // no-op
    }

    override fun onMetadata(metadata: Metadata) {
        // no-op
    }

    override fun onCues(cueGroup: CueGroup) {
        // no-op
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        // no-op
    }

    override fun onDeviceInfoChanged(info: DeviceInfo) {
        // no-op
    }
}

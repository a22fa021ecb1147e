/*
 * Reports the end of a lesson video to the activity's view model, using the id given at
 * construction. Of its Player.Listener callbacks, only onPlaybackStateChanged has a body. The
 * ended state calls completeVideo with the stored id, and any other state is written to the log
 * under the tag PLAYER. The listener keeps no state beyond the activity and the id fixed by the
 * constructor.
 */
package com.zenlelor.fit.ui.player;

import android.util.Log;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

public final class VideoCompletionListener implements Player.Listener {
    /**
     * Used only to reach the view model when playback ends.
     */
    public final VideoLessonActivity activity;
    /**
     * Converted lesson id that is passed back to completeVideo; it never changes after
     * construction.
     */
    public final int videoId;

    /**
     * This callback and each empty one below ignore their event; only playback-state changes have
     * an effect.
     */
    @Override
    public final void onAudioSessionIdChanged(int value) {
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata value) {
    }

    @Override
    public final void onTracksChanged(Tracks value) {
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters value) {
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters value) {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize value) {
    }

    @Override
    public final void onCues(List<com.google.android.exoplayer2.text.Cue> list) {
    }

    @Override
    public final void onIsLoadingChanged(boolean z) {
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean z, int i) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
    }

    @Override
    public final void onPlayerStateChanged(boolean z, int i) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onRepeatModeChanged(int i) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean z) {
    }

    @Override
    public final void onSurfaceSizeChanged(int i, int i2) {
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands value) {
    }

    @Override
    public final void onMetadata(Metadata metadata) {
    }

    @Override
    public final void onCues(CueGroup value) {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo value) {
    }

    /**
     * The collector builds this listener with the same id it passes to startVideo, so start and
     * completion refer to one video.
     */
    public VideoCompletionListener(VideoLessonActivity videoLessonActivity, int i) {
        this.activity = videoLessonActivity;
        this.videoId = i;
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        // 4: playback has ended.
        if (i == 4) {
            // The view model is fetched from the activity when completion happens rather than
            // stored in the listener.
            VideoLessonViewModel viewModel = this.activity.getViewModel();
            // Runs on every transition into the ended state, so playing to the end again reports
            // completion again.
            viewModel.completeVideo(this.videoId);
        } else {
            // Idle, buffering and ready (1, 2 and 3 in ExoPlayer's numbering) are only logged; for
            // example, a stream becoming ready logs "onPlaybackStateChanged: 3".
            Log.i("PLAYER", "onPlaybackStateChanged: " + i);
        }
    }
}

/*
 * Turns each lesson UI state emitted by a flow into player setup on the owning
 * VideoLessonActivity. A successful state supplies an HLS address and an id. The collector builds
 * an ExoPlayer, binds it to the activity's player view, loads the stream, restores the activity's
 * saved position and play-when-ready flag, and prepares it. It then tells the view model the video
 * started and registers a VideoCompletionListener for the same id. The activity's player,
 * playbackPosition and playWhenReady fields are the state it shares with the activity, and each
 * step reads the player back from the activity field.
 */
package com.zenlelor.fit.ui.player;

import app.ui.common.Navigator;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import util.IdConverter;

import app.result.CreatePlanUiState;
import app.result.LessonSuccess;

/**
 * Receives lesson UI states. Every state dismisses the loading dialog, and only a LessonSuccess
 * builds and starts a player.
 */
public final class PlayerStateCollector implements FlowCollector<Object> {
    public final VideoLessonActivity activity;

    public PlayerStateCollector(VideoLessonActivity videoLessonActivity) {
        this.activity = videoLessonActivity;
    }

    @Override
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        // Any emitted value that is not a CreatePlanUiState fails here with a ClassCastException
        // before the loading dialog is dismissed.
        CreatePlanUiState uiState = (CreatePlanUiState) value;
        boolean isSuccess = uiState instanceof LessonSuccess;
        VideoLessonActivity activity = this.activity;
        if (isSuccess) {
            Navigator.Companion.dismissLoading();
            LessonSuccess lessonSuccess = (LessonSuccess) uiState;
            String hls = lessonSuccess.getResponse().getHls();
            // A null HLS address becomes an empty string, so MediaItem.fromUri always gets a
            // non-null argument.
            final String str = hls == null ? "" : hls;
            // The id is converted once and shared by startVideo and the completion listener, so
            // start and completion report the same video.
            final int integer = IdConverter.convert(lessonSuccess.getResponse().getId());
            // Builds the player; a builder may only be built once.
            (activity.player = new ExoPlayer.Builder(activity).build()).setPlayWhenReady(true);
            activity.binding().playerView.setPlayer(activity.player);
            DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
            MediaItem mediaItem = MediaItem.fromUri(str);
            // The HTTP data source factory fetches the playlist and segments, and the HLS factory
            // wraps it to make a source for this one item.
            HlsMediaSource mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
            ExoPlayer player = activity.player;
            if (player != null) {
                player.setMediaSource(mediaSource);
            }
            // The saved position is applied after the media source is set and before prepare(), so
            // it refers to the new source.
            ExoPlayer seekablePlayer = activity.player;
            if (seekablePlayer != null) {
                seekablePlayer.seekTo(activity.playbackPosition);
            }
            ExoPlayer readyPlayer = activity.player;
            if (readyPlayer != null) {
                // This replaces the true passed when the player was built, so the activity's saved
                // flag decides whether playback starts on its own.
                readyPlayer.setPlayWhenReady(activity.playWhenReady);
            }
            ExoPlayer preparedPlayer = activity.player;
            if (preparedPlayer != null) {
                // prepare() starts loading the source after the position and play flag are set, so
                // loading begins at the restored position.
                preparedPlayer.prepare();
            }

            VideoLessonViewModel viewModel = activity.getViewModel();
            viewModel.startVideo(integer);

            ExoPlayer listenedPlayer = activity.player;
            if (listenedPlayer != null) {
                // A new listener is added for each success state, bound to the same activity and
                // id.
                VideoCompletionListener listener = new VideoCompletionListener(activity, integer);
                listenedPlayer.addListener(listener);
            }
        } else {
            Navigator.Companion.dismissLoading();
        }
        return Unit.INSTANCE;
    }
}

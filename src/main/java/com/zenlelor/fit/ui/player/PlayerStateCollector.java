package com.zenlelor.fit.ui.player;

import C0.e_2;

import E0.n_2;

import G4.k;

import K5.t0_2;

import O2.o_2;

import androidx.lifecycle.t_2;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import ja.d_2;

import m4.J_2;

import parsing.IdConverter;

import app.result.CreatePlanUiState;
import app.result.LessonSuccess;

/**
 * Receives lesson UI states. Every state calls o_2.b(), and only a LessonSuccess builds and starts
 * a player.
 */
public final class PlayerStateCollector implements d_2 {
    public final VideoLessonActivity activity;

    public PlayerStateCollector(VideoLessonActivity videoLessonActivity) {
        this.activity = videoLessonActivity;
    }

    @Override
    public final Object emit(Object value, N9.a_2 continuation) {
        CreatePlanUiState uiState = (CreatePlanUiState) value;
        boolean isSuccess = uiState instanceof LessonSuccess;
        VideoLessonActivity activity = this.activity;
        if (isSuccess) {
            o_2.b();
            LessonSuccess lessonSuccess = (LessonSuccess) uiState;
            String hls = lessonSuccess.response.getHls();
            final String str = hls == null ? "" : hls;
            // The same converted id goes to startVideo and to the completion listener, so both
            // refer to the same video.
            final int integer = IdConverter.convert(lessonSuccess.response.getId());
            // Builds the player; a builder may only be built once.
            n_2 builder = new n_2(activity, 1);
            V4.a_2.j(!builder.j);
            builder.j = true;
            (activity.player = new m4.o_2(builder)).c0(true);
            activity.binding().playerView.setPlayer(activity.player);
            e_2 dataSourceFactory = new e_2(4);
            J_2 mediaItem = J_2.a(str);
            k mediaSource = new HlsMediaSource.Factory(dataSourceFactory).a(mediaItem);
            m4.o_2 player = activity.player;
            if (player != null) {
                player.a0(mediaSource);
            }
            // The saved position is applied after the media source is set and before V(), so it
            // refers to the new source.
            t0_2 seekablePlayer = activity.player;
            if (seekablePlayer != null) {
                seekablePlayer.q(5, activity.playbackPosition);
            }
            m4.o_2 readyPlayer = activity.player;
            if (readyPlayer != null) {
                readyPlayer.c0(activity.playWhenReady);
            }
            m4.o_2 preparedPlayer = activity.player;
            if (preparedPlayer != null) {
                preparedPlayer.V();
            }

            VideoLessonViewModel viewModel = (VideoLessonViewModel) activity.viewModel.getValue();
            kotlinx.coroutines.a_2.d(t_2.i(viewModel), null, null,
                    new VideoLessonViewModel$startVideo$1(viewModel, integer, null), 3);

            // Each success adds a new listener, bound to the player created in this call.
            m4.o_2 listenedPlayer = activity.player;
            if (listenedPlayer != null) {
                VideoCompletionListener listener = new VideoCompletionListener(activity, integer);
                listenedPlayer.I.a(listener);
            }
        } else {
            o_2.b();
        }
        return I9.e_2.a;
    }
}

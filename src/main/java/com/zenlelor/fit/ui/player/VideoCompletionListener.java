package com.zenlelor.fit.ui.player;

import S4.s_2;

import W4.l_2;

import android.util.Log;

import androidx.lifecycle.t_2;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

import m4.J_2;
import m4.L_2;
import m4.W_2;
import m4.X_2;
import m4.Y_2;
import m4.Z_2;
import m4.a0_2;
import m4.r0_2;

/**
 * Player listener for one video. Only playback-state changes are acted on; every other callback is
 * empty.
 */
public final class VideoCompletionListener implements Z_2 {
    public final VideoLessonActivity activity;
    public final int videoId;

    @Override
    public final void a(int value) {
    }

    @Override
    public final void b(J_2 mediaItem, int reason) {
    }

    @Override
    public final void c(a0_2 oldPosition, a0_2 newPosition, int reason) {
    }

    @Override
    public final void e(L_2 value) {
    }

    @Override
    public final void f(r0_2 value) {
    }

    @Override
    public final void h(s_2 value) {
    }

    @Override
    public final void k(PlaybackException error) {
    }

    @Override
    public final void m(W_2 value) {
    }

    @Override
    public final void o(l_2 value) {
    }

    @Override
    public final void onCues(List list) {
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
    public final void p(Y_2 value) {
    }

    @Override
    public final void q(Metadata metadata) {
    }

    @Override
    public final void r(I4.c_2 value) {
    }

    @Override
    public final void s(PlaybackException error) {
    }

    @Override
    public final void u(X_2 value) {
    }

    /**
     * videoId is the converted lesson id, the same value passed to startVideo.
     */
    public VideoCompletionListener(VideoLessonActivity videoLessonActivity, int i) {
        this.activity = videoLessonActivity;
        this.videoId = i;
    }

    /**
     * Each time the state reaches 4, a new completeVideo coroutine is launched, so reaching the
     * end twice reports completion twice.
     */
    @Override
    public final void onPlaybackStateChanged(int i) {
        // 4: playback has ended.
        if (i == 4) {
            int stable = VideoLessonActivity.$stable;
            // The view model is looked up through the activity on each call rather than held by
            // the listener.
            VideoLessonViewModel viewModel = (VideoLessonViewModel) this.activity.viewModel.getValue();
            kotlinx.coroutines.a_2.d(t_2.i(viewModel), null, null,
                    new VideoLessonViewModel$completeVideo$1(viewModel, this.videoId, null), 3);
        } else {
            // Every other state is only logged under the PLAYER tag.
            Log.i("PLAYER", "onPlaybackStateChanged: " + i);
        }
    }
}

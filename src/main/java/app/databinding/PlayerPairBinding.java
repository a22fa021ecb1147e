/*
 * Pairs two StyledPlayerView instances. The first, stored as playerView, is the root that getRoot
 * returns; secondControls is only kept as a field.
 */
package app.databinding;

import android.view.View;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import binding.LayoutBinding;

public final class PlayerPairBinding implements LayoutBinding {

  public final StyledPlayerView playerView;

  public final StyledPlayerView secondControls;

  public PlayerPairBinding(
      StyledPlayerView rootView,
      StyledPlayerView controlsRoot) {
    this.playerView = rootView;
    this.secondControls = controlsRoot;
  }

  @Override
  public View getRoot() {
    return playerView;
  }
}

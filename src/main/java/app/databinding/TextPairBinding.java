/*
 * Pairs two text views with no container. The first constructor argument becomes textView and is
 * also the root that getRoot returns.
 */
package app.databinding;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import binding.LayoutBinding;

public final class TextPairBinding implements LayoutBinding {

  public final MaterialTextView secondaryTextView;

  public final MaterialTextView textView;

  public TextPairBinding(
      MaterialTextView titleView,
      MaterialTextView subtitleView) {
    this.textView = titleView;
    this.secondaryTextView = subtitleView;
  }

  @Override
  public View getRoot() {
    return textView;
  }
}

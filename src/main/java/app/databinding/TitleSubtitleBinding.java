/*
 * Holds two text views and their ConstraintLayout root, all supplied by the caller. The
 * constructor's textStatus argument fills textView, while statusView keeps its own name.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import binding.LayoutBinding;

public final class TitleSubtitleBinding implements LayoutBinding {

  public final ConstraintLayout root;

  public final MaterialTextView statusView;

  public final MaterialTextView textView;

  public TitleSubtitleBinding(
      ConstraintLayout rootView,
      MaterialTextView statusView,
      MaterialTextView textStatus) {
    this.root = rootView;
    this.statusView = statusView;
    this.textView = textStatus;
  }

  @Override
  public View getRoot() {
    return root;
  }
}

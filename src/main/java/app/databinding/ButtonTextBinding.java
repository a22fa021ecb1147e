package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import binding.LayoutBinding;

/**
 * A button and a text under a ConstraintLayout root. All three views come from the caller and are
 * stored unchecked.
 */
public final class ButtonTextBinding implements LayoutBinding {

  public final MaterialButton actionButton;

  public final ConstraintLayout root;

  public final MaterialTextView textView;

  public ButtonTextBinding(
      ConstraintLayout rootView,
      MaterialButton actionButton,
      MaterialTextView textView) {
    this.root = rootView;
    this.actionButton = actionButton;
    this.textView = textView;
  }

  @Override
  public View getRoot() {
    return root;
  }
}

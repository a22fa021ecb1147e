/*
 * Pairs a ConstraintLayout root with its label text view; there is no inflate or bind, so a caller
 * must find both views and pass them to the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import binding.LayoutBinding;

public final class LabelItemBinding implements LayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView labelText;

  public LabelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

/*
 * Holds a layout's cancel and confirm buttons with their ConstraintLayout root, which getRoot
 * returns. No inflate method is given, so the caller supplies views already found.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import binding.LayoutBinding;

public final class ButtonPairBinding implements LayoutBinding {

  public final MaterialButton cancelButton;

  public final MaterialButton confirmButton;

  public final ConstraintLayout root;

  public ButtonPairBinding(
      ConstraintLayout rootView,
      MaterialButton cancelButton,
      MaterialButton confirmButton) {
    this.root = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  public View getRoot() {
    return root;
  }
}

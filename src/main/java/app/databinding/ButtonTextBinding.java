/*
 * Binds a layout with one action button and one text view: inflate loads
 * R.layout.item_serie_chapter and bind then finds both children by ID. Because bind is separate, a
 * view inflated elsewhere can be bound too, and either path throws a NullPointerException naming
 * the missing child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import binding.LayoutBinding;
import com.zenlelor.fit.R;
import util.ViewBindingUtilsKt;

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

  /** The serie detail's chapter row (res/layout/item_serie_chapter.xml), not attached. */
  public static ButtonTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only shapes layout params. The view is added by addView when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_serie_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a ConstraintLayout root. id is reassigned before each lookup, so if actionButton is
   * found but textView is not, the message names R.id.textView.
   */
  public static ButtonTextBinding bind(View rootView) {
    int id = R.id.actionButton;
    MaterialButton actionButton = (MaterialButton) ViewBindingUtilsKt.findChildViewById(rootView, id);
    if (actionButton != null) {
      id = R.id.textView;
      MaterialTextView textView = (MaterialTextView) ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (textView != null) {
        return new ButtonTextBinding((ConstraintLayout) rootView, actionButton, textView);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose root is a single MaterialTextView. inflate therefore needs no child lookup
 * and stores that one view as both rootView and textView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;

import binding.LayoutBinding;

public final class TextViewBinding implements LayoutBinding {

  public final MaterialTextView rootView;
  public final MaterialTextView textView;

  public TextViewBinding(MaterialTextView rootView, MaterialTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static TextViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false, then attached by addView only when asked; parent must be
    // non-null in that case.
    View root = inflater.inflate(2131558549, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // The inflated view is itself the only text view of this layout.
    MaterialTextView textView = (MaterialTextView) root;
    return new TextViewBinding(textView, textView);
  }
}

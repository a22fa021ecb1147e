/*
 * Binds a form screen whose root is a LinearLayout. It inflates R.layout.form_screen with no
 * parent, finds a submit button, text input, toolbar, title text and message text, and wraps them.
 * Lookups run in that order and stop at the first missing view, whose resource name goes into the
 * thrown NullPointerException.
 */
package app.databinding;

import android.view.View;

import android.view.LayoutInflater;
import com.zenlelor.fit.R;
import util.ViewBindingUtilsKt;
import android.widget.LinearLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import binding.LayoutBinding;

public final class FormScreenBinding implements LayoutBinding {

  public final TextInputEditText inputField;

  public final MaterialTextView messageView;

  public final LinearLayout root;

  public final MaterialButton submitButton;

  public final MaterialToolbar toolbar;

  public final MaterialTextView titleView;

  /**
   * Parameter names differ from field names: buttonProceed fills submitButton, materialToolbar
   * fills toolbar, textPos fills titleView and textTitle fills messageView. inflate passes its
   * views in this matching order.
   */
  public FormScreenBinding(
      LinearLayout rootView,
      MaterialButton buttonProceed,
      TextInputEditText inputField,
      MaterialToolbar materialToolbar,
      MaterialTextView textPos,
      MaterialTextView textTitle) {
    this.root = rootView;
    this.submitButton = buttonProceed;
    this.inputField = inputField;
    this.toolbar = materialToolbar;
    this.titleView = textPos;
    this.messageView = textTitle;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /** Inflates res/layout/form_screen.xml (no parent). */
  public static FormScreenBinding inflate(LayoutInflater inflater) {
    // The root must be a LinearLayout because it is cast to one at the end. With no parent it is
    // neither attached nor given container layout params.
    View rootView = inflater.inflate(R.layout.form_screen, null, false);
    int id;
    // A break jumps straight to the throw with id still set to the view just sought. For example,
    // a layout lacking only messageView yields a message naming R.id.messageView.
    missingId: {
      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.inputField;
      TextInputEditText inputField = ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.titleView;
      MaterialTextView titleView = ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.messageView;
      MaterialTextView messageView = ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      return new FormScreenBinding((LinearLayout) rootView, submitButton, inputField, toolbar,
          titleView, messageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

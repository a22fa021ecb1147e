package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import binding.LayoutBinding;

/**
 * Holds an already-inflated form; nothing here checks the views for null.
 */
public final class FormScreenBinding implements LayoutBinding {

  public final TextInputEditText inputField;

  public final MaterialTextView messageView;

  public final LinearLayout root;

  public final MaterialButton submitButton;

  public final MaterialToolbar toolbar;

  public final MaterialTextView titleView;

  /**
   * Parameters map by position, not by name: textPos is stored as titleView, textTitle as
   * messageView and buttonProceed as submitButton.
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
}

/*
 * Turns the fragment_edit_profile layout into an object with one final field per required child
 * view: a toolbar, four text-input containers each paired with its edit field, a message text and
 * an update button. Inflation and wrapping both converge on bind. bind looks up eleven views by id
 * in declaration order, stops at the first one missing, and throws with that view's resource name.
 * The private constructor is reached only from bind with checked references, so every public field
 * is non-null for the life of the object. The root view is cast to LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zenlelor.fit.R;

/** View binding of R.layout.fragment_edit_profile, written as the build's binding generator would. */
public final class FragmentEditProfileBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the narrower LinearLayout type. It comes from a cast in bind,
   * which throws ClassCastException if the layout's root is another type.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final MaterialToolbar toolbar;
  /**
   * Each container field and its edit field are looked up separately by their own ids. The binding
   * does not check that an edit field actually sits inside the container of the same prefix.
   */
  @NonNull
  public final TextInputLayout emailLayout;
  @NonNull
  public final TextInputEditText emailInput;
  @NonNull
  public final TextInputLayout firstNameLayout;
  @NonNull
  public final TextInputEditText firstNameInput;
  @NonNull
  public final TextInputLayout lastNameLayout;
  @NonNull
  public final TextInputEditText lastNameInput;
  @NonNull
  public final TextInputLayout telephoneLayout;
  @NonNull
  public final TextInputEditText telephoneInput;
  @NonNull
  public final MaterialTextView tvMessage;
  @NonNull
  public final MaterialButton updateButton;

  /**
   * Stores references only. No view is changed or looked up here, so all validation has to happen
   * in bind before this call.
   */
  private FragmentEditProfileBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText emailInput, @NonNull TextInputLayout firstNameLayout, @NonNull TextInputEditText firstNameInput, @NonNull TextInputLayout lastNameLayout, @NonNull TextInputEditText lastNameInput, @NonNull TextInputLayout telephoneLayout, @NonNull TextInputEditText telephoneInput, @NonNull MaterialTextView tvMessage, @NonNull MaterialButton updateButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.emailLayout = emailLayout;
    this.emailInput = emailInput;
    this.firstNameLayout = firstNameLayout;
    this.firstNameInput = firstNameInput;
    this.lastNameLayout = lastNameLayout;
    this.lastNameInput = lastNameInput;
    this.telephoneLayout = telephoneLayout;
    this.telephoneInput = telephoneInput;
    this.tvMessage = tvMessage;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves parent null and attachment off, so the returned root is detached and its layout
    // params from the XML are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout's root, which bind
    // requires. Any attaching is done below.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    // Requires a non-null parent whenever attachToParent is true. Otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives a single exit for every failed lookup. Because id is updated just
    // before each search, the code after the block can report exactly which id was not found.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Containers are searched before their edit fields, so if both emailLayout and emailInput
      // are absent, the message names emailLayout.
      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      // The search covers the descendants of the root's children in child order. If an id is
      // duplicated, the first match wins, and a match of the wrong class fails with
      // ClassCastException.
      id = R.id.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.firstNameLayout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.firstNameInput;
      TextInputEditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.lastNameLayout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.lastNameInput;
      TextInputEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.telephoneLayout;
      TextInputLayout telephoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (telephoneLayout == null) {
        break missingId;
      }

      id = R.id.telephoneInput;
      TextInputEditText telephoneInput = ViewBindings.findChildViewById(rootView, id);
      if (telephoneInput == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MaterialTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.updateButton;
      MaterialButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // Reached only after all eleven views were found. The cast of rootView is the last check, so
      // a wrong root type surfaces only after every child is present.
      return new FragmentEditProfileBinding((LinearLayout) rootView, toolbar, emailLayout, emailInput, firstNameLayout, firstNameInput, lastNameLayout, lastNameInput, telephoneLayout, telephoneInput, tvMessage, updateButton);
    }
    // Example: if only updateButton is absent, ten lookups succeed and the message ends with
    // id/updateButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

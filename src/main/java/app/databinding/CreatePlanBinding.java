/*
 * Binds the create-plan screen from the tabbed_pager_layout resource, publishing each of its three
 * views under two names. This binding has only a no-parent inflate and no bind method. The lookup
 * happens inside inflate, which checks toolbar, planNameInput and createButton in that order. It
 * throws, naming the first of them that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.zenlelor.fit.R;

/**
 * The create-plan screen (res/layout/tabbed_pager_layout.xml) under the names its activity reads:
 * secondaryView is the toolbar, tabOrWebView (= etPlanName) the plan-name field, primaryView
 * (= actionButton) the create button.
 */
public final class CreatePlanBinding implements ViewBinding {
  /**
   * Public here, unlike the private rootView in the other bindings; getRoot returns this same
   * object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialToolbar secondaryView;

  @NonNull
  public final EditText tabOrWebView;

  @NonNull
  public final EditText etPlanName;

  @NonNull
  public final MaterialButton primaryView;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * Each of the two EditText fields and each of the two button fields receives the same argument,
   * so the pairs always refer to one view.
   */
  private CreatePlanBinding(@NonNull ConstraintLayout root, @NonNull MaterialToolbar toolbar,
      @NonNull EditText planNameInput, @NonNull MaterialButton createButton) {
    this.root = root;
    this.secondaryView = toolbar;
    this.tabOrWebView = planNameInput;
    this.etPlanName = planNameInput;
    this.primaryView = createButton;
    this.actionButton = createButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CreatePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent and never attached, so the caller has to place getRoot() into a
    // window or parent itself.
    View rootView = inflater.inflate(R.layout.tabbed_pager_layout, null, false);
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.planNameInput;
      EditText planNameInput = ViewBindings.findChildViewById(rootView, id);
      if (planNameInput == null) {
        break missingId;
      }

      id = R.id.createButton;
      MaterialButton createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new CreatePlanBinding((ConstraintLayout) rootView, toolbar, planNameInput, createButton);
    }
    // Names the id that failed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds a typed holder for the fragment_create_plan_success layout, either by inflating it or by
 * wrapping an existing root. Each path goes through bind, which finds five child views in order
 * and either builds the object or throws a NullPointerException naming the first view it could not
 * find. Once bind returns, all fields are fixed, non-null references, and getRoot gives the
 * LinearLayout they hang from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.zenlelor.fit.ui.customview.StackedImagesView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlelor.fit.R;

/**
 * Binds fragment_create_plan_success.
 */
public final class FragmentCreatePlanSuccessBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so this field's type is also a requirement on the
   * layout's root element.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final StackedImagesView images;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView userInput;

  private FragmentCreatePlanSuccessBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button, @NonNull StackedImagesView images, @NonNull TextView title, @NonNull MaterialToolbar toolbar, @NonNull TextView userInput) {
    this.rootView = rootView;
    this.button = button;
    this.images = images;
    this.title = title;
    this.toolbar = toolbar;
    this.userInput = userInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatePlanSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatePlanSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing attachToRoot as false keeps the return value the layout's root. A non-null parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_create_plan_success, parent, false);
    // Attaching is done by hand after inflation. A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatePlanSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each check assigns id first, so when a break exits the block, id still names the view that
    // was missing. Order matters: button is checked first, userInput last.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.images;
      StackedImagesView images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userInput;
      TextView userInput = ViewBindings.findChildViewById(rootView, id);
      if (userInput == null) {
        break missingId;
      }

      // Only reached when all five lookups returned a view. ViewBindings.findChildViewById
      // searches under the root's children, so a view that is the root itself would not count.
      return new FragmentCreatePlanSuccessBinding((LinearLayout) rootView, button, images, title, toolbar, userInput);
    }
    // Example: with both title and toolbar absent, title comes first in the order above, so the
    // message ends with id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

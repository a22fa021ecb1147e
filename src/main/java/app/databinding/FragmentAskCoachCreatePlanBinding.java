/*
 * Inflates the fragment_ask_coach_create_plan layout, or wraps a view already inflated from it,
 * and returns an object whose final fields point at its child views. Both inflate overloads end in
 * bind, which looks up six required views below the root in a fixed order. If any of them is
 * absent, bind throws before the constructor runs, so an instance never holds a null view. Callers
 * then reach the root through getRoot and the children through the public fields, and nothing is
 * looked up again.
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
 * Binds fragment_ask_coach_create_plan. The plan-name field is input (also text, goalsInput); the save button
 * is button (also primaryView).
 */
public final class FragmentAskCoachCreatePlanBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to LinearLayout, so a layout with another
   * root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final StackedImagesView images;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView recommendation;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView userInput;

  @NonNull
  public final EditText text;

  @NonNull
  public final EditText goalsInput;

  @NonNull
  public final MaterialButton primaryView;

  private FragmentAskCoachCreatePlanBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button, @NonNull StackedImagesView images, @NonNull EditText input, @NonNull TextView recommendation, @NonNull MaterialToolbar toolbar, @NonNull TextView userInput, @NonNull EditText text, @NonNull EditText goalsInput, @NonNull MaterialButton primaryView) {
    this.rootView = rootView;
    this.button = button;
    this.images = images;
    this.input = input;
    this.recommendation = recommendation;
    this.toolbar = toolbar;
    this.userInput = userInput;
    this.text = text;
    this.goalsInput = goalsInput;
    this.primaryView = primaryView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAskCoachCreatePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAskCoachCreatePlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told never to attach. A non-null parent only supplies layout params here,
    // and the explicit addView below does any attaching, so bind always gets the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_ask_coach_create_plan, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAskCoachCreatePlanBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break out of this block leaves it holding the first
    // missing id in lookup order. Searches cover the root's children and their descendants but not
    // the root itself, and a view found under a wrong type throws ClassCastException.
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

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.recommendation;
      TextView recommendation = ViewBindings.findChildViewById(rootView, id);
      if (recommendation == null) {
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

      // The last four arguments repeat input and button. So goalsInput.setText edits the same
      // EditText as input, and a click listener set through primaryView replaces one set through
      // button.
      return new FragmentAskCoachCreatePlanBinding((LinearLayout) rootView, button, images, input, recommendation, toolbar, userInput, (EditText) input, (EditText) input, (MaterialButton) button);
    }
    // Example: if images is absent, lookups stop there and the message ends with id/images, even
    // if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

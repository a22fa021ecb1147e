/*
 * Inflates fragment_expert_list or wraps an existing root, and validates the layout by id before
 * handing out typed references to it. bind checks eight child views in a fixed order but passes
 * only five of them to the constructor. The remaining three must still be present or binding
 * fails. Any failure throws a NullPointerException naming the first absent view, and a successful
 * bind yields an object whose fields are all non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zenlelor.fit.R;

/** View binding of R.layout.fragment_expert_list, written as the build's binding generator would. */
public final class FragmentExpertListBinding implements ViewBinding {
  /**
   * Cast to LinearLayout in bind, so the layout's root element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final MaterialToolbar toolbar;
  @NonNull
  public final RecyclerView list;
  /**
   * Typed as FrameLayout, not as a button class, so click handling goes through the generic View
   * listener methods on this container.
   */
  @NonNull
  public final FrameLayout startButton;
  @NonNull
  public final FrameLayout endButton;
  @NonNull
  public final MaterialButton actions;

  private FragmentExpertListBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull RecyclerView list, @NonNull FrameLayout startButton, @NonNull FrameLayout endButton, @NonNull MaterialButton actions) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.list = list;
    this.startButton = startButton;
    this.endButton = endButton;
    this.actions = actions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpertListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpertListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind expects. A
    // given parent only provides layout params.
    View root = inflater.inflate(R.layout.fragment_expert_list, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpertListBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. Any break leaves through the end of this block with id
    // still set to the view that was not found.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // buttonRow, startLabel and endLabel must be present for bind to succeed, even though the
      // constructor receives none of them. Code that needs them has to find them through the root.
      id = R.id.buttonRow;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.startButton;
      FrameLayout startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.startLabel;
      MaterialTextView startLabel = ViewBindings.findChildViewById(rootView, id);
      if (startLabel == null) {
        break missingId;
      }

      id = R.id.endButton;
      FrameLayout endButton = ViewBindings.findChildViewById(rootView, id);
      if (endButton == null) {
        break missingId;
      }

      id = R.id.endLabel;
      MaterialTextView endLabel = ViewBindings.findChildViewById(rootView, id);
      if (endLabel == null) {
        break missingId;
      }

      id = R.id.actions;
      MaterialButton actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      // Constructed only after all eight lookups succeed, including the three whose results are
      // dropped.
      return new FragmentExpertListBinding((LinearLayout) rootView, toolbar, list, startButton, endButton, actions);
    }
    // Example: if startLabel is absent but everything before it exists, the message ends with
    // id/startLabel, and endButton, endLabel and actions are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds R.layout.item_shopping: a ConstraintLayout root holding one ImageView found by
 * R.id.imageView. inflate creates the layout and hands its root to bind, which does the lookup.
 * Only bind calls the private constructor, so a binding never exists without its image view.
 */
package com.zenlelor.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenlelor.fit.R;

/** View binding of R.layout.item_shopping, written as the build's binding generator would. */
public final class ItemShoppingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ImageView imageView;

  /**
   * Reached only from bind, after the lookup has succeeded.
   */
  private ItemShoppingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the row without a parent and without attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached so that bind gets the row itself. The row is then
    // added to the parent only when the caller asks for it.
    View root = inflater.inflate(R.layout.item_shopping, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is recorded before the lookup so that the error path can report it.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout. A layout with another root type throws
      // ClassCastException here.
      return new ItemShoppingBinding((ConstraintLayout) rootView, imageView);
    }
    // A missing image view is reported as a NullPointerException whose message carries the
    // resource name of R.id.imageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

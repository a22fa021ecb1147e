/*
 * Holds the thumbnail image, title and length text of an item row. Both inflate overloads funnel
 * into bind, which looks up thumbnailImage, titleText and lengthText in that order. It builds the
 * binding only when all three exist; otherwise it throws a NullPointerException naming the first
 * missing id.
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
import com.google.android.material.textview.MaterialTextView;
import com.zenlelor.fit.R;

/** View binding of R.layout.item_group_all, written as the build's binding generator would. */
public final class ItemGroupAllBinding implements ViewBinding {
  /**
   * Filled by casting the root passed to bind, so the row's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ImageView thumbnailImage;
  @NonNull
  public final MaterialTextView titleText;
  @NonNull
  public final MaterialTextView lengthText;

  private ItemGroupAllBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView thumbnailImage, @NonNull MaterialTextView titleText, @NonNull MaterialTextView lengthText) {
    this.rootView = rootView;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
    this.lengthText = lengthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves attaching to the caller, who adds getRoot to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; with attachToParent true it must not be null.
    View root = inflater.inflate(R.layout.item_group_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupAllBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view not found.
    int id;
    missingId: {
      id = R.id.thumbnailImage;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.lengthText;
      MaterialTextView lengthText = ViewBindings.findChildViewById(rootView, id);
      if (lengthText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded.
      return new ItemGroupAllBinding((ConstraintLayout) rootView, thumbnailImage, titleText, lengthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

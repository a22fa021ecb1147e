/*
 * Holds the image, name and title views of an item row. Both inflate overloads end in bind, which
 * looks up imageView, nameText and titleText in that order and builds the binding only when all
 * three are present. The first absent id ends bind with a NullPointerException that names its
 * resource.
 */
package com.zenlelor.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zenlelor.fit.R;

/** View binding of R.layout.item_pro_no_border_dark_bg, written as the build's binding generator would. */
public final class ItemProNoBorderDarkBgBinding implements ViewBinding {
  /**
   * Filled by casting the root passed to bind, so the row's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ShapeableImageView imageView;
  @NonNull
  public final MaterialTextView nameText;
  @NonNull
  public final MaterialTextView titleText;

  private ItemProNoBorderDarkBgBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView imageView, @NonNull MaterialTextView nameText, @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.nameText = nameText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProNoBorderDarkBgBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves attaching to the caller, who adds getRoot to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProNoBorderDarkBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_pro_no_border_dark_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProNoBorderDarkBgBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    // Lookups run in field order; the first null breaks out, so later views are not searched.
    missingId: {
      id = R.id.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nameText;
      MaterialTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.titleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded.
      return new ItemProNoBorderDarkBgBinding((ConstraintLayout) rootView, imageView, nameText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

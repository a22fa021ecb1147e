/*
 * Holds the image and the brand, name, price and regular price texts of a product row. Both
 * inflate overloads hand the new tree to bind, which looks up those five ids in order. It builds
 * the binding only when every view is present. Otherwise it throws a NullPointerException naming
 * the first absent id, so a binding never has an empty field.
 */
package com.zenlelor.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.zenlelor.fit.R;

/** View binding of R.layout.item_product, written as the build's binding generator would. */
public final class ItemProductBinding implements ViewBinding {
  /**
   * Filled by casting the root passed to bind, so the row's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final MaterialTextView brandText;
  @NonNull
  public final MaterialTextView nameText;
  @NonNull
  public final MaterialTextView priceText;
  /**
   * A separate view from priceText, so a row can show two prices at once.
   */
  @NonNull
  public final MaterialTextView regularPriceText;

  private ItemProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull MaterialTextView brandText, @NonNull MaterialTextView nameText, @NonNull MaterialTextView priceText, @NonNull MaterialTextView regularPriceText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.brandText = brandText;
    this.nameText = nameText;
    this.priceText = priceText;
    this.regularPriceText = regularPriceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves attaching to the caller, who adds getRoot to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; when attachToParent is true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    // The first null in this order breaks out, so if both priceText and regularPriceText are
    // absent only priceText is reported.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.brandText;
      MaterialTextView brandText = ViewBindings.findChildViewById(rootView, id);
      if (brandText == null) {
        break missingId;
      }

      id = R.id.nameText;
      MaterialTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.priceText;
      MaterialTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.regularPriceText;
      MaterialTextView regularPriceText = ViewBindings.findChildViewById(rootView, id);
      if (regularPriceText == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded.
      return new ItemProductBinding((LinearLayout) rootView, imageView, brandText, nameText, priceText, regularPriceText);
    }
    // The message ends with the resource name, for example one ending in id/priceText when the
    // price view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

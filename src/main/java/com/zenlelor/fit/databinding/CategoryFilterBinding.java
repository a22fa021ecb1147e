/*
 * Wraps the category_filter layout, a LinearLayout root with an image, a title text and a
 * ChipGroup. inflate builds the tree and defers to bind. bind requires all three children, looked
 * up in that order, and otherwise throws a NullPointerException naming the first one missing.
 */
package com.zenlelor.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;
import com.zenlelor.fit.R;

/** Binds res/layout/category_filter.xml. */
public final class CategoryFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final ChipGroup chipGroup;

  private CategoryFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull MaterialTextView titleText, @NonNull ChipGroup chipGroup) {
    this.rootView = rootView;
    this.image = image;
    this.titleText = titleText;
    this.chipGroup = chipGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching, then adding only when attachToParent is
    // true, keeps the root's layout params right in both cases. A true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.category_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryFilterBinding bind(@NonNull View rootView) {
    // The id being looked up, so the exception can name the missing view.
    int id;
    // The labeled block stands in for nested ifs: any failed lookup breaks out with id set to that
    // view. When both titleText and chipGroup are absent, only titleText is reported.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.titleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a view whose root is not a LinearLayout ends
      // in a ClassCastException after all the lookups succeed.
      return new CategoryFilterBinding((LinearLayout) rootView, image, titleText, chipGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates R.layout.item_search_history and checks that it holds the secondaryTextView child. It
 * then wraps the LinearLayout root and that text view. The constructor is private, so the only
 * ways in are the two inflate methods and bind, and they always end in bind.
 */
package com.zenlelor.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.zenlelor.fit.R;

/** View binding of R.layout.item_search_history, written as the build's binding generator would. */
public final class ItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final MaterialTextView secondaryTextView;

  /**
   * Private, so every instance has passed bind's lookup.
   */
  private ItemSearchHistoryBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView secondaryTextView) {
    this.rootView = rootView;
    this.secondaryTextView = secondaryTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand lets the parent supply layout params while the
    // inflated row is returned. Passing true would make inflate return the parent instead, and
    // bind would then search the wrong view.
    View root = inflater.inflate(R.layout.item_search_history, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump past the return. The id variable keeps the id
    // that could not be found.
    missingId: {
      id = R.id.secondaryTextView;
      MaterialTextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextView == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException.
      return new ItemSearchHistoryBinding((LinearLayout) rootView, secondaryTextView);
    }
    // getResourceName gives the full package:type/entry name, so the message names the exact view
    // that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

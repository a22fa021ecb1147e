/*
 * Binds a filter group: a LinearLayout with a title and a Material ChipGroup. bind looks up
 * titleText, then chipGroup, and throws, naming whichever is missing first. This binding only
 * finds the ChipGroup; it adds no chips to it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;
import com.zenlelor.fit.R;

/** Binds res/layout/item_filter_chip_group.xml: a filter group's title and its chips. */
public final class FilterGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final ChipGroup chipGroup;

  /**
   * Only bind calls this, once both children have been found.
   */
  private FilterGroupBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView titleText,
      @NonNull ChipGroup chipGroup) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.chipGroup = chipGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the group's own root is returned for bind; the addView below
    // attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.item_filter_chip_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterGroupBinding bind(@NonNull View rootView) {
    // Tracks the id being checked, so the error after the block can name the view that was not
    // found.
    int id;
    missingId: {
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

      // Reached only when both lookups succeed; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new FilterGroupBinding((LinearLayout) rootView, titleText, chipGroup);
    }
    // Resolves the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one plan row whose views can come from more than one layout, with variant recording which.
 * The public constructor lets other code wrap rows it inflates itself, passing a selector view or
 * null. inflate looks up title and lessonCountText itself, without a bind method, and builds the
 * binding with no selector. titleText and lessonCountText are aliases of title and subtitle, so
 * either name reaches the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.zenlelor.fit.R;

/**
 * A plan row: its title and lesson count, and in the selectable rows a check box (variant 4,
 * res/layout/item_plan_checkbox.xml) or a radio button (variant 3, item_plan_radio.xml). inflate
 * builds the plain plan-list row (variant 1, item_plan_row.xml), which has no selector.
 */
public final class PlanItemBinding implements ViewBinding {
  /**
   * Set by whoever constructs the binding; inflate always passes 1.
   */
  public final int variant;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Null when the row has no selector, as in every binding that inflate returns.
   */
  @Nullable
  public final View selector;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView subtitle;

  // The names the plan list reads: title and subtitle.
  @NonNull
  public final MaterialTextView titleText;

  /**
   * The same view as subtitle.
   */
  @NonNull
  public final MaterialTextView lessonCountText;

  /**
   * Public, so callers that find views themselves can build a binding; nothing here checks that
   * the views belong to the same row.
   */
  public PlanItemBinding(@NonNull ConstraintLayout rootView, @Nullable View selector,
      @NonNull MaterialTextView title, @NonNull MaterialTextView subtitle, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.selector = selector;
    this.title = title;
    this.subtitle = subtitle;
    this.titleText = title;
    this.lessonCountText = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // There is no separate bind method, so the lookups follow directly in this method.
    View root = inflater.inflate(R.layout.item_plan_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // The second lookup uses the id lessonCountText, and that view becomes subtitle; if title is
    // missing the block ends before that lookup is tried.
    missingId: {
      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.lessonCountText;
      MaterialTextView lessonCountText = ViewBindings.findChildViewById(root, id);
      if (lessonCountText == null) {
        break missingId;
      }

      return new PlanItemBinding((ConstraintLayout) root, null, title, lessonCountText, 1);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives filter-option code typed access to one option's inner layout, name label and indicator
 * view. inflate creates the option and calls bind, which looks the three ids up in order and stops
 * at the first absent one with an exception naming it. Each field is final and set only after all
 * lookups pass, so a binding never carries a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenlelor.fit.R;

/** Binds res/layout/item_filter_option.xml: one option of a filter group. */
public final class OptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found under its own id beneath the root, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout optionLayout;

  @NonNull
  public final TextView nameText;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View indicator;

  private OptionItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout optionLayout, @NonNull TextView nameText, @NonNull View indicator) {
    this.rootView = rootView;
    this.optionLayout = optionLayout;
    this.nameText = nameText;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params, but the view is only added to it when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_filter_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionItemBinding bind(@NonNull View rootView) {
    // The id being looked up, so the exception can name the missing view.
    int id;
    // If name_text is absent, for example, the block is left with id equal to R.id.name_text and
    // indicator is never looked up.
    missingId: {
      id = R.id.option_layout;
      ConstraintLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      return new OptionItemBinding((ConstraintLayout) rootView, optionLayout, nameText, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

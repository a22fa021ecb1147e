/*
 * Gives typed access to three child views of the fragment_product_info layout: a toolbar, a text
 * view and an image view. Both inflate overloads converge on bind, which looks the views up by id
 * in that order. bind throws a NullPointerException naming the first one missing, or otherwise
 * constructs the object around the root cast to LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.zenlelor.fit.R;

/** Binds res/layout/fragment_product_info.xml. */
public final class FragmentProductInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind's cast makes a non-LinearLayout root fail with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Bound from the resource id description_text. The field uses the camelCase form while the
   * lookup uses the id as written in the layout.
   */
  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView imageView;

  private FragmentProductInfoBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TextView descriptionText, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.descriptionText = descriptionText;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_product_info, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductInfoBinding bind(@NonNull View rootView) {
    // The id being looked up, so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Ids here are underscored while the fields are camelCase, so a rename in the layout must
      // update both this lookup and the field it feeds.
      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Reached only when the toolbar, text and image lookups all succeeded.
      return new FragmentProductInfoBinding((LinearLayout) rootView, toolbar, descriptionText, imageView);
    }
    // Example: if image_view is absent, the message ends with id/image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

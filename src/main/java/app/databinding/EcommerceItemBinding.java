/*
 * Binds a layout that is a single ImageView: the root itself is the only view, so rootView and
 * imageView are one object. bind does no child search. It accepts the view only if it is an
 * ImageView whose own id is R.id.imageView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zenlelor.fit.R;

/** Binds res/layout/ecommerce_item.xml. */
public final class EcommerceItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageView;

  // The whole item is the image (its clicks are an ImageView's), so the root is the image too.
  private EcommerceItemBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
    this.imageView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static EcommerceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EcommerceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ecommerce_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcommerceItemBinding bind(@NonNull View rootView) {
    // Both tests must pass. A wrong type and a different id both give the Missing required view
    // error naming R.id.imageView, because there is no child lookup whose id could be reported
    // instead.
    if (!(rootView instanceof ImageView) || rootView.getId() != R.id.imageView) {
      String missingId = rootView.getResources().getResourceName(R.id.imageView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast cannot fail here, since the instanceof test above already passed.
    return new EcommerceItemBinding((ImageView) rootView);
  }
}

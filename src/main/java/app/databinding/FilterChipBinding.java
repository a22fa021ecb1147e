/*
 * Binds a filter chip row: a LinearLayout with an icon, a title, a section text and an extra
 * image. bind finds four children by id, in a fixed order, and throws on the first one that is
 * missing. The constructor then publishes each view under two names: iconImage/imageView,
 * titleText/titleView, sectionView/allView and extraView/badgeView. The result is eight fields
 * over four views, and a change through either name of a pair affects the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.zenlelor.fit.R;

/** Binds res/layout/filter_chip.xml. */
public final class FilterChipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  /**
   * Alias of iconImage; there is no separate view with this name.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Same view as titleText.
   */
  @NonNull
  public final MaterialTextView titleView;

  @NonNull
  public final MaterialTextView sectionView;

  /**
   * Same view as sectionView.
   */
  @NonNull
  public final MaterialTextView allView;

  @NonNull
  public final ImageView extraView;

  /**
   * Same view as extraView.
   */
  @NonNull
  public final ImageView badgeView;

  /**
   * Takes the four views in lookup order and stores each reference twice.
   */
  private FilterChipBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage, @NonNull MaterialTextView titleText, @NonNull MaterialTextView sectionView, @NonNull ImageView extraView) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.imageView = iconImage;
    this.titleText = titleText;
    this.titleView = titleText;
    this.sectionView = sectionView;
    this.allView = sectionView;
    this.extraView = extraView;
    this.badgeView = extraView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterChipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the chip's own root is returned to bind; it is added to parent
    // afterwards only when requested.
    View root = inflater.inflate(R.layout.filter_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterChipBinding bind(@NonNull View rootView) {
    // The id being looked up, so the exception can name the missing view.
    int id;
    // Lookup order is iconImage, titleText, sectionView, extraView; when several are missing, the
    // first in this order is reported.
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.sectionView;
      MaterialTextView sectionView = ViewBindings.findChildViewById(rootView, id);
      if (sectionView == null) {
        break missingId;
      }

      id = R.id.extraView;
      ImageView extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the chip's root is not a LinearLayout.
      return new FilterChipBinding((LinearLayout) rootView, iconImage, titleText, sectionView, extraView);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds an icon view and a label view under a ConstraintLayout root, built by inflateAspen, to
 * which inflate delegates. inflateAspen requires three children, an image and two text views, but
 * keeps only the image and the first text view, passing them as twoSalicesIcon and birchIcon with
 * variant 2.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import binding.LayoutBinding;
import util.ViewBindingUtilsKt;

public final class IconLabelBinding implements LayoutBinding {

  /**
   * getRoot returns root whatever this holds; inflateAspen sets it to 2.
   */
  public final int variant;

  public final ConstraintLayout root;

  public final View twoSalicesIcon;

  public final View birchIcon;

  // The names the screens read: twoSalicesIcon and birchIcon.
  public final View iconView;

  public final View labelView;

  public IconLabelBinding(
      ConstraintLayout rootView,
      View twoSalicesIcon,
      View birchIcon,
      int variant) {
    this.variant = variant;
    this.root = rootView;
    this.twoSalicesIcon = twoSalicesIcon;
    this.birchIcon = birchIcon;
    // iconView and labelView are filled from twoSalicesIcon and birchIcon, so either pair of names
    // reaches the same two views.
    this.iconView = twoSalicesIcon;
    this.labelView = birchIcon;
  }

  public static IconLabelBinding inflate(LayoutInflater inflater) {
    return inflateAspen(inflater);
  }

  public static IconLabelBinding inflateAspen(LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    View rootView = inflater.inflate(2131558674, null, false);
    int id;
    // id holds the ID being sought at each step, so a break reports the first of the three views
    // that is absent.
    missingId: {
      id = 2131362265;
      ImageView aspenIcon = (ImageView) ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (aspenIcon == null) {
        break missingId;
      }

      id = 2131362805;
      MaterialTextView primaryLabel =
          (MaterialTextView) ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (primaryLabel == null) {
        break missingId;
      }

      // This text view must exist for inflation to succeed, even though the binding does not keep
      // it.
      id = 2131362869;
      MaterialTextView statusView =
          (MaterialTextView) ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      return new IconLabelBinding((ConstraintLayout) rootView, aspenIcon, primaryLabel, 2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    switch (variant) {
      case 0:
        return root;
      case 1:
        return root;
      default:
        return root;
    }
  }
}

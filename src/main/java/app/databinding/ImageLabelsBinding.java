/*
 * Binds a layout with an image and three text views under a ConstraintLayout root, inflating it
 * into an optional parent and finding each child by ID. The image is checked first, then the
 * detail, label and status text. The first view absent stops the search, and its resource name is
 * thrown in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import binding.LayoutBinding;
import util.ViewBindingUtilsKt;

public final class ImageLabelsBinding implements LayoutBinding {

  public final ConstraintLayout root;
  public final MaterialTextView detailView;
  public final ImageView imageView;
  public final MaterialTextView labelView;
  public final MaterialTextView statusView;

  public ImageLabelsBinding(ConstraintLayout root, ImageView imageView, MaterialTextView detailView,
                            MaterialTextView labelView, MaterialTextView statusView) {
    this.root = root;
    this.imageView = imageView;
    this.detailView = detailView;
    this.labelView = labelView;
    this.statusView = statusView;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static ImageLabelsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the same root is returned either way; addView attaches it only on
    // request, which needs a non-null parent.
    View rootView = inflater.inflate(2131558544, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Each step writes its ID to id before the lookup, so the throw after the block always names
    // the view that failed.
    missingId: {
      id = 2131362285;
      ImageView imageView = (ImageView) ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast comes after the image lookup. A root that is not a ConstraintLayout therefore
      // throws ClassCastException only once the image is found, while a missing image still gives
      // the NullPointerException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = 2131362787;
      MaterialTextView detailView =
          (MaterialTextView) ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = 2131362809;
      MaterialTextView labelView =
          (MaterialTextView) ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = 2131362869;
      MaterialTextView statusView =
          (MaterialTextView) ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      return new ImageLabelsBinding(root, imageView, detailView, labelView, statusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

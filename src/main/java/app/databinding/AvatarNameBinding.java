/*
 * Holds a layout's shaped avatar image and text name under a ConstraintLayout root. It builds the
 * holder by inflating that layout and looking both views up by ID, and fails fast with an
 * exception naming the first required view the layout lacks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import binding.LayoutBinding;
import util.ViewBindingUtilsKt;

public final class AvatarNameBinding implements LayoutBinding {

  public final ShapeableImageView avatarView;
  public final MaterialTextView nameView;
  public final ConstraintLayout root;

  public AvatarNameBinding(ConstraintLayout root, ShapeableImageView avatarView,
                           MaterialTextView nameView) {
    this.root = root;
    this.avatarView = avatarView;
    this.nameView = nameView;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static AvatarNameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view. Attachment, when asked for, is done by addView, so parent must be non-null in that
    // case.
    View rootView = inflater.inflate(2131558547, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first view
    // not found.
    missingId: {
      id = 2131362276;
      ShapeableImageView avatarView =
          (ShapeableImageView) ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131362292;
      MaterialTextView nameView =
          (MaterialTextView) ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      return new AvatarNameBinding((ConstraintLayout) rootView, avatarView, nameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

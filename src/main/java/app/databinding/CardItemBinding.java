/*
 * Turns one card layout into typed fields: a ConstraintLayout root, an icon image and four text
 * views. The static inflate builds the view tree and attaches it to a parent only on request. It
 * then looks up each child by id in a fixed order. It returns a binding only when all five are
 * found, and otherwise throws, naming the first id that is missing. Every field is final and set
 * once, so a binding stays tied to the tree it was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import binding.LayoutBinding;
import util.ViewBindingUtilsKt;

public final class CardItemBinding implements LayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final MaterialTextView captionText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView valueText;

  public CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull MaterialTextView captionText, @NonNull MaterialTextView subtitleText,
      @NonNull MaterialTextView titleText, @NonNull MaterialTextView valueText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.captionText = captionText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and attached by hand below, so root is
    // always this layout's own root view, which is cast to ConstraintLayout at the end; a given
    // parent only supplies layout parameters here.
    View root = inflater.inflate(2131558569, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the lookup that failed: if
    // the caption view is absent, id is 2131362782 when control leaves the block, and the
    // exception below names that resource.
    missingId: {
      id = 2131362285;
      ImageView iconImage = (ImageView) ViewBindingUtilsKt.findChildViewById(root, 2131362285);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362782;
      MaterialTextView captionText = (MaterialTextView) ViewBindingUtilsKt.findChildViewById(root, 2131362782);
      if (captionText == null) {
        break missingId;
      }

      id = 2131362787;
      MaterialTextView subtitleText = (MaterialTextView) ViewBindingUtilsKt.findChildViewById(root, 2131362787);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362809;
      MaterialTextView titleText = (MaterialTextView) ViewBindingUtilsKt.findChildViewById(root, 2131362809);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362869;
      MaterialTextView valueText = (MaterialTextView) ViewBindingUtilsKt.findChildViewById(root, 2131362869);
      if (valueText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every child is found, so a missing child is
      // reported before a wrong root type.
      return new CardItemBinding((ConstraintLayout) root, iconImage, captionText, subtitleText,
          titleText, valueText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

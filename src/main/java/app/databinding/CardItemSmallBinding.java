/*
 * Binds the smaller card layout into typed fields: a ConstraintLayout root, an icon image and four
 * text views. They are looked up with the same child ids and in the same order as CardItemBinding,
 * but from a different layout resource. inflate creates the tree and attaches it only when asked.
 * It then checks each child and either returns the full binding or throws for the first id it
 * cannot find. Callers reach the views through the public final fields and the whole tree through
 * getRoot.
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

public final class CardItemSmallBinding implements LayoutBinding {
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

  public CardItemSmallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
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
  public static CardItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is created detached, and a parent, if given, is used only for layout parameters;
    // attachment happens in the next step, so root stays this layout's root.
    View root = inflater.inflate(2131558570, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // A missing child breaks out of this block with id still set to that child's id, and nothing
    // after it is looked up.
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

      return new CardItemSmallBinding((ConstraintLayout) root, iconImage, captionText,
          subtitleText, titleText, valueText);
    }
    // The numeric id is turned into its resource name using the inflated view's own Resources, so
    // the message names the view rather than a bare number.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

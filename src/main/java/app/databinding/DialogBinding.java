/*
 * Wraps three dialog layouts in one binding type: each constructor fills the fields differently,
 * and variant records which one ran. inflate and inflateList each inflate their own layout without
 * a parent and look up the required children in order. Each then calls the constructor whose
 * parameter types match, so the method used decides the variant. Because one field holds a
 * different widget type in each variant, a caller must check variant before casting a field to a
 * narrower type. actionButton and submitButton always point to the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import binding.LayoutBinding;
import util.ViewBindingUtilsKt;

public final class DialogBinding implements LayoutBinding {
  // Tells which constructor, and so which layout, this binding was made from.
  public final int variant;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final View contentView;

  @NonNull
  public final View headerView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View separatorView;

  // The plan dialog reads the action button as submitButton.
  @NonNull
  public final Button submitButton;

  /**
   * Variant 2, built by inflateList: headerView holds the layout's background view, separatorView
   * its RadioGroup and contentView its title text view.
   */
  public DialogBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton actionButton,
      @NonNull View headerView, @NonNull ImageView iconImage, @NonNull RadioGroup separatorView,
      @NonNull MaterialTextView contentView) {
    this.variant = 2;
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.submitButton = actionButton;
    this.headerView = headerView;
    this.iconImage = iconImage;
    this.separatorView = separatorView;
    this.contentView = contentView;
  }

  /**
   * Variant 0: the action button is a MaterialRadioButton stored as a plain Button, and
   * headerView, contentView and separatorView are all text views.
   */
  public DialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull MaterialRadioButton actionButton, @NonNull MaterialTextView contentView,
      @NonNull MaterialTextView headerView, @NonNull MaterialTextView separatorView) {
    this.variant = 0;
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.actionButton = actionButton;
    this.submitButton = actionButton;
    this.contentView = contentView;
    this.headerView = headerView;
    this.separatorView = separatorView;
  }

  /**
   * Variant 1, built by inflate: separatorView is the RecyclerView, while contentView and
   * headerView are views of no narrower type.
   */
  public DialogBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton actionButton,
      @NonNull View contentView, @NonNull View headerView, @NonNull ImageView iconImage,
      @NonNull RecyclerView separatorView) {
    this.variant = 1;
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.submitButton = actionButton;
    this.contentView = contentView;
    this.headerView = headerView;
    this.iconImage = iconImage;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Every case returns rootView, so the result does not depend on variant.
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      default:
        return rootView;
    }
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with a null parent, so it gets no layout parameters from a container
    // and is returned unattached.
    View root = inflater.inflate(2131558671, null, false);
    int id;
    // Lookups run in a fixed order and stop at the first null; id always names the view being
    // looked up when the block was left, and that is what the exception reports.
    missingId: {
      id = 2131361951;
      MaterialButton actionButton = (MaterialButton) ViewBindingUtilsKt.findChildViewById(root, 2131361951);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131361953;
      View content = ViewBindingUtilsKt.findChildViewById(root, 2131361953);
      if (content == null) {
        break missingId;
      }

      id = 2131362112;
      View header = ViewBindingUtilsKt.findChildViewById(root, 2131362112);
      if (header == null) {
        break missingId;
      }

      id = 2131362261;
      ImageView iconBackground = (ImageView) ViewBindingUtilsKt.findChildViewById(root, 2131362261);
      if (iconBackground == null) {
        break missingId;
      }

      id = 2131362265;
      ImageView iconImage = (ImageView) ViewBindingUtilsKt.findChildViewById(root, 2131362265);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362600;
      RecyclerView itemList = (RecyclerView) ViewBindingUtilsKt.findChildViewById(root, 2131362600);
      if (itemList == null) {
        break missingId;
      }

      id = 2131362803;
      MaterialTextView subtitleText = (MaterialTextView) ViewBindingUtilsKt.findChildViewById(root, 2131362803);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362804;
      MaterialTextView titleText = (MaterialTextView) ViewBindingUtilsKt.findChildViewById(root, 2131362804);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362869;
      MaterialTextView valueText = (MaterialTextView) ViewBindingUtilsKt.findChildViewById(root, 2131362869);
      if (valueText == null) {
        break missingId;
      }

      // The argument types (MaterialButton, View, View, ImageView, RecyclerView) select the
      // variant 1 constructor, so a binding from inflate has variant 1.
      return new DialogBinding((ConstraintLayout) root, actionButton, content, header, iconImage, itemList);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogBinding inflateList(@NonNull LayoutInflater inflater) {
    // This is a different layout resource from inflate, but it uses the same action button and
    // icon ids, so both variants expose actionButton and iconImage.
    View root = inflater.inflate(2131558680, null, false);
    int id;
    missingId: {
      id = 2131361951;
      MaterialButton actionButton = (MaterialButton) ViewBindingUtilsKt.findChildViewById(root, 2131361951);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362138;
      View background = ViewBindingUtilsKt.findChildViewById(root, 2131362138);
      if (background == null) {
        break missingId;
      }

      id = 2131362265;
      ImageView iconImage = (ImageView) ViewBindingUtilsKt.findChildViewById(root, 2131362265);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362660;
      RadioGroup optionGroup = (RadioGroup) ViewBindingUtilsKt.findChildViewById(root, 2131362660);
      if (optionGroup == null) {
        break missingId;
      }

      id = 2131362869;
      MaterialTextView titleText = (MaterialTextView) ViewBindingUtilsKt.findChildViewById(root, 2131362869);
      if (titleText == null) {
        break missingId;
      }

      // Passing a RadioGroup fourth and a MaterialTextView last selects the variant 2 constructor,
      // so a binding from this method has variant 2.
      return new DialogBinding((ConstraintLayout) root, actionButton, background, iconImage, optionGroup, titleText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

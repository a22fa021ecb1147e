/*
 * Binds an inflated screen whose root is a LinearLayout into eighteen typed fields. There is no
 * inflate, so the caller must inflate the layout and pass its root to bind. bind makes twenty-two
 * lookups in a fixed order and stops at the first id that is absent, throwing with its resource
 * name. Only when every lookup succeeds does it call the constructor. The root is kept in a field
 * named root, not rootView, and getRoot returns it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import binding.LayoutBinding;
import util.ViewBindingUtilsKt;

public final class ProfileBinding2 implements LayoutBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * actionButton, cancelButton, closeButton and confirmButton are four separate MaterialButtons,
   * each from its own id.
   */
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialTextView addressText;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final MaterialButton confirmButton;

  /**
   * contentGroup is a ConstraintLayout Group, a helper that sets the visibility of the views it
   * references instead of drawing anything itself.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final MaterialTextView emailText;

  @NonNull
  public final MaterialTextView footerText;

  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final MaterialTextView phoneText;

  @NonNull
  public final MaterialTextView statusText;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View dividerView;

  /**
   * Parameters come in a different order from the fields: iconImage comes before avatarImage, and
   * toolbar sits between itemList and emailText, so a positional call must follow this list, not
   * the field declarations.
   */
  public ProfileBinding2(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton,
      @NonNull MaterialTextView addressText, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton closeButton, @NonNull MaterialButton confirmButton,
      @NonNull Group contentGroup, @NonNull ImageView iconImage,
      @NonNull ShapeableImageView avatarImage, @NonNull RecyclerView itemList,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialTextView emailText,
      @NonNull MaterialTextView footerText, @NonNull MaterialTextView nameText,
      @NonNull MaterialTextView phoneText, @NonNull MaterialTextView statusText,
      @NonNull MaterialTextView titleText, @NonNull View dividerView) {
    this.root = rootView;
    this.actionButton = actionButton;
    this.addressText = addressText;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.contentGroup = contentGroup;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.itemList = itemList;
    this.emailText = emailText;
    this.footerText = footerText;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.statusText = statusText;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the LinearLayout given to the constructor, which bind takes from its argument
    // instead of creating one.
    return root;
  }

  /**
   * rootView must be a LinearLayout; the cast happens only after every lookup succeeds, so a
   * missing child is reported before a wrong root type.
   */
  @NonNull
  public static ProfileBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked in ascending numeric order, so when several are missing the smallest is
      // reported; with only the status text absent, id is 2131362846 when the block is left.
      id = 2131361925;
      Barrier barrier = (Barrier) ViewBindingUtilsKt.findChildViewById(rootView, 2131361925);
      if (barrier == null) {
        break missingId;
      }

      id = 2131361950;
      MaterialButton actionButton = (MaterialButton) ViewBindingUtilsKt.findChildViewById(rootView, 2131361950);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131361955;
      MaterialTextView addressText = (MaterialTextView) ViewBindingUtilsKt.findChildViewById(rootView, 2131361955);
      if (addressText == null) {
        break missingId;
      }

      id = 2131361958;
      MaterialButton cancelButton = (MaterialButton) ViewBindingUtilsKt.findChildViewById(rootView, 2131361958);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131361970;
      MaterialButton closeButton = (MaterialButton) ViewBindingUtilsKt.findChildViewById(rootView, 2131361970);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131361974;
      MaterialButton confirmButton = (MaterialButton) ViewBindingUtilsKt.findChildViewById(rootView, 2131361974);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131362242;
      Group contentGroup = (Group) ViewBindingUtilsKt.findChildViewById(rootView, 2131362242);
      if (contentGroup == null) {
        break missingId;
      }

      id = 2131362266;
      ImageView iconImage = (ImageView) ViewBindingUtilsKt.findChildViewById(rootView, 2131362266);
      if (iconImage == null) {
        break missingId;
      }

      // The ShapeableImageView found here is passed as the avatarImage argument, while the
      // ImageView found two steps earlier becomes iconImage.
      id = 2131362279;
      ShapeableImageView imageView = (ShapeableImageView) ViewBindingUtilsKt.findChildViewById(rootView, 2131362279);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362280;
      ImageView imageViewImage = (ImageView) ViewBindingUtilsKt.findChildViewById(rootView, 2131362280);
      if (imageViewImage == null) {
        break missingId;
      }

      id = 2131362332;
      LinearLayout infoField = (LinearLayout) ViewBindingUtilsKt.findChildViewById(rootView, 2131362332);
      if (infoField == null) {
        break missingId;
      }

      id = 2131362341;
      LinearLayout infoLabel = (LinearLayout) ViewBindingUtilsKt.findChildViewById(rootView, 2131362341);
      if (infoLabel == null) {
        break missingId;
      }

      // The RecyclerView is passed on as found; this binding sets no adapter or layout manager on
      // it.
      id = 2131362590;
      RecyclerView itemList = (RecyclerView) ViewBindingUtilsKt.findChildViewById(rootView, 2131362590);
      if (itemList == null) {
        break missingId;
      }

      id = 2131362760;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindingUtilsKt.findChildViewById(rootView, 2131362760);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131362765;
      ImageView toolImage = (ImageView) ViewBindingUtilsKt.findChildViewById(rootView, 2131362765);
      if (toolImage == null) {
        break missingId;
      }

      id = 2131362789;
      MaterialTextView emailText = (MaterialTextView) ViewBindingUtilsKt.findChildViewById(rootView, 2131362789);
      if (emailText == null) {
        break missingId;
      }

      id = 2131362805;
      MaterialTextView footerText = (MaterialTextView) ViewBindingUtilsKt.findChildViewById(rootView, 2131362805);
      if (footerText == null) {
        break missingId;
      }

      id = 2131362825;
      MaterialTextView nameText = (MaterialTextView) ViewBindingUtilsKt.findChildViewById(rootView, 2131362825);
      if (nameText == null) {
        break missingId;
      }

      id = 2131362844;
      MaterialTextView phoneText = (MaterialTextView) ViewBindingUtilsKt.findChildViewById(rootView, 2131362844);
      if (phoneText == null) {
        break missingId;
      }

      id = 2131362846;
      MaterialTextView statusText = (MaterialTextView) ViewBindingUtilsKt.findChildViewById(rootView, 2131362846);
      if (statusText == null) {
        break missingId;
      }

      id = 2131362869;
      MaterialTextView titleText = (MaterialTextView) ViewBindingUtilsKt.findChildViewById(rootView, 2131362869);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362887;
      View viewDivider = ViewBindingUtilsKt.findChildViewById(rootView, 2131362887);
      if (viewDivider == null) {
        break missingId;
      }

      // Argument positions follow the constructor, so iconImage goes before imageView and toolbar
      // right after itemList; swapping two arguments of the same declared type would still compile
      // and bind the wrong views.
      return new ProfileBinding2((LinearLayout) rootView, actionButton, addressText, cancelButton,
          closeButton, confirmButton, contentGroup, iconImage, imageView, itemList, toolbar,
          emailText, footerText, nameText, phoneText, statusText, titleText, viewDivider);
    }
    // getResourceName turns the failed id into its full resource name; if the id has no resource,
    // it throws Resources.NotFoundException instead, and the message below is never built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

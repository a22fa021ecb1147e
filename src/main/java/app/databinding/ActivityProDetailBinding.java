/*
 * Holds typed references to the toolbar, avatar, text views and course list of the
 * activity_pro_detail layout. inflate parses the layout unattached, optionally adds it to a
 * parent, and passes the root to bind. bind finds each child by id in a fixed order and then
 * either builds the binding or throws an exception that names the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zenlelor.fit.R;

/** View binding of R.layout.activity_pro_detail, written as the build's binding generator would. */
public final class ActivityProDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;
  @NonNull
  public final MaterialToolbar toolbar;
  @NonNull
  public final ShapeableImageView avatarImage;
  @NonNull
  public final MaterialTextView nameText;

  // The professional's name under the name the click handlers read: the same view as nameText.
  @NonNull
  public final MaterialTextView professionalName;
  @NonNull
  public final MaterialTextView titleText;
  @NonNull
  public final MaterialTextView instagramText;
  @NonNull
  public final MaterialTextView tiktokText;
  @NonNull
  public final MaterialTextView twitterText;
  @NonNull
  public final MaterialTextView descriptionText;
  @NonNull
  public final MaterialTextView couponCodeText;
  @NonNull
  public final MaterialTextView couponDescriptionText;
  @NonNull
  public final RecyclerView coursesList;

  /**
   * Private, so instances come only from bind, which checks every view first; every field is
   * therefore non-null.
   */
  private ActivityProDetailBinding(@NonNull NestedScrollView rootView, @NonNull MaterialToolbar toolbar, @NonNull ShapeableImageView avatarImage, @NonNull MaterialTextView nameText, @NonNull MaterialTextView titleText, @NonNull MaterialTextView instagramText, @NonNull MaterialTextView tiktokText, @NonNull MaterialTextView twitterText, @NonNull MaterialTextView descriptionText, @NonNull MaterialTextView couponCodeText, @NonNull MaterialTextView couponDescriptionText, @NonNull RecyclerView coursesList) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    // professionalName has no lookup and no constructor parameter of its own: it is the same
    // object as nameText, so text set through either shows in the one view.
    this.professionalName = nameText;
    this.titleText = titleText;
    this.instagramText = instagramText;
    this.tiktokText = tiktokText;
    this.twitterText = twitterText;
    this.descriptionText = descriptionText;
    this.couponCodeText = couponCodeText;
    this.couponDescriptionText = couponDescriptionText;
    this.coursesList = coursesList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; attachment happens only through the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pro_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProDetailBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in field order and the block is left at the first null, so id then names
    // that view; for example, with both avatarImage and coursesList absent, the message names
    // avatarImage.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.nameText;
      MaterialTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.titleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.instagramText;
      MaterialTextView instagramText = ViewBindings.findChildViewById(rootView, id);
      if (instagramText == null) {
        break missingId;
      }

      id = R.id.tiktokText;
      MaterialTextView tiktokText = ViewBindings.findChildViewById(rootView, id);
      if (tiktokText == null) {
        break missingId;
      }

      id = R.id.twitterText;
      MaterialTextView twitterText = ViewBindings.findChildViewById(rootView, id);
      if (twitterText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      MaterialTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.couponCodeText;
      MaterialTextView couponCodeText = ViewBindings.findChildViewById(rootView, id);
      if (couponCodeText == null) {
        break missingId;
      }

      id = R.id.couponDescriptionText;
      MaterialTextView couponDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (couponDescriptionText == null) {
        break missingId;
      }

      id = R.id.coursesList;
      // The list is found like the text views; bind sets no adapter or layout manager on it.
      RecyclerView coursesList = ViewBindings.findChildViewById(rootView, id);
      if (coursesList == null) {
        break missingId;
      }

      // The root view must be a NestedScrollView, or this cast throws ClassCastException rather
      // than the missing-view exception.
      return new ActivityProDetailBinding((NestedScrollView) rootView, toolbar, avatarImage, nameText, titleText, instagramText, tiktokText, twitterText, descriptionText, couponCodeText, couponDescriptionText, coursesList);
    }
    // getResourceName turns the numeric id into its resource name, so the message says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

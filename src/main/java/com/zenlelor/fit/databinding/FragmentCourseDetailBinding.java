/*
 * Gives typed access to the views of the course detail layout, so callers need no findViewById of
 * their own. An instance comes either from inflate, which builds the tree from
 * R.layout.fragment_course_detail and passes its root to bind, or from bind called on a tree that
 * already exists. bind searches below the root for twenty-one ids in a fixed order and throws a
 * NullPointerException at the first one it cannot find. Only when every lookup succeeds does it
 * call the private constructor, which also fills three alias fields from views it already holds
 * instead of searching again.
 */
package com.zenlelor.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zenlelor.fit.R;

/** Binds res/layout/fragment_course_detail.xml. footerText is the course title (also read as titleView / tvTitle); cancelButton adds the course to the favourites, confirmButton removes it; closeButton shares the course; dividerView opens the description sheet. */
public final class FragmentCourseDetailBinding implements ViewBinding {
  /**
   * Top of the tree: every other field is a view found beneath it, and bind fills this one by
   * casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Declared as plain View, so the layout may put any view class under this id. The other fields
   * name a concrete class, and if the XML uses a different class for one of them, bind throws
   * ClassCastException.
   */
  @NonNull
  public final View skeletonLayout;

  @NonNull
  public final MaterialTextView notFoundLayout;

  @NonNull
  public final LinearLayout contentGroup;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final MaterialTextView footerText;

  @NonNull
  public final MaterialTextView phoneText;

  @NonNull
  public final MaterialTextView emailText;

  @NonNull
  public final MaterialTextView showMoreText;

  @NonNull
  public final MaterialTextView dividerView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final MaterialTextView addressText;

  @NonNull
  public final MaterialTextView statusText;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final RecyclerView itemList;

  /** The same view as footerText. */
  @NonNull
  public final MaterialTextView titleView;

  /** The same view as footerText. */
  @NonNull
  public final MaterialTextView tvTitle;

  /** The same view as showMoreText: opens the description sheet (series detail). */
  @NonNull
  public final MaterialTextView descriptionSheet;

  /**
   * Called only from bind, with views already found. Many parameters share the type
   * MaterialTextView or MaterialButton, so swapping two of them in bind's argument list would
   * still compile but bind the wrong views; keep both lists in the same order.
   */
  private FragmentCourseDetailBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull FrameLayout contentLayout, @NonNull ProgressBar loadingProgress, @NonNull View skeletonLayout, @NonNull MaterialTextView notFoundLayout, @NonNull LinearLayout contentGroup, @NonNull ImageView iconImage, @NonNull MaterialTextView footerText, @NonNull MaterialTextView phoneText, @NonNull MaterialTextView emailText, @NonNull MaterialTextView showMoreText, @NonNull MaterialTextView dividerView, @NonNull ShapeableImageView avatarImage, @NonNull MaterialTextView addressText, @NonNull MaterialTextView statusText, @NonNull MaterialButton cancelButton, @NonNull MaterialButton confirmButton, @NonNull MaterialButton actionButton, @NonNull MaterialButton closeButton, @NonNull MaterialTextView nameText, @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.loadingProgress = loadingProgress;
    this.skeletonLayout = skeletonLayout;
    this.notFoundLayout = notFoundLayout;
    this.contentGroup = contentGroup;
    this.iconImage = iconImage;
    this.footerText = footerText;
    this.phoneText = phoneText;
    this.emailText = emailText;
    this.showMoreText = showMoreText;
    this.dividerView = dividerView;
    this.avatarImage = avatarImage;
    this.addressText = addressText;
    this.statusText = statusText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.actionButton = actionButton;
    this.closeButton = closeButton;
    this.nameText = nameText;
    this.itemList = itemList;
    // The aliases have no parameter of their own, so bind does no extra lookups for them and
    // cannot fail on them. Each alias refers to the same object as its source field, so anything
    // done through one is seen through the other.
    this.titleView = footerText;
    this.tvTitle = footerText;
    this.descriptionSheet = showMoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not turn the XML root's layout_ attributes into layout
    // parameters, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters and
    // attaching is done by hand below. A true attachToParent therefore needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseDetailBinding bind(@NonNull View rootView) {
    // The id being looked up, so the exception can name the missing view.
    int id;
    // Each step assigns id before searching, and the first null leaves the block through break.
    // For example, if toolbar and contentLayout are found but loadingProgress is not, the
    // exception names R.id.loadingProgress and the later ids are never searched.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById searches only below rootView, not rootView itself, and returns null when
      // nothing matches. Its result is cast to the declared class at this assignment, so a view of
      // another class under this id throws ClassCastException here instead of being reported as
      // missing.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.skeletonLayout;
      View skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      id = R.id.notFoundLayout;
      MaterialTextView notFoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (notFoundLayout == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      LinearLayout contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.footerText;
      MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.phoneText;
      MaterialTextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.emailText;
      MaterialTextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.showMoreText;
      MaterialTextView showMoreText = ViewBindings.findChildViewById(rootView, id);
      if (showMoreText == null) {
        break missingId;
      }

      id = R.id.dividerView;
      MaterialTextView dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.addressText;
      MaterialTextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.statusText;
      MaterialTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.nameText;
      MaterialTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.itemList;
      // This is the last lookup: reaching the return below means all twenty-one views were found.
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. A root of any other class
      // throws ClassCastException, and only after every lookup has passed.
      return new FragmentCourseDetailBinding((LinearLayout) rootView, toolbar, contentLayout, loadingProgress, skeletonLayout, notFoundLayout, contentGroup, iconImage, footerText, phoneText, emailText, showMoreText, dividerView, avatarImage, addressText, statusText, cancelButton, confirmButton, actionButton, closeButton, nameText, itemList);
    }
    // Reached only through a break, so id is always assigned here. getResourceName turns the
    // number into the id's package, type and entry name for the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}

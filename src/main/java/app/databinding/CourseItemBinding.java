/*
 * Binds a course card whose root is a FrameLayout. bind finds nine children, and the constructor
 * then fills eighteen public fields, because most views are published under more than one name.
 * cover is also coverView and coverImage. The title, category, level, duration and author views
 * also have ...Text names, selectedBadge is also checkedView, and playingBadge is also lockIcon.
 * Names that share a view act on one object, so a change made through one shows through the
 * others.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.zenlelor.fit.R;

/** Binds res/layout/course_item.xml. */
public final class CourseItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under R.id.cover; coverView and coverImage below hold the same ImageView.
   */
  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final MaterialTextView titleView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView categoryView;

  @NonNull
  public final MaterialTextView categoryText;

  @NonNull
  public final MaterialTextView levelView;

  @NonNull
  public final MaterialTextView levelText;

  @NonNull
  public final MaterialTextView durationView;

  @NonNull
  public final MaterialTextView durationText;

  @NonNull
  public final MaterialTextView authorView;

  @NonNull
  public final MaterialTextView authorText;

  /**
   * The only view here with a single name.
   */
  @NonNull
  public final MaterialTextView statusView;

  @NonNull
  public final MaterialTextView selectedBadge;

  @NonNull
  public final MaterialTextView checkedView;

  @NonNull
  public final ImageView playingBadge;

  /**
   * Same ImageView as playingBadge, so any change to the lock icon also changes the playing badge.
   */
  @NonNull
  public final ImageView lockIcon;

  /**
   * Nine view parameters in lookup order; the other nine fields are copies of these same
   * references.
   */
  private CourseItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView cover, @NonNull MaterialTextView titleView, @NonNull MaterialTextView categoryView, @NonNull MaterialTextView levelView, @NonNull MaterialTextView durationView, @NonNull MaterialTextView authorView, @NonNull MaterialTextView statusView, @NonNull MaterialTextView selectedBadge, @NonNull ImageView playingBadge) {
    this.rootView = rootView;
    this.cover = cover;
    this.coverView = cover;
    this.coverImage = cover;
    this.titleView = titleView;
    this.titleText = titleView;
    this.categoryView = categoryView;
    this.categoryText = categoryView;
    this.levelView = levelView;
    this.levelText = levelView;
    this.durationView = durationView;
    this.durationText = durationView;
    this.authorView = authorView;
    this.authorText = authorView;
    this.statusView = statusView;
    this.selectedBadge = selectedBadge;
    this.checkedView = selectedBadge;
    this.playingBadge = playingBadge;
    this.lockIcon = playingBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the card's own root is returned; the manual addView below does the
    // attaching when requested.
    View root = inflater.inflate(R.layout.course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseItemBinding bind(@NonNull View rootView) {
    // The id being looked up, so the exception can name the missing view.
    int id;
    // Lookup order decides which id the error reports when several are missing: cover is checked
    // first and playingBadge last.
    missingId: {
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.titleView;
      MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.categoryView;
      MaterialTextView categoryView = ViewBindings.findChildViewById(rootView, id);
      if (categoryView == null) {
        break missingId;
      }

      id = R.id.levelView;
      MaterialTextView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.durationView;
      MaterialTextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.authorView;
      MaterialTextView authorView = ViewBindings.findChildViewById(rootView, id);
      if (authorView == null) {
        break missingId;
      }

      id = R.id.statusView;
      MaterialTextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.selectedBadge;
      MaterialTextView selectedBadge = ViewBindings.findChildViewById(rootView, id);
      if (selectedBadge == null) {
        break missingId;
      }

      id = R.id.playingBadge;
      ImageView playingBadge = ViewBindings.findChildViewById(rootView, id);
      if (playingBadge == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the card's root is not a FrameLayout.
      return new CourseItemBinding((FrameLayout) rootView, cover, titleView, categoryView, levelView, durationView, authorView, statusView, selectedBadge, playingBadge);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

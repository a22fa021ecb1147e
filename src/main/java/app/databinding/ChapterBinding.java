/*
 * Binds the chapter screen: toolbar, video player with its no-video text, a scrolling body of
 * titles, category, description, author block and overview, and the plan buttons. bind looks up
 * eighteen children in a fixed order and throws, naming the first one missing; only after all are
 * found does the constructor run. Two fields are second names for views found under another id:
 * videoTitle for titleText and contentText for overviewText. Writing through either name changes
 * the same view. shareButton is the one field bind does not check; the constructor looks it up
 * itself on the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zenlelor.fit.R;

/** Binds res/layout/chapter.xml. */
public final class ChapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * ExoPlayer's StyledPlayerView; nothing in this binding attaches a player to it.
   */
  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final MaterialTextView noVideoText;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * Typed as a plain View, so any view class under R.id.divider satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Same object as titleText; the constructor assigns both from one argument, so no separate view
   * exists under this name.
   */
  @NonNull
  public final MaterialTextView videoTitle;

  @NonNull
  public final MaterialTextView chapterNameText;

  @NonNull
  public final MaterialTextView categoryText;

  @NonNull
  public final MaterialTextView descriptionText;

  @NonNull
  public final LinearLayout authorLayout;

  @NonNull
  public final ShapeableImageView authorImage;

  @NonNull
  public final MaterialTextView authorNameText;

  @NonNull
  public final MaterialTextView authorTitleText;

  @NonNull
  public final AppCompatTextView overviewText;

  /**
   * Same object as overviewText and typed like it, AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final MaterialTextView actionView;

  @NonNull
  public final MaterialButton plansButton;

  @NonNull
  public final MaterialButton addToPlanButton;

  /** The share button (res/layout/chapter.xml). */
  @NonNull
  public final MaterialButton shareButton;

  /**
   * Takes the root plus the eighteen views bind found; videoTitle, contentText and shareButton
   * have no parameter of their own.
   */
  private ChapterBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull StyledPlayerView playerView, @NonNull MaterialTextView noVideoText, @NonNull MaterialButton secondaryButton, @NonNull View divider, @NonNull NestedScrollView scrollView, @NonNull MaterialTextView titleText, @NonNull MaterialTextView chapterNameText, @NonNull MaterialTextView categoryText, @NonNull MaterialTextView descriptionText, @NonNull LinearLayout authorLayout, @NonNull ShapeableImageView authorImage, @NonNull MaterialTextView authorNameText, @NonNull MaterialTextView authorTitleText, @NonNull AppCompatTextView overviewText, @NonNull MaterialTextView actionView, @NonNull MaterialButton plansButton, @NonNull MaterialButton addToPlanButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.playerView = playerView;
    this.noVideoText = noVideoText;
    this.secondaryButton = secondaryButton;
    this.divider = divider;
    this.scrollView = scrollView;
    this.titleText = titleText;
    // Alias: titleText and videoTitle end up holding the same view.
    this.videoTitle = titleText;
    this.chapterNameText = chapterNameText;
    this.categoryText = categoryText;
    this.descriptionText = descriptionText;
    this.authorLayout = authorLayout;
    this.authorImage = authorImage;
    this.authorNameText = authorNameText;
    this.authorTitleText = authorTitleText;
    this.overviewText = overviewText;
    // Alias of overviewText, so contentText never points at a view of its own.
    this.contentText = overviewText;
    this.actionView = actionView;
    this.plansButton = plansButton;
    this.addToPlanButton = addToPlanButton;
    // Looked up with View.findViewById on the root, which searches the root and its descendants,
    // outside the bind chain. So this view does not take part in the Missing required view error.
    this.shareButton = rootView.findViewById(R.id.shareButton);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the chapter layout's own root is returned and bound; attaching,
    // if asked, is done by hand below.
    View root = inflater.inflate(R.layout.chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterBinding bind(@NonNull View rootView) {
    // The id being looked up, so the exception can name the missing view.
    int id;
    // Lookups run from the toolbar down to addToPlanButton; when several are missing, the earliest
    // in this order is the one reported.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.playerView;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.noVideoText;
      MaterialTextView noVideoText = ViewBindings.findChildViewById(rootView, id);
      if (noVideoText == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.chapterNameText;
      MaterialTextView chapterNameText = ViewBindings.findChildViewById(rootView, id);
      if (chapterNameText == null) {
        break missingId;
      }

      id = R.id.categoryText;
      MaterialTextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      MaterialTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.authorLayout;
      LinearLayout authorLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorLayout == null) {
        break missingId;
      }

      id = R.id.authorImage;
      ShapeableImageView authorImage = ViewBindings.findChildViewById(rootView, id);
      if (authorImage == null) {
        break missingId;
      }

      id = R.id.authorNameText;
      MaterialTextView authorNameText = ViewBindings.findChildViewById(rootView, id);
      if (authorNameText == null) {
        break missingId;
      }

      id = R.id.authorTitleText;
      MaterialTextView authorTitleText = ViewBindings.findChildViewById(rootView, id);
      if (authorTitleText == null) {
        break missingId;
      }

      id = R.id.overviewText;
      AppCompatTextView overviewText = ViewBindings.findChildViewById(rootView, id);
      if (overviewText == null) {
        break missingId;
      }

      id = R.id.actionView;
      MaterialTextView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.plansButton;
      MaterialButton plansButton = ViewBindings.findChildViewById(rootView, id);
      if (plansButton == null) {
        break missingId;
      }

      id = R.id.addToPlanButton;
      MaterialButton addToPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (addToPlanButton == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The argument order must match the
      // constructor's, because many neighbours share the MaterialTextView type and a swap would
      // still compile. The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ChapterBinding((LinearLayout) rootView, toolbar, playerView, noVideoText, secondaryButton, divider, scrollView, titleText, chapterNameText, categoryText, descriptionText, authorLayout, authorImage, authorNameText, authorTitleText, overviewText, actionView, plansButton, addToPlanButton);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

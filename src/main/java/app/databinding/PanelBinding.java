/*
 * Wraps two panel layouts in one binding type. Four base fields (leadingView, content,
 * secondaryView, trailingView) are each mirrored by two alias fields, so each view can be reached
 * under three names, and both constructors set all of them. bind takes a tree that is already
 * inflated and yields variant 1, with FrameLayouts for content and secondaryView. inflate builds
 * its own layout and yields variant 2, with a button, an image, a RecyclerView and a text view.
 * The widget type behind each name differs between the two, so variant tells callers which mapping
 * holds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import binding.LayoutBinding;
import util.ViewBindingUtilsKt;

public final class PanelBinding implements LayoutBinding {
  // Tells which constructor, and so which layout, this binding was made from.
  public final int variant;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View leadingView;

  @NonNull
  public final ViewGroup content;

  @NonNull
  public final View secondaryView;

  @NonNull
  public final View trailingView;

  // The names the screens read: the same views as leadingView, content, secondaryView, trailingView.
  @NonNull
  public final View headerView;

  @NonNull
  public final ViewGroup container;

  @NonNull
  public final View footerView;

  @NonNull
  public final View bottomView;

  // The sheet's names for the same views: confirmButton = leadingView, closeImage = trailingView,
  // resetText = secondaryView.
  @NonNull
  public final View confirmButton;

  @NonNull
  public final View closeImage;

  @NonNull
  public final View resetText;

  /**
   * The caller supplies variant, and bind passes 1; every alias must be assigned here, because all
   * fields are final.
   */
  public PanelBinding(@NonNull ConstraintLayout rootView, @NonNull View leadingView,
      @NonNull FrameLayout content, @NonNull FrameLayout secondaryView,
      @NonNull View trailingView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.headerView = leadingView;
    this.container = content;
    this.footerView = secondaryView;
    this.bottomView = trailingView;
    this.confirmButton = leadingView;
    this.closeImage = trailingView;
    this.resetText = secondaryView;
    this.leadingView = leadingView;
    this.content = content;
    this.secondaryView = secondaryView;
    this.trailingView = trailingView;
  }

  /**
   * Variant 2: content is a RecyclerView and secondaryView a text view, both stored under wider
   * types, so any cast back should check variant first.
   */
  public PanelBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton leadingView,
      @NonNull ImageView trailingView, @NonNull RecyclerView content,
      @NonNull MaterialTextView secondaryView) {
    this.variant = 2;
    this.rootView = rootView;
    this.headerView = leadingView;
    this.container = content;
    this.footerView = secondaryView;
    this.bottomView = trailingView;
    this.confirmButton = leadingView;
    this.closeImage = trailingView;
    this.resetText = secondaryView;
    this.leadingView = leadingView;
    this.trailingView = trailingView;
    this.content = content;
    this.secondaryView = secondaryView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // All branches return rootView, so getRoot behaves the same for every variant.
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      default:
        return rootView;
    }
  }

  /**
   * Unlike inflate, bind creates and attaches nothing; rootView must be a ConstraintLayout that
   * already holds all six ids, or bind throws ClassCastException or the missing-id
   * NullPointerException.
   */
  @NonNull
  public static PanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131361937;
      View bottomView = ViewBindingUtilsKt.findChildViewById(rootView, 2131361937);
      if (bottomView == null) {
        break missingId;
      }

      id = 2131361959;
      FrameLayout content = (FrameLayout) ViewBindingUtilsKt.findChildViewById(rootView, 2131361959);
      if (content == null) {
        break missingId;
      }

      id = 2131361979;
      FrameLayout secondaryFrame = (FrameLayout) ViewBindingUtilsKt.findChildViewById(rootView, 2131361979);
      if (secondaryFrame == null) {
        break missingId;
      }

      id = 2131362814;
      MaterialTextView captionText = (MaterialTextView) ViewBindingUtilsKt.findChildViewById(rootView, 2131362814);
      if (captionText == null) {
        break missingId;
      }

      id = 2131362863;
      MaterialTextView titleText = (MaterialTextView) ViewBindingUtilsKt.findChildViewById(rootView, 2131362863);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362882;
      View topView = ViewBindingUtilsKt.findChildViewById(rootView, 2131362882);
      if (topView == null) {
        break missingId;
      }

      // The view under the first id becomes leadingView and the one under the last becomes
      // trailingView, so confirmButton and headerView point at the former and closeImage and
      // bottomView at the latter.
      return new PanelBinding((ConstraintLayout) rootView, bottomView, content, secondaryFrame, topView, 1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PanelBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with a null parent and never attached here, so the result has no
    // parent until a caller adds it.
    View root = inflater.inflate(2131558675, null, false);
    int id;
    missingId: {
      id = 2131361951;
      MaterialButton actionButton = (MaterialButton) ViewBindingUtilsKt.findChildViewById(root, 2131361951);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362265;
      ImageView iconImage = (ImageView) ViewBindingUtilsKt.findChildViewById(root, 2131362265);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362594;
      RecyclerView itemList = (RecyclerView) ViewBindingUtilsKt.findChildViewById(root, 2131362594);
      if (itemList == null) {
        break missingId;
      }

      id = 2131362794;
      MaterialTextView subtitleText = (MaterialTextView) ViewBindingUtilsKt.findChildViewById(root, 2131362794);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362869;
      MaterialTextView titleText = (MaterialTextView) ViewBindingUtilsKt.findChildViewById(root, 2131362869);
      if (titleText == null) {
        break missingId;
      }

      // The argument order maps the button to leadingView, the image to trailingView, the list to
      // content and the subtitle text to secondaryView.
      return new PanelBinding((ConstraintLayout) root, actionButton, iconImage, itemList, subtitleText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds one of several layouts behind the same three slots, primaryView, secondaryView and
 * tertiaryView, plus a variant number that getRoot uses to choose the root's cast. inflate builds
 * the tab-and-pager variant 2 with a LinearLayout root, inflateOptions builds the radio-group
 * variant 6 with a ConstraintLayout root, and the four-argument constructor builds variant 1. Each
 * factory requires every view it looks up, keeps only three, and throws a NullPointerException
 * naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import binding.LayoutBinding;
import util.ViewBindingUtilsKt;

public final class TabbedPagerBinding implements LayoutBinding {

  // Which layout this binding holds; decides how the root is returned.
  public final int variant;

  /**
   * Typed as ViewGroup because the variants use different root classes; getRoot casts it back
   * according to variant.
   */
  public final ViewGroup root;

  public final View primaryView;

  public final View secondaryView;

  public final View tertiaryView;

  // The name the screens read: tertiaryView.
  public final View tabOrWebView;

  // The sort sheet's names (inflateOptions): applyButton = primaryView, closeIcon = secondaryView,
  // rootView = root; null in the toolbar variant.
  public final View applyButton;

  public final View closeIcon;

  public final ViewGroup rootView;

  /**
   * Fills every alias from the same three views, so applyButton and closeIcon are non-null here
   * whenever primaryView and secondaryView are.
   */
  public TabbedPagerBinding(
      ViewGroup root,
      View primaryView,
      View secondaryView,
      View tertiaryView,
      int variant) {
    this.variant = variant;
    this.root = root;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
    this.tertiaryView = tertiaryView;
    this.tabOrWebView = tertiaryView;
    this.applyButton = primaryView;
    this.closeIcon = secondaryView;
    this.rootView = root;
  }

  public static TabbedPagerBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    View rootView = inflater.inflate(2131558496, null, false);
    int id;
    // For example, if the tab layout is absent, the icon lookup passes and id holds the tab
    // layout's ID when the throw runs.
    missingId: {
      id = 2131362265;
      ImageView destinationIcon = (ImageView) ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (destinationIcon == null) {
        break missingId;
      }

      id = 2131362758;
      TabLayout tabLayout = (TabLayout) ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131362903;
      ViewPager2 viewPager = (ViewPager2) ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The fields get destination icon, view pager and tab layout, in that order, as the sheets
      // read them. A root that is not a LinearLayout throws ClassCastException.
      return new TabbedPagerBinding(
          (LinearLayout) rootView,
          destinationIcon,
          viewPager,
          tabLayout,
          2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Requires nine child views: a button, an image, five radio buttons, a radio group and a text
   * view. It keeps only the button, image and radio group, as primary, secondary and tertiary
   * views, with variant 6.
   */
  public static TabbedPagerBinding inflateOptions(LayoutInflater inflater) {
    View rootView = inflater.inflate(2131558678, null, false);
    int id;
    missingId: {
      id = 2131361951;
      MaterialButton composeLiveText =
          (MaterialButton) ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (composeLiveText == null) {
        break missingId;
      }

      id = 2131362265;
      ImageView destinationIcon = (ImageView) ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (destinationIcon == null) {
        break missingId;
      }

      id = 2131362570;
      // The five radio buttons and the text view are checked only so that a layout lacking one
      // fails here; the binding keeps none of them.
      MaterialRadioButton octagonOption =
          (MaterialRadioButton) ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (octagonOption == null) {
        break missingId;
      }

      id = 2131362571;
      MaterialRadioButton parallelogramOption =
          (MaterialRadioButton) ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (parallelogramOption == null) {
        break missingId;
      }

      id = 2131362572;
      MaterialRadioButton pentagonOption =
          (MaterialRadioButton) ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (pentagonOption == null) {
        break missingId;
      }

      id = 2131362573;
      MaterialRadioButton rhombusOption =
          (MaterialRadioButton) ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (rhombusOption == null) {
        break missingId;
      }

      id = 2131362575;
      MaterialRadioButton roundedTriangleOption =
          (MaterialRadioButton) ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (roundedTriangleOption == null) {
        break missingId;
      }

      id = 2131362660;
      RadioGroup shapeOptions = (RadioGroup) ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (shapeOptions == null) {
        break missingId;
      }

      id = 2131362869;
      MaterialTextView spreadText =
          (MaterialTextView) ViewBindingUtilsKt.findChildViewById(rootView, id);
      if (spreadText == null) {
        break missingId;
      }

      // Variant 6 has no case of its own, so getRoot takes the default branch and casts root to
      // ConstraintLayout, matching this cast.
      return new TabbedPagerBinding((ConstraintLayout) rootView, composeLiveText, destinationIcon,
          shapeOptions, 6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    // Only variant 2 casts to LinearLayout; 0, 1, 3, 4, 5 and any other value cast to
    // ConstraintLayout. inflate stores 2, so its LinearLayout root passes, while inflateOptions
    // stores 6 and reaches default.
    switch (variant) {
      case 0:
        return (ConstraintLayout) root;
      case 1:
        return (ConstraintLayout) root;
      case 2:
        return (LinearLayout) root;
      case 3:
        return (ConstraintLayout) root;
      case 4:
        return (ConstraintLayout) root;
      case 5:
        return (ConstraintLayout) root;
      default:
        return (ConstraintLayout) root;
    }
  }

  /**
   * Builds variant 1. The toolbar fills tertiaryView and tabOrWebView, and the text view and web
   * view fill primaryView and secondaryView. Unlike the five-argument constructor, applyButton and
   * closeIcon do not mirror the primary and secondary slots.
   */
  public TabbedPagerBinding(
      ConstraintLayout root,
      MaterialToolbar toolbar,
      MaterialTextView textView,
      WebView webView) {
    this.variant = 1;
    this.root = root;
    this.tertiaryView = toolbar;
    this.tabOrWebView = toolbar;
    this.applyButton = null;
    this.closeIcon = null;
    this.rootView = root;
    this.primaryView = textView;
    this.secondaryView = webView;
  }
}

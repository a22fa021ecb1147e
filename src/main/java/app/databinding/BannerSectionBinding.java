/*
 * Binds a banner section's root LinearLayout to its title, its ViewPager2 and its TabLayout.
 * Inflation goes through bind, which checks the three children in the order titleText, viewPager,
 * tabLayout. It throws on the first one that is absent. Nothing here connects the pager to the tab
 * strip; the binding only exposes both.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zenlelor.fit.R;

/** Binds res/layout/banner_section.xml. */
public final class BannerSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TabLayout tabLayout;

  private BannerSectionBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView titleText, @NonNull ViewPager2 viewPager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false here so that inflate returns the layout root itself; when attachToParent is
    // set, the root is added to parent in the next step.
    View root = inflater.inflate(R.layout.banner_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerSectionBinding bind(@NonNull View rootView) {
    // The id being looked up, so the exception can name the missing view.
    int id;
    // Each lookup either stores a child or breaks out; falling through to the return means all
    // three were found.
    missingId: {
      id = R.id.titleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Casts the root, so a banner_section whose top view is not a LinearLayout fails with
      // ClassCastException rather than the missing-view error.
      return new BannerSectionBinding((LinearLayout) rootView, titleText, viewPager, tabLayout);
    }
    // Converts the failing id to its resource name, so the message says which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

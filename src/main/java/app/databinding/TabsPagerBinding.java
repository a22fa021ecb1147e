/*
 * Holds a TabLayout and a ViewPager2 with their ConstraintLayout root, all supplied by the caller.
 * getRoot returns the root, not either child.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import binding.LayoutBinding;

public final class TabsPagerBinding implements LayoutBinding {

  public final TabLayout tabLayout;

  public final ViewPager2 pager;

  public final ConstraintLayout root;

  public TabsPagerBinding(
      ConstraintLayout rootView,
      TabLayout tabLayout,
      ViewPager2 pager) {
    this.root = rootView;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  @Override
  public View getRoot() {
    return root;
  }
}

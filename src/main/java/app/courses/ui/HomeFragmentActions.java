/*
 * Handles two home-screen callbacks for one HomeFragment: a swipe-to-refresh gesture asks the
 * fragment's view model to reload, and each tab that a TabLayoutMediator creates gets its label
 * from a string array resource.
 */
package app.courses.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zenlelor.fit.R;
import com.zenlelor.fit.ui.home.HomeFragment;
import descriptor.PropertyDescriptor;

public final class HomeFragmentActions implements SwipeRefreshLayout.OnRefreshListener, TabLayoutMediator.TabConfigurationStrategy {
    public final HomeFragment fragment;

    public HomeFragmentActions(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onRefresh() {
        PropertyDescriptor[] propertyDescriptorArr = HomeFragment.bindingProperties;
        this.fragment.getViewModel().refresh();
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab selectionBuilder, int i) {
        PropertyDescriptor[] propertyDescriptorArr = HomeFragment.bindingProperties;
        String[] stringArray = this.fragment.getResources().getStringArray(R.array.next_workout_options);
        // The tab position indexes the string array directly, so the resource needs at least as
        // many entries as there are tabs, or this throws ArrayIndexOutOfBoundsException.
        selectionBuilder.setText(stringArray[i]);
    }
}

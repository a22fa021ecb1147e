package app.courses.ui;

import M1.ReloadCallback;
import com.zenlelor.fit.R;
import com.zenlelor.fit.ui.home.HomeFragment;
import descriptor.PropertyDescriptor;
import t6.ItemSelectionListener;
import t6.SelectionBuilder;

/**
 * Adapter that forwards the reload callback and the item-selection callback to the given
 * HomeFragment.
 */
public final class HomeFragmentActions implements ReloadCallback, ItemSelectionListener {
    public final HomeFragment fragment;

    public HomeFragmentActions(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // M1.ReloadCallback
    public final void app() {
        PropertyDescriptor[] propertyDescriptorArr = HomeFragment.bindingProperties;
        this.fragment.getViewModel().MobileChartActivity();
    }

    @Override // t6.ItemSelectionListener
    public final void selectItem(SelectionBuilder selectionBuilder, int i) {
        PropertyDescriptor[] propertyDescriptorArr = HomeFragment.bindingProperties;
        String[] stringArray = this.fragment.getResources().getStringArray(R.array.next_workout_options);
        selectionBuilder.addItem(stringArray[i]);
    }
}

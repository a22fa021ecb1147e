package app.courses.ui;

import O2.BottomSheetFragment;
import com.zenlelor.fit.ui.home.HomeFragment;
import descriptor.PropertyDescriptor;
import I9.CoroutineUnit;
import V9.Function0;

/**
 * Every value runs the same steps. The bottom sheet call comes first, then the view model reload,
 * then Unit is returned.
 */
public final class ReloadAction implements Function0 {
    public final int value;
    public final BottomSheetFragment bottomSheet;
    public final HomeFragment fragment;

    public ReloadAction(BottomSheetFragment bottomSheetFragment, HomeFragment homeFragment, int i) {
        this.value = i;
        this.bottomSheet = bottomSheetFragment;
        this.fragment = homeFragment;
    }

    @Override // V9.Function0
    public final Object invoke() {
        int i = this.value;
        BottomSheetFragment bottomSheetFragment = this.bottomSheet;
        HomeFragment homeFragment = this.fragment;
        switch (i) {
            case 0:
                PropertyDescriptor[] propertyDescriptorArr = HomeFragment.bindingProperties;
                bottomSheetFragment.lazyComponentZ();
                homeFragment.getViewModel().MobileChartActivity();
                return CoroutineUnit.INSTANCE;
            default:
                PropertyDescriptor[] propertyDescriptorArr2 = HomeFragment.bindingProperties;
                bottomSheetFragment.lazyComponentZ();
                homeFragment.getViewModel().MobileChartActivity();
                return CoroutineUnit.INSTANCE;
        }
    }
}

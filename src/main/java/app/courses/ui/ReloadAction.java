/*
 * Zero-argument callback that closes the given bottom sheet and then asks the home fragment's view
 * model to refresh. The value field picks a switch branch, but case 0 and every other value run
 * the same two steps, so any int gives the same behaviour.
 */
package app.courses.ui;

import app.ui.common.BottomSheetFragment;
import com.zenlelor.fit.ui.home.HomeFragment;
import descriptor.PropertyDescriptor;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReloadAction implements Function0 {
    public final int value;
    public final BottomSheetFragment bottomSheet;
    public final HomeFragment fragment;

    public ReloadAction(BottomSheetFragment bottomSheetFragment, HomeFragment homeFragment, int i) {
        this.value = i;
        this.bottomSheet = bottomSheetFragment;
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.value;
        BottomSheetFragment bottomSheetFragment = this.bottomSheet;
        HomeFragment homeFragment = this.fragment;
        switch (i) {
            case 0:
                PropertyDescriptor[] propertyDescriptorArr = HomeFragment.bindingProperties;
                // The sheet is dismissed before the refresh starts.
                bottomSheetFragment.dismiss();
                homeFragment.getViewModel().refresh();
                return Unit.INSTANCE;
            default:
                PropertyDescriptor[] propertyDescriptorArr2 = HomeFragment.bindingProperties;
                bottomSheetFragment.dismiss();
                homeFragment.getViewModel().refresh();
                return Unit.INSTANCE;
        }
    }
}

package com.zenlelor.fit.ui.profile;

import O2.g_2;

import androidx.lifecycle.t_2;

import descriptor.l_2;

/**
 * Button action for a bottom sheet. kind picks which ProfileFragment coroutine to launch, and then
 * Z() is called on the sheet.
 */
public final class FilterAuthSheetAction implements V9.a_2 {
    public final int kind;
    public final g_2 sheet;
    public final ProfileFragment this$0;

    public FilterAuthSheetAction(ProfileFragment profileFragment, g_2 bottomSheet, int i) {
        this.kind = i;
        this.this$0 = profileFragment;
        this.sheet = bottomSheet;
    }

    @Override
    public final Object invoke() {
        I9.e_2 unit = I9.e_2.a;
        X5.g_2 bottomSheet = this.sheet;
        ProfileFragment profileFragment = this.this$0;
        switch (this.kind) {
            case 0:
                {
                    l_2[] properties = ProfileFragment.delegatedProperties;
                    kotlinx.coroutines.a_2.d(t_2.g(profileFragment), null, null,
                            new ProfileFragment$filterAuthSheet$1$binding$1$3$1(profileFragment, null), 3);
                    // Both branches return the same unit after Z(); only the launched coroutine
                    // differs.
                    bottomSheet.Z();
                    return unit;
                }
            // Any kind other than 0 lands here, not only 1.
            default:
                {
                    l_2[] properties = ProfileFragment.delegatedProperties;
                    kotlinx.coroutines.a_2.d(t_2.g(profileFragment), null, null,
                            new ProfileFragment$filterAuthSheet$1$binding$1$4$1(profileFragment, null), 3);
                    bottomSheet.Z();
                    return unit;
                }
        }
    }
}

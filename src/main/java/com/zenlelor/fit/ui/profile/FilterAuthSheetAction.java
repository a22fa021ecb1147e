/*
 * Runs as the click action of a bottom sheet. It launches one of two ProfileFragment flows in the
 * fragment's lifecycle scope and dismisses the sheet right after. The launched coroutine is not
 * awaited, so the sheet closes while the flow may still be pending or running.
 */
package com.zenlelor.fit.ui.profile;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ui.common.BottomSheetFragment;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Button action for a bottom sheet. kind picks which ProfileFragment coroutine to launch, and then
 * the sheet is dismissed.
 */
public final class FilterAuthSheetAction implements Function0<Object> {
    /**
     * 0 selects emitFilterAuthLogin3; any other value, negative ones included, selects
     * emitFilterAuthLogin4.
     */
    public final int kind;
    public final BottomSheetFragment sheet;
    /**
     * The fragment whose lifecycle scope owns the launched coroutine and which is passed into that
     * coroutine.
     */
    public final ProfileFragment this$0;

    public FilterAuthSheetAction(ProfileFragment profileFragment, BottomSheetFragment bottomSheet, int i) {
        this.kind = i;
        this.this$0 = profileFragment;
        this.sheet = bottomSheet;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        BottomSheetFragment bottomSheet = this.sheet;
        ProfileFragment profileFragment = this.this$0;
        switch (this.kind) {
            case 0:
                {
                    // lifecycleScope cancels this coroutine when the fragment's lifecycle is
                    // destroyed, so it cannot outlive the fragment.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(profileFragment),
                            EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> FilterAuthLogin3Kt.emitFilterAuthLogin3(profileFragment, continuation));
                    // Both branches return the same unit after dismiss(); only the launched
                    // coroutine differs.
                    bottomSheet.dismiss();
                    return unit;
                }
            default:
                {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(profileFragment),
                            EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> FilterAuthLogin4Kt.emitFilterAuthLogin4(profileFragment, continuation));
                    bottomSheet.dismiss();
                    return unit;
                }
        }
    }
}

/*
 * Relays a chip's checked change first to the checkable group held inside its F dispatcher, then
 * to the chip's own E listener.
 */
package chip;

import app.wrapper.TypedDispatcher;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final Chip chip;

    public ChipCheckedListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Chip chip;
        i6.d_2 listener = this.chip.F;
        if (listener != null) {
            H1.b_2 checkableGroup = (H1.b_2) ((TypedDispatcher) listener).object;
            chip = this.chip;
            // Checking calls a(chip) and unchecking calls e(chip, b); d() runs only when that call
            // reports a change.
            boolean changed = z ? checkableGroup.a(chip) : checkableGroup.e(chip, checkableGroup.b);
            if (changed) {
                checkableGroup.d();
            }
        }
        // The chip's own listener is still called when F is null.
        chip = this.chip;
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.E;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(compoundButton, z);
        }
    }
}

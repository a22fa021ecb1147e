/*
 * Exposes a chip as virtual accessibility views: id 0 for the chip itself and id 1 for its close
 * icon. The listing method always adds id 0. It adds id 1 only when chip.c() holds, the chip
 * drawable's g0 flag is set and chip.D is non-null. Node population then describes id 1 from the
 * close icon and blanks every other id.
 */
package chip;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

public final class ChipAccessibilityHelper extends c0.b_2 {

    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip chip2) {
        super(chip2);
        this.chip = chip;
    }

    /**
     * The list ends up with one or two ids, and id 0 always comes first.
     */
    @Override
    public final void l(ArrayList arrayList) {
        arrayList.add(0);
        Rect rect = Chip.T_3;
        Chip chip = this.chip;
        if (chip.c()) {
            c6.f_2 chipDrawable = chip.A;
            // A null drawable counts as a false g0 flag, so a chip with no drawable never exposes
            // id 1.
            boolean z = chipDrawable != null && chipDrawable.g0;
            if (z && chip.D != null) {
                arrayList.add(1);
            }
        }
    }

    @Override
    public final void o(int i, U.h_2 nodeInfo) {
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.a;
        if (i == 1) {
            CharSequence closeIconContentDescription = this.chip.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
            } else {
                CharSequence text = this.chip.getText();
                Context context = this.chip.getContext();
                // With no close-icon description, the chip text is formatted into a string
                // resource and the result is trimmed; null or empty text becomes an empty string.
                accessibilityNodeInfo.setContentDescription(context.getString(2132017536, TextUtils.isEmpty(text) ? "" : text).trim());
            }
            accessibilityNodeInfo.setBoundsInParent(Chip.a(this.chip));
            nodeInfo.b(U.c_2.e);
            accessibilityNodeInfo.setEnabled(this.chip.isEnabled());
            return;
        }
        // Any id other than 1, including 0, gets an empty description and Chip.T_3 as its bounds.
        accessibilityNodeInfo.setContentDescription("");
        accessibilityNodeInfo.setBoundsInParent(Chip.T_3);
    }
}

/*
 * Font callback whose behaviour depends on kind: 0 treats the presenter as a Chip, and any other
 * value treats it as an i6.h_2 holder. For a Chip, h re-sets the text and requests layout and
 * redraw, while g does nothing. For a holder, g and h with a false flag both set e to true and
 * notify the listener held in f, if there is one.
 */
package chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

public final class ChipFontCallback extends Oa.b_2 {

    public final int kind;
    public final Object mPresenter;

    public ChipFontCallback(int i, Object obj) {
        this.kind = i;
        this.mPresenter = obj;
    }

    private final void noOp(int i) {}

    @Override
    public final void g(int i) {
        switch (this.kind) {
            case 0:

                break;
            default:
                i6.h_2 holder = (i6.h_2) this.mPresenter;
                holder.e = true;
                // f is read through get(); a null result skips the notification but leaves e set.
                i6.g_2 listener = (i6.g_2) holder.f.get();
                if (listener != null) {
                    listener.a();
                    break;
                }
                break;
        }
    }

    @Override
    public final void h(Typeface typeface, boolean z) {
        switch (this.kind) {
            case 0:
                Chip chip = (Chip) this.mPresenter;
                c6.f_2 chipDrawable = chip.A;
                // The drawable's a0 text is used only when Y0 is set; otherwise the chip's current
                // text is set again.
                chip.setText(chipDrawable.Y0 ? chipDrawable.a0 : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // When z is true the holder is left untouched.
                if (!z) {
                    i6.h_2 holder = (i6.h_2) this.mPresenter;
                    holder.e = true;
                    i6.g_2 listener = (i6.g_2) holder.f.get();
                    if (listener != null) {
                        listener.a();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

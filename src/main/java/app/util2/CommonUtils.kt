/*
 * Gathers stateless helpers for playback metadata, dialogs, material shapes, durations and byte
 * buffers. CommonUtils itself is a metadata decoder base: decode checks the input buffer and
 * passes its backing ByteBuffer to the subclass's decodeBuffer. The companion holds independent
 * extension and static functions. The dialog helpers build on AlertBuilder and wrap lambdas in
 * ButtonActionListener. The other functions pack durations into a Long, XOR buffer segments in
 * place, divide by eight with a chosen rounding mode and map status codes to names.
 */
package app.util2

import alert.AlertBuilder
import android.content.Context
import android.text.InputType
import android.view.View
import android.view.ViewParent
import android.widget.EditText
import android.content.DialogInterface
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.util.Assertions as Checks
import okio.Buffer.UnsafeCursor as BufferCursor
import com.google.android.exoplayer2.metadata.MetadataInputBuffer as InputBuffer
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment as AlternateEffect
import androidx.core.view.ViewCompat as ViewApi
import durations.UnitConversion
import com.google.android.material.shape.MaterialShapeDrawable as ElevatedDrawable
import com.google.android.material.shape.RoundedCornerTreatment as DefaultEffect
import listeners.ButtonActionListener
import java.math.RoundingMode
import java.nio.ByteBuffer
import kotlin.math.absoluteValue
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

abstract class CommonUtils {
    /**
     * Receives the buffer's data already checked to start at position 0, with an accessible array
     * at offset 0.
     */
    abstract fun decodeBuffer(data: InputBuffer, buffer: ByteBuffer): Metadata?

    fun decode(input: InputBuffer): Metadata? {
        // data must be non-null; the !! throws NullPointerException otherwise.
        val data = input.data!!
        // checkArgument throws IllegalArgumentException unless the backing array can be indexed
        // directly from its start.
        Checks.checkArgument(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0)
        // Decode-only buffers return null without calling decodeBuffer.
        return if (input.isDecodeOnly) null else decodeBuffer(input, data)
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0

        @JvmStatic
        fun createEffectForMode(mode: Int): CornerTreatment {
            // Mode 1 gives a cut corner; 0 and every unknown mode fall back to the rounded corner.
            return when (mode) {
                0 -> DefaultEffect()
                1 -> AlternateEffect()
                else -> DefaultEffect()
            }
        }

        @JvmStatic
        fun Context.showAlertDialog(theme: Int, builder: (AlertBuilder) -> Unit) {
            AlertBuilder(this, theme).run {
                // Cancelable is set to false before builder runs, so the caller's lambda can still
                // override it.
                params.cancelable = false
                builder.invoke(this)
                create()
                create().show()
            }
        }

        @JvmStatic
        fun EditText.hasInputType(): Boolean = (inputType != InputType.TYPE_NULL)

        @JvmStatic
        fun AlertBuilder.setPositiveAction(text: String, action: (DialogInterface) -> Any?) {
            // Wraps action in a ButtonActionListener with 0, while setNegativeAction below uses 1
            // for the same listener type.
            positiveButton(text, ButtonActionListener(0, action))
        }

        @JvmStatic
        fun AlertBuilder.setNegativeAction(text: String, action: (DialogInterface) -> Any?) {
            negativeButton(text, ButtonActionListener(1, action))
        }

        /** The same for Kotlin callers that pass the builder first: CommonUtils.setNegativeAction(alert, ...). */
        @JvmName("setNegativeActionOf")
        fun setNegativeAction(alert: AlertBuilder, text: String, action: (DialogInterface) -> Any?) =
            alert.setNegativeAction(text, action)

        @JvmStatic
        fun updateTranslationZ(view: View, drawableState: ElevatedDrawable) {
            // Nothing is computed unless the drawable has its elevation overlay turned on.
            if (!drawableState.isElevationOverlayEnabled) return
            var translationZ = 0f
            var originalView: ViewParent? = view.parent
            // Sums the elevation of every ancestor that is a View, stopping at the first parent
            // that is not a View.
            while (originalView is View) {
                translationZ += ViewApi.getElevation(originalView)
                originalView = originalView.parent
            }
            // Writes only when the summed value differs from the one already stored.
            if (drawableState.parentAbsoluteElevation != translationZ) {
                drawableState.parentAbsoluteElevation = translationZ
            }
        }

        // Returns the raw encoded duration value: nanoseconds or milliseconds shifted left, with the low bit marking milliseconds.
        @JvmStatic
        fun Int.toDurationFromInt(unit: DurationUnit): Long {
            // Units up to seconds go straight to nanoseconds with the low bit left 0. For example,
            // 5 seconds becomes 5000000000 ns, stored as 10000000000.
            if (unit <= DurationUnit.SECONDS) {
                return UnitConversion.convert(this.toLong(), unit, DurationUnit.NANOSECONDS) shl 1
            }
            val value = this.toLong()
            // For larger units, max is the nanosecond bound expressed in unit; values inside it
            // still fit as nanoseconds.
            val max = UnitConversion.convert(4611686018426999999L, DurationUnit.NANOSECONDS, unit)
            return if (-max <= value && value <= max) {
                UnitConversion.convert(value, unit, DurationUnit.NANOSECONDS) shl 1
            } else {
                // Out of range, the value is converted to milliseconds, clamped, then shifted left
                // with the low bit set to 1 to mark that unit.
                val ms = DurationUnit.MILLISECONDS.toTimeUnit().convert(value, unit.toTimeUnit())
                    .coerceIn(-4611686018427387903L, 4611686018427387903L)
                (ms shl 1) + 1L
            }
        }

        // XORs every byte the cursor walks over with the repeating key.
        @JvmStatic
        fun applyXorKey(cursor: BufferCursor, xorKey: ByteArray) {
            // xorIndex keeps counting across segments, so each segment continues the key where the
            // previous one stopped. An empty key makes the modulo divide by zero as soon as any
            // byte is read.
            var xorIndex = 0
            val keySize = xorKey.size
            do {
                val data: ByteArray? = cursor.data
                var pos: Int = cursor.start
                val limit: Int = cursor.end
                // data is null while the cursor is not on a segment, so that pass changes no
                // bytes.
                data?.let {
                    while (pos < limit) {
                        val index = xorIndex % keySize
                        it[pos] = (it[pos].toInt() xor xorKey[index].toInt()).toByte()
                        pos++
                        xorIndex = index + 1
                    }
                }
                if (cursor.offset == cursor.buffer!!.size) throw IllegalStateException("no more bytes")
                // An unpositioned cursor (offset -1) starts at 0; otherwise the next target is
                // just past the current segment. seek returns -1 once the end is reached, which
                // ends the loop.
                val offset = if (cursor.offset == -1L) 0L else cursor.offset + (cursor.end - cursor.start)
            } while (cursor.seek(offset) != -1)
        }

        @JvmStatic
        fun Int.divideByEightRounded(mode: RoundingMode): Int {
            // Division truncates toward zero and rem keeps the sign of this, e.g. -12 gives div -1
            // and rem -4.
            val div = this / 8
            val rem = this - (8 * div)
            if (rem == 0) return div

            // signum is 1 for non-negative values and -1 for negative ones, because xor with the
            // positive 8 keeps the sign bit that the shift spreads.
            val signum = 1 or ((this xor 8) shr (Int.SIZE_BITS - 1))
            val increment: Boolean = when (mode) {
                RoundingMode.UNNECESSARY -> {
                    if (rem != 0) throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    false
                }
                RoundingMode.DOWN -> false
                RoundingMode.FLOOR -> signum < 0
                RoundingMode.UP -> true
                RoundingMode.CEILING -> signum > 0
                // absRem is compared with half of 8. For 13, rem is 5 and the comparison is 2, so
                // it rounds to 2. -12 is exactly half, and HALF_EVEN increments because div -1 is
                // odd, giving -2.
                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val absRem = rem.absoluteValue
                    val cmpRemToHalfDivisor = absRem - (8.absoluteValue - absRem)
                    if (cmpRemToHalfDivisor == 0) { // exactly half
                        mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN && (div and 1) != 0)
                    } else {
                        cmpRemToHalfDivisor > 0
                    }
                }
                else -> throw AssertionError()
            }
            // An increment moves one step away from zero in the direction of signum.
            return if (increment) div + signum else div
        }

        @JvmStatic
        fun Int.statusCodeToString(): String = when (this) {
            -1 -> "SUCCESS_CACHE"
            0 -> "SUCCESS"
            2 -> "SERVICE_VERSION_UPDATE_REQUIRED"
            3 -> "SERVICE_DISABLED"
            4 -> "SIGN_IN_REQUIRED"
            5 -> "INVALID_ACCOUNT"
            6 -> "RESOLUTION_REQUIRED"
            7 -> "NETWORK_ERROR"
            8 -> "INTERNAL_ERROR"
            10 -> "DEVELOPER_ERROR"
            13 -> "ERROR"
            14 -> "INTERRUPTED"
            15 -> "TIMEOUT"
            16 -> "CANCELED"
            17 -> "API_NOT_CONNECTED"
            18 -> "DEAD_CLIENT"
            19 -> "REMOTE_EXCEPTION"
            20 -> "CONNECTION_SUSPENDED_DURING_CALL"
            21 -> "RECONNECTION_TIMED_OUT_DURING_UPDATE"
            22 -> "RECONNECTION_TIMED_OUT"
            else -> "unknown status code: $this"
        }
    }
    
}

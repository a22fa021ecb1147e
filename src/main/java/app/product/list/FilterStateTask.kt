package app.product.list

import app.databinding.DetailScreenBinding
import com.zenlelor.fit.data.shopping.FilterOptions
import com.zenlelor.fit.data.shopping.Option
import okhttp3.internal.http2.ErrorCode
import views.ViewVisibility
import java.io.IOException
import java.util.ArrayList

/**
 * type 0 takes a FilterOptions and type 1 takes an ArrayList of Option. Both refresh
 * clear-choices. type 2 runs the HTTP/2 read loop for a connection.
 */
class FilterStateTask private constructor(
    @JvmField val type: Int,
    @JvmField val source: Any?,
    @JvmField val target: Any?,
) : () -> Any? {

    constructor(source: Any?, binding: DetailScreenBinding, type: Int) : this(type, source, binding)

    constructor(
        connection: okhttp3.internal.http2.a_2,
        reader: okhttp3.internal.http2.c_2,
    ) : this(2, reader, connection)

    override fun invoke(): Any? {
        when (type) {
            0 -> {
                // Clear-choices is visible only while at least one option is checked. Running this
                // after each check change keeps it in step.
                val checkedOption = (source as FilterOptions).options.firstOrNull { it.checked == true }
                val binding = target as DetailScreenBinding
                if (checkedOption == null) {
                    ViewVisibility.hide(binding.tvCleanChoices)
                } else {
                    ViewVisibility.show(binding.tvCleanChoices)
                }
                return Unit
            }
            1 -> {
                val checkedOption = (source as ArrayList<*>).firstOrNull { (it as Option).checked == true }
                val binding = target as DetailScreenBinding
                if (checkedOption == null) {
                    ViewVisibility.hide(binding.tvCleanChoices)
                } else {
                    ViewVisibility.show(binding.tvCleanChoices)
                }
                return Unit
            }
            else -> {
                val connection = target as okhttp3.internal.http2.a_2
                val reader = source as okhttp3.internal.http2.c_2
                var connectionErrorCode = ErrorCode.INTERNAL_ERROR
                var streamErrorCode = ErrorCode.INTERNAL_ERROR
                var errorException: IOException? = null
                // Read frames until the stream ends, then close the connection with the matching codes.
                try {
                    // A false result from the first read is reported as a missing SETTINGS
                    // preface.
                    if (!reader.a(true, this)) {
                        throw IOException("Required SETTINGS preface not received")
                    }
                    while (reader.a(false, this)) {
                    }
                    // A clean end of input gives NO_ERROR for the connection and CANCEL for the
                    // streams. An IOException gives PROTOCOL_ERROR for both. Any other exception
                    // leaves INTERNAL_ERROR for both.
                    connectionErrorCode = ErrorCode.NO_ERROR
                    streamErrorCode = ErrorCode.CANCEL
                } catch (e: IOException) {
                    errorException = e
                    connectionErrorCode = ErrorCode.PROTOCOL_ERROR
                    streamErrorCode = ErrorCode.PROTOCOL_ERROR
                } finally {
                    // This runs on every exit path, so the connection always receives the final
                    // codes and the reader is always passed on.
                    connection.a(connectionErrorCode, streamErrorCode, errorException)
                    sa.f_2.b(reader)
                }
                return Unit
            }
        }
    }
}

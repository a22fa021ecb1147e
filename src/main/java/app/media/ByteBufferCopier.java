/*
 * Transforms a Glide resource according to `kind`. Kind 0, shared as DEFAULT, passes the resource
 * through unchanged. Any other kind treats the resource as a GifDrawable and returns a
 * BytesResource holding the bytes of the drawable's buffer.
 */
package app.media;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ByteBufferCopier implements ResourceTransformer
{
    /**
     * A shared kind 0 instance that returns every resource unchanged.
     */
    public static final ByteBufferCopier DEFAULT;
    public final int kind;

    public ByteBufferCopier(int kind)
    {
        this.kind = kind;
    }

    static
    {
        DEFAULT = new ByteBufferCopier(0);
    }

    @Override
    public final Resource transformResource(Resource imagePairSink, Options decodeHint)
    {
        switch (this.kind)
        {
            case 0:
                return imagePairSink;
            default:
                // Kinds other than 0 expect the resource to hold a GifDrawable.
                GifDrawable drawable = (GifDrawable) imagePairSink.get();
                // Working on a separate view means the position change below does not move the
                // drawable's own buffer.
                ByteBuffer byteBuffer = drawable.getBuffer().asReadOnlyBuffer();
                boolean hasArray = !byteBuffer.isReadOnly() && byteBuffer.hasArray();

                byte[] byteArray;

                // Reuse the backing array only when it is exactly the buffer's content.
                if (hasArray && byteBuffer.arrayOffset() == 0 && byteBuffer.array().length == byteBuffer.limit())
                {
                    byteArray = byteBuffer.array();
                }
                else
                {
                    // Setting the position to 0 copies the whole range up to the limit, whatever
                    // the view's current position. Example: a limit of 2048 gives a 2048-byte
                    // array.
                    ByteBuffer roBuffer = byteBuffer.asReadOnlyBuffer();
                    byteArray = new byte[roBuffer.limit()];
                    ((Buffer) roBuffer).position(0);
                    roBuffer.get(byteArray);
                }

                // The incoming resource is not recycled here.
                BytesResource bytesResource = new BytesResource(byteArray);

                return bytesResource;
        }
    }
}

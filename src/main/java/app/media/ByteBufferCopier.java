package app.media;

import app.buffers.ByteBuffers;
import app.bytes.BytesResource;
import app.data.ByteSlice;
import app.frames.FrameDecoder;
import app.frames.FrameDrawable;
import app.options.Options;
import app.resource.Resource;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ByteBufferCopier implements ResourceTransformer
{
    public static final ByteBufferCopier DEFAULT;
    public final int kind;

    public ByteBufferCopier(int kind)
    {
        this.kind = kind;
    }

    static
    {
        // The shared kind 0 instance returns its input unchanged.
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
                // Kinds other than 0 expect the resource to hold a FrameDrawable whose decoder is
                // a FrameDecoder.
                FrameDrawable drawable = (FrameDrawable) imagePairSink.get();
                FrameDecoder decoder = (FrameDecoder) drawable.state.decoder;
                ByteBuffer byteBuffer = decoder.source.data.asReadOnlyBuffer();
                AtomicReference atomicReference = ByteBuffers.bufferRef;
                ByteSlice slice = !byteBuffer.isReadOnly() && byteBuffer.hasArray() ? new ByteSlice(byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.limit()) : null;

                byte[] byteArray;

                // Reuse the backing array only when it is exactly the buffer's content.
                if (slice != null && slice.offset == 0 && ((byte[]) slice.data).length == slice.limit)
                {
                    byteArray = byteBuffer.array();
                }
                else
                {
                    ByteBuffer roBuffer = byteBuffer.asReadOnlyBuffer();
                    byteArray = new byte[roBuffer.limit()];
                    ((Buffer) roBuffer).position(0);
                    // Copies indexes 0 to limit into a new array that shares no storage with the
                    // decoder.
                    roBuffer.get(byteArray);
                }

                BytesResource bytesResource = new BytesResource(byteArray);

                return bytesResource;
        }
    }
}

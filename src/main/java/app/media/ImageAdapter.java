/*
 * Serves several unrelated roles selected by the constructor, with payload and quality reused for
 * each. As a ResourceTransformer it compresses a Bitmap resource using payload as the format and
 * quality as the level. As a ViewAction it calls H(quality) on a BottomSheetBehavior payload.
 * Kinds 8 and 9 hold a SectionBuffer that writeHeader resets to empty bytes. The static helpers
 * check whether an input is at a given offset or can skip forward to it.
 */
package app.media;

import app.buffer.SizedBuffer;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import app.common.Checks;
import app.extract.ExtractInput;
import app.legacy.LegacyByteReader;
import app.legacy.LegacyInputReader;
import app.legacy.LegacyMediaUtil;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import app.resource.SizedPool;
import app.section.SectionBuffer;
import app.stream.StreamInput;
import app.util.ByteReader;
import app.util.InputReader;
import app.util.MediaUtil;
import app.view.ViewAction;

import android.graphics.Bitmap;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;

public final class ImageAdapter implements ResourceTransformer, ViewAction
{
    public final int kind;
    public Object payload;
    public int quality;

    public ImageAdapter(int kind)
    {
        this.kind = kind;
    }

    public ImageAdapter(ConnectionResult connectionResult, int i)
    {
        this.kind = 7;
        Checks.checkNotNull(connectionResult);
        this.payload = connectionResult;
        this.quality = i;
    }

    /**
     * The no-argument form sets up the transformer role as JPEG at quality 100.
     */
    public ImageAdapter()
    {
        this.kind = 0;
        this.payload = Bitmap.CompressFormat.JPEG;
        this.quality = 100;
    }

    /**
     * The two generic constructors differ only in argument order: here kind is last, in the next
     * it is second.
     */
    public ImageAdapter(int i, Serializable serializable, int i4)
    {
        this.kind = i4;
        this.quality = i;
        this.payload = serializable;
    }

    public ImageAdapter(int i, int i2, Object obj)
    {
        this.kind = i2;
        this.payload = obj;
        this.quality = i;
    }

    public ImageAdapter(InputReader reader, long start, long end, int size)
    {
        this.kind = 8;
        new SizedBuffer(4);
        // Kind 8 keeps a SectionBuffer built from size and the reader as payload; kind 9 below
        // does the same for the legacy reader.
        this.payload = new SectionBuffer(size, reader);
        this.quality = 940;
    }

    public ImageAdapter(LegacyInputReader reader, long start, long end, int size)
    {
        this.kind = 9;
        new SizedPool(2);
        this.payload = new SectionBuffer(size, reader);
        this.quality = 940;
    }

    public static int comparePosition(ExtractInput input, long cursorOffset)
    {
        // Returns 0 when the input is already at the offset and 1 otherwise.
        return cursorOffset == input.position ? 0 : 1;
    }

    public static int compareStreamPosition(StreamInput input, long cursorOffset)
    {
        return cursorOffset == input.position ? 0 : (byte) 1;
    }

    /**
     * Skips only forward, by at most 262144 bytes, and returns false otherwise so the caller must
     * reposition another way. Example: at position 1000 a target of 5000 skips 4000 and returns
     * true, while a target of 500 gives -500 and returns false. The bound keeps the distance
     * within int range for the cast.
     */
    public static boolean skipToPosition(ExtractInput input, long targetOffset) throws IOException
    {
        long distance = targetOffset - input.position;

        if ((distance >= 0) && (distance <= 262144))
        {
            input.skip((int) distance);

            return true;
        }

        return false;
    }

    public static boolean skipStreamTo(StreamInput input, long targetOffset) throws IOException
    {
        long distance = targetOffset - input.position;

        if ((distance >= 0) && (distance <= 262144))
        {
            input.skip((int) distance);

            return true;
        }

        return false;
    }

    public void writeHeader()
    {
        // Kind 8 resets the reader to MediaUtil.emptyBytes; every other kind casts payload and its
        // buffer to the legacy types.
        switch (this.kind)
        {
            case 8:
                SectionBuffer section = (SectionBuffer) this.payload;
                section.getClass();
                byte[] emptyBytes = MediaUtil.emptyBytes;
                ByteReader reader = (ByteReader) section.buffer;
                reader.getClass();
                reader.reset(emptyBytes.length, emptyBytes);
                return;
            default:
                SectionBuffer legacySection = (SectionBuffer) this.payload;
                legacySection.getClass();
                byte[] legacyEmptyBytes = LegacyMediaUtil.emptyBytes;
                LegacyByteReader legacyReader = (LegacyByteReader) legacySection.buffer;
                legacyReader.getClass();
                legacyReader.reset(legacyEmptyBytes.length, legacyEmptyBytes);
                return;
        }
    }

    @Override
    public boolean perform(View view)
    {
        ((BottomSheetBehavior) this.payload).H(this.quality);
        // Always reports the action as handled; payload must be a BottomSheetBehavior for the cast
        // above.
        return true;
    }

    @Override
    public Resource transformResource(Resource imagePairSink, Options decodeHint)
    {
        ByteArrayOutputStream imageOutputStream = new ByteArrayOutputStream();
        ((Bitmap) imagePairSink.get()).compress((Bitmap.CompressFormat) this.payload, this.quality, imageOutputStream);
        // The input is recycled once compressed, so callers must not use it afterwards; the
        // returned bytes are a new array.
        imagePairSink.recycle();
        return new BytesResource(imageOutputStream.toByteArray());
    }
}

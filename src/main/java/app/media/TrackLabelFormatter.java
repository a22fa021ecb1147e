/*
 * Builds readable track labels from format fields and string resources. It also serves as a Glide
 * transformer that wraps resources in DrawableResource, and as a LoaderFactory whose kind picks
 * the loader given to ResourceLoader. buildTrackDescription settles the track type, collects parts
 * such as flags, size, bitrate, language and channel count, and merges them with joinLabels.
 * joinLabels drops empty parts, and the caller substitutes a fallback string when nothing is left.
 * Parallel methods handle the media3 format and LegacyTrackFormat.
 */
package app.media;

import app.drawable.DrawableResource;
import app.legacy.LegacyMediaUtil;
import app.loader.EmptyLoader;
import app.loader.Loader;
import app.loader.LoaderFactory;
import app.loader.LoaderRegistry;
import app.loader.ResourceLoader;
import app.mime.MimeTypeUtil;
import com.bumptech.glide.load.Options;
import app.player.TrackNamer;
import com.bumptech.glide.load.engine.Resource;
import app.track.LegacyTrackFormat;
import app.util.MediaUtil;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import java.io.InputStream;
import java.util.Locale;

public final class TrackLabelFormatter implements ResourceTransformer, TrackNamer, LoaderFactory
{
    public final int kind;
    public final Resources resources;

    public TrackLabelFormatter(Resources r, int i)
    {
        this.kind = i;
        switch (i)
        {
            case 2:
                // getClass throws NullPointerException for null Resources; both branches do the
                // same.
                r.getClass();
                this.resources = r;
                break;
            default:
                r.getClass();
                this.resources = r;
                break;
        }

    }

    public TrackLabelFormatter(Resources kind, int size, boolean bitmap)
    {
        this.kind = size;
        // Stores resources without the null check the other constructor makes.
        this.resources = kind;
    }

    @Override
    public Resource transformResource(Resource imagePairSink, Options decodeHint)
    {
        // A null input yields null rather than an empty wrapper.
        return imagePairSink == null ? null : new DrawableResource(this.resources, imagePairSink);
    }

    @Override
    public Loader build(LoaderRegistry registry)
    {
        // Kind 3 wraps the Uri-to-AssetFileDescriptor loader, kind 4 the Uri-to-InputStream
        // loader, and any other kind the shared EmptyLoader.
        switch (this.kind)
        {
            case 3:
                Loader assetLoader = registry.loaderFor(Uri.class, AssetFileDescriptor.class);

                return new ResourceLoader(this.resources, assetLoader);

            case 4:
                Loader streamLoader = registry.loaderFor(Uri.class, InputStream.class);

                return new ResourceLoader(this.resources, streamLoader);

            default:
                EmptyLoader emptyLoader = EmptyLoader.instance;

                return new ResourceLoader(this.resources, emptyLoader);
        }
    }

    public String formatLanguageLabel(androidx.media3.common.b_2 format)
    {
        String string;
        String str = format.c;
        String str2 = "";
        // A missing, empty or "und" language gives an empty language part.
        if (!TextUtils.isEmpty(str) && !"und".equals(str))
        {
            int i = MediaUtil.sdkInt;
            // Locale.forLanguageTag is used only from SDK 21; older versions treat the whole tag
            // as a language code. The display locale category is used only from SDK 24.
            Locale forLanguageTag = i >= 21 ? Locale.forLanguageTag(str) : new Locale(str);
            Locale displayLanguage = i >= 24 ? Locale.getDefault(Locale.Category.DISPLAY) : Locale.getDefault();
            string = forLanguageTag.getDisplayName(displayLanguage);
            if (!TextUtils.isEmpty(string))
            {
                try
                {
                    // Upper-cases the first code point in the display locale, so "français"
                    // becomes "Français"; if the offset call fails, the name is kept as it is.
                    int offsetByCodePoints = string.offsetByCodePoints(0, 1);
                    string = string.substring(0, offsetByCodePoints).toUpperCase(displayLanguage) + string.substring(offsetByCodePoints);
                }
                catch (IndexOutOfBoundsException e)
                {
                }

            }
            else
            {
                string = str2;
            }

        }
        else
        {
            string = str2;
        }

        // Selection-flag parts are appended. If the result is still empty, format.b is returned
        // when non-empty, otherwise the empty string.
        string = joinLabels(string, TrackLabelFormatter.this.buildSelectionFlagsLabel(format));

        if (TextUtils.isEmpty(string))
        {
            str2 = format.b;
            if (!TextUtils.isEmpty(str2))
            {
                return str2;
            }

            return string;
        }

        return string;
    }

    public String formatTextLabel(LegacyTrackFormat trackLabelFormatter)
    {
        String string;
        String str = trackLabelFormatter.language;
        String str2 = "";
        if (!TextUtils.isEmpty(str) && !"und".equals(str))
        {
            int i = LegacyMediaUtil.sdkInt;
            Locale forLanguageTag = i >= 21 ? Locale.forLanguageTag(str) : new Locale(str);
            Locale displayLanguage = i >= 24 ? Locale.getDefault(Locale.Category.DISPLAY) : Locale.getDefault();
            string = forLanguageTag.getDisplayName(displayLanguage);
            if (!TextUtils.isEmpty(string))
            {
                try
                {
                    int offsetByCodePoints = string.offsetByCodePoints(0, 1);
                    string = string.substring(0, offsetByCodePoints).toUpperCase(displayLanguage) + string.substring(offsetByCodePoints);
                }
                catch (IndexOutOfBoundsException e)
                {
                }

            }
            else
            {
                string = str2;
            }

        }
        else
        {
            string = str2;
        }

        // Same rule as the media3 method: append the flag parts, then fall back to the label field
        // when the result is empty.
        string = joinLabels(string, buildFlagsLabel(trackLabelFormatter));

        if (TextUtils.isEmpty(string))
        {
            str2 = trackLabelFormatter.label;
            if (!TextUtils.isEmpty(str2))
            {
                return str2;
            }

            return string;
        }

        return string;
    }

    public String buildSelectionFlagsLabel(androidx.media3.common.b_2 format)
    {
        // Bits 2, 4 and 8, and either bit of mask 0x440, each add one resource string, in that
        // order. Example: flags 0x46 set bits 2, 4 and 0x40, giving three joined parts.
        String str = (format.A_3 & 2) != 0 ? resources.getString(2132017386) : "";

        int aiInt = format.A_3;
        if ((aiInt & 4) != 0)
        {
            str = joinLabels(str, resources.getString(2132017389));
        }

        if ((aiInt & 8) != 0)
        {
            str = joinLabels(str, resources.getString(2132017388));
        }

        if ((aiInt & 0x440) != 0)
        {
            str = joinLabels(str, resources.getString(2132017387));
        }

        return str;
    }

    public String buildFlagsLabel(LegacyTrackFormat format)
    {
        // Same bit tests as buildSelectionFlagsLabel, read from the legacy flags field.
        String str = (format.flags & 2) != 0 ? resources.getString(2132017386) : "";

        int aiInt = format.flags;
        if ((aiInt & 4) != 0)
        {
            str = joinLabels(str, resources.getString(2132017389));
        }

        if ((aiInt & 8) != 0)
        {
            str = joinLabels(str, resources.getString(2132017388));
        }

        if ((aiInt & 0x440) != 0)
        {
            str = joinLabels(str, resources.getString(2132017387));
        }

        return str;
    }

    public String buildTrackDescription(androidx.media3.common.b_2 format)
    {
        int trackType = MimeTypeUtil.trackTypeOf(format.H);
        // 2 is video, 1 is audio; otherwise only the language label is used.
        int type = trackType;
        String str;
        int height = format.N;
        int width = format.M;
        int channels = format.U;
        // With type -1 the type is inferred in order: the first codec in format.E that maps to a
        // video mime gives 2, else the first audio codec gives 1. Failing both, a known width or
        // height gives 2, and a known channel count or format.V gives 1. Otherwise type stays -1.
        if (trackType == -1)
        {
            String codecs = format.E;
            String mime = null;
            if (codecs != null)
            {
                String[] codecList = MediaUtil.splitCodecs(codecs);
                int rLength = codecList.length;
                int rIndex = 0;
asLabel1:
                while (rIndex < rLength)
                {
                    String candidate = MimeTypeUtil.mimeForCodec(codecList[rIndex]);
                    if (candidate != null)
                    {
                        if ("video".equals(MimeTypeUtil.topLevelType(candidate)))
                        {
                            mime = candidate;
                            break asLabel1;
                        }
                    }
                    ++rIndex;
                }
            }
            if (mime == null)
            {
                if (codecs != null)
                {
                    // The codec string is split again because the first pass stopped looking as
                    // soon as it found a video codec.
                    String[] codecList2 = MediaUtil.splitCodecs(codecs);
                    int rLength2 = codecList2.length;
                    int rIndex2 = 0;
asLabel3:
                    while (rIndex2 < rLength2)
                    {
                        String candidate = MimeTypeUtil.mimeForCodec(codecList2[rIndex2]);
                        if (candidate != null)
                        {
                            if (MimeTypeUtil.isAudio(candidate))
                            {
                                mime = candidate;
                                break asLabel3;
                            }
                        }
                        ++rIndex2;
                    }
                }
                if (mime == null)
                {
                    if (width != -1 || height != -1)
                    {
                        type = 2;
                    }
                    else if (channels != -1 || format.V != -1)
                    {
                        type = 1;
                    }
                }
                else
                {
                    type = 1;
                }
            }
            else
            {
                type = 2;
            }
        }

        Resources res = TrackLabelFormatter.this.resources;
        int bitrate = format.D;
        String trackLabelFormatter;
        if (type == 2)
        {
            String selectionFlagsLabel = buildSelectionFlagsLabel(format);
            String sizeLabel = "";

            // The size part is added only when both width and height are known.
            if (width != -1 && height != -1)
            {
                sizeLabel = res.getString(2132017385, new Object[]{width, height});
            }

            if (bitrate != -1)
            {
                // The bitrate is divided by 1E06 before formatting, so 2500000 is passed as 2.5.
                str = res.getString(2132017383, new Object[]{bitrate / 1E06F});
            }
            else
            {
                str = "";
            }

            trackLabelFormatter = joinLabels(selectionFlagsLabel, sizeLabel, str);
        }
        else
        {
            if (type == 1)
            {
                String audioLanguageLabel = formatLanguageLabel(format);
                String channelLabel;

                // Counts below 1, including -1, give no channel part. Counts 1 and 2, 6 or 7, and
                // 8 each pick their own string, and every other count picks a shared one.
                if (channels != -1 && channels >= 1)
                {
                    if (channels != 1)
                    {
                        if (channels != 2)
                        {
                            if ((channels == 6 || channels == 7))
                            {
                                channelLabel = res.getString(2132017397);
                            }
                            else
                            {
                                if (channels != 8)
                                {
                                    channelLabel = res.getString(2132017396);
                                }
                                else
                                {
                                    channelLabel = res.getString(2132017398);
                                }

                            }

                        }
                        else
                        {
                            channelLabel = res.getString(2132017395);
                        }

                    }
                    else
                    {
                        channelLabel = res.getString(2132017384);
                    }

                }
                else
                {
                    channelLabel = "";
                }

                if (bitrate != -1)
                {
                    str = res.getString(2132017383, new Object[]{bitrate / 1E06F});
                }
                else
                {
                    str = "";
                }

                trackLabelFormatter = joinLabels(audioLanguageLabel, channelLabel, str);
            }
            else
            {
                // Types other than 1 and 2 use only the language label.
                trackLabelFormatter = formatLanguageLabel(format);
            }

        }
        String result = trackLabelFormatter;
        // An empty result is replaced by resource string 2132017399, so the method never returns
        // an empty string.
        return result.length() == 0 ? resources.getString(2132017399) : result;
    }

    /**
     * Both kind branches behave the same. Empty entries are skipped, the first non-empty entry is
     * taken as it is, and each later one is merged with the accumulated text through format string
     * 2132017382. Example: ("", "A", "B") gives that format applied to "A" and "B". A null entry
     * throws NullPointerException on length().
     */
    public String joinLabels(String... array)
    {
        String str = "";
        Resources resource = resources;
        switch (kind)
        {
            case 1:
                for (String entry : array)
                {
                    if (entry.length() > 0)
                    {
                        if (TextUtils.isEmpty(str))
                        {
                            str = entry;
                        }
                        else
                        {
                            str = resource.getString(2132017382, new Object[] {str, entry});
                        }
                    }
                }
                return str;
            case 0:
            default:
                for (String string : array)
                {
                    if (string.length() > 0)
                    {
                        if (TextUtils.isEmpty(str))
                        {
                            str = string;
                        }
                        else
                        {
                            str = resource.getString(2132017382, new Object[] {str, string});
                        }
                    }
                }
                return str;
        }
    }
}

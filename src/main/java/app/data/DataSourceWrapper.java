/*
 * Adapts one of three back ends, chosen by `kind` in the constructor: kind 0 forwards to an
 * ExpertListViewModel, kind 2 to an UpstreamSource, and kind 1 pages rows of the raw_events table
 * for one app id. In the forwarding kinds, open first records the spec's uri and then replaces it
 * with the uri the source reports, and read adds every returned count to bytesRead. Kind 1 reuses
 * the same fields with other meanings: upstream holds the app id, uri the store and bytesRead the
 * last row id. Successive loadRawEvents calls therefore continue where the previous batch stopped.
 */
package app.data;

import app.common.Checks;
import app.measurement.MeasurementLog;
import app.measurement.MeasurementStore;
import app.measurement.ProtoParser;
import app.measurement.RawEventRecord;
import app.upstream.UpstreamListener;
import app.upstream.UpstreamSource;
import app.upstream.UpstreamSpec;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import androidx.media3.datasource.HttpDataSource;

import com.google.android.gms.internal.measurement.Y0_2;
import com.google.android.gms.internal.measurement.Z0_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class DataSourceWrapper implements ExpertListViewModel, UpstreamSource
{
    /**
     * Only 0 gets its own branch in the switches below; every other value, including 1, takes the
     * UpstreamSource branch.
     */
    public final int kind;
    /**
     * The wrapped source for kinds 0 and 2, or the app id string used to filter raw_events in kind
     * 1.
     */
    public final Object upstream;
    // In kind 1 this holds the measurement store instead of a uri.
    public Object uri;
    // In kind 1 this holds the highest raw event row id read so far.
    public long bytesRead;

    public DataSourceWrapper(ExpertListViewModel listViewModel)
    {
        this.kind = 0;
        // getClass on the argument throws NullPointerException for null before anything is stored.
        listViewModel.getClass();
        this.upstream = listViewModel;
        this.uri = android.net.Uri.EMPTY;
        Collections.emptyMap();
    }

    public DataSourceWrapper(UpstreamSource upstream)
    {
        this.kind = 2;
        upstream.getClass();
        this.upstream = upstream;
        this.uri = android.net.Uri.EMPTY;
        Collections.emptyMap();
    }

    public DataSourceWrapper(MeasurementStore store, String str)
    {
        this.kind = 1;
        this.uri = store;
        // Starting at -1 lets the first query's "rowid > ?" match every row whose rowid is 0 or
        // more.
        this.bytesRead = -1L;
        // The app id must pass Checks.checkNotEmpty before it is kept in upstream.
        Checks.checkNotEmpty(str);
        this.upstream = str;
    }

    /**
     * Reads at most 1000 rows for the app id with rowid above bytesRead, in rowid order, and
     * rebuilds each data blob into an event with its name and timestamp set from their own
     * columns. bytesRead moves to the largest row id seen, even for rows whose blob fails to
     * parse, so those rows are skipped on the next call. Example: a batch covering rows 5 to 1004
     * leaves bytesRead at 1004, so the next call starts at 1005.
     */
    public List loadRawEvents()
    {
        MeasurementStore store = (MeasurementStore) this.uri;
        ArrayList events = new ArrayList();
        long lastRowId = this.bytesRead;
        String appId = (String) this.upstream;
        String[] args = {appId, String.valueOf(lastRowId)};
        Cursor cursor = null;
        try
        {
            // The column order fixes the indexes read below: 0 rowid, 1 name, 2 timestamp, 3
            // fingerprint, 4 data, 5 realtime.
            cursor = store.getDatabase().query("raw_events", new String[]{"rowid", "name", "timestamp", "metadata_fingerprint", "data", "realtime"}, "app_id = ? and rowid > ?", args, null, null, "rowid", "1000");
            if (!cursor.moveToFirst())
            {
                // With no matching rows an empty immutable list is returned instead of the new
                // ArrayList.
                List<RawEventRecord> emptyList = Collections.emptyList();
                return emptyList;
            }
            do
            {
                long rowId = cursor.getLong(0);
                long fingerprint = cursor.getLong(3);
                // realtime is stored as an integer, and only the value 1 counts as true.
                boolean realtime = cursor.getLong(5) == 1;
                byte[] blob = cursor.getBlob(4);
                if (rowId > this.bytesRead)
                {
                    this.bytesRead = rowId;
                }
                try
                {
                    Y0_2 builder = (Y0_2) ProtoParser.mergeFrom(Z0_2.B(), blob);
                    String string = cursor.getString(1);
                    if (string == null)
                    {
                        // A null name is set as an empty string so the event always carries a
                        // name.
                        string = "";
                    }
                    builder.e();
                    Z0_2.w((Z0_2) builder.b, string);
                    long timestamp = cursor.getLong(2);
                    builder.e();
                    Z0_2.y(timestamp, (Z0_2) builder.b);
                    events.add(new RawEventRecord(rowId, fingerprint, realtime, (Z0_2) builder.c()));
                }
                catch (IOException e)
                {
                    // A parse failure drops only this row; it is logged and the loop moves on to
                    // the next one.
                    store.log().error.report(MeasurementLog.safeAppId(appId), e, "Data loss. Failed to merge raw event. appId");
                }
            } while (cursor.moveToNext());
            return events;
        }
        catch (SQLiteException e)
        {
            store.log().error.report(MeasurementLog.safeAppId(appId), e, "Data loss. Error querying raw events batch. appId");
            // A query failure returns whatever events were collected before it, which may be none.
            return events;
        }
        finally
        {
            // Runs on every exit, including the early empty return, so the cursor is always
            // closed.
            if (cursor != null) cursor.close();
        }
    }

    @Override
    public Map getResponseHeaders()
    {
        // Kind 0 asks the view model; every other kind casts upstream to UpstreamSource.
        switch (this.kind)
        {
            case 0:
                return ((ExpertListViewModel) this.upstream).getResponseHeaders();
            default:
                return ((UpstreamSource) this.upstream).getResponseHeaders();
        }
    }

    @Override
    public Uri getUri()
    {
        switch (this.kind)
        {
            case 0:
                return ((ExpertListViewModel) this.upstream).getUri();
            default:
                return ((UpstreamSource) this.upstream).getUri();
        }
    }

    @Override
    public void close() throws HttpDataSource.HttpDataSourceException,
            com.google.android.exoplayer2.upstream.HttpDataSource.HttpDataSourceException
    {
        switch (this.kind)
        {
            case 0:
                ((ExpertListViewModel) this.upstream).close();
                return;
            default:
                ((UpstreamSource) this.upstream).close();
                return;

        }
    }

    @Override
    public void addTransferListener(DataListener listener)
    {
        listener.getClass();
        ((ExpertListViewModel) this.upstream).addTransferListener(listener);
    }

    @Override
    public long open(HomeRepository spec) throws HttpDataSource.HttpDataSourceException,
            com.google.android.exoplayer2.upstream.HttpDataSource.HttpDataSourceException
    {
        // The spec's uri is recorded before opening, so it is what uri holds if source.open
        // throws.
        this.uri = spec.uri;
        Collections.emptyMap();
        ExpertListViewModel source = (ExpertListViewModel) this.upstream;
        long j = source.open(spec);
        android.net.Uri newUri = source.getUri();
        // A null uri from the source throws here, after the source has already been opened.
        newUri.getClass();
        this.uri = newUri;
        source.getResponseHeaders();
        // The length value returned by the wrapped source's open is passed through unchanged.
        return j;
    }

    @Override
    public void addTransferListener(UpstreamListener listener)
    {
        listener.getClass();
        ((UpstreamSource) this.upstream).addTransferListener(listener);
    }

    @Override
    public long open(UpstreamSpec spec) throws HttpDataSource.HttpDataSourceException,
            com.google.android.exoplayer2.upstream.HttpDataSource.HttpDataSourceException
    {
        this.uri = spec.uri;
        Collections.emptyMap();
        UpstreamSource source = (UpstreamSource) this.upstream;
        long j = source.open(spec);
        android.net.Uri newUri = source.getUri();
        newUri.getClass();
        this.uri = newUri;
        source.getResponseHeaders();
        return j;
    }

    @Override
    public int read(byte[] arr, int i, int i2) throws IOException
    {
        switch (this.kind)
        {
            case 0:
                int read = ((ExpertListViewModel) this.upstream).read(arr, i, i2);
                // -1 marks end of input and is not counted. Example: reads of 100 and 50 bytes
                // followed by -1 leave bytesRead 150 higher.
                if (read != -1)
                {
                    this.bytesRead += read;
                }
                return read;
            default:
                int readUpstream = ((UpstreamSource) this.upstream).read(arr, i, i2);
                if (readUpstream != -1)
                {
                    this.bytesRead += readUpstream;
                }
                return readUpstream;
        }
    }
}

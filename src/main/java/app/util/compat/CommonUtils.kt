package app.util.compat

import android.content.Context
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.db.SupportDatabase
import app.db.schema.ForeignKeyRow
import app.db.schema.IndexInfo
import app.graphics.DrawableTints
import app.media.loader.CountResult
import app.media.selection.Slots
import app.net.ResponseBodyCopy
import app.snapshot.Snapshot
import app.snapshot.SnapshotSource
import app.util.ext.closeFinally
import app.util.platform.VersionChecks
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Deferred
import java.util.Arrays
import java.util.TreeMap
import okhttp3.Response

private var instantAppCache: Boolean? = null

private var appContext: Context? = null

/**
 * Caches the result per application context, and a different context recomputes it. Synchronized
 * so both cache fields change together.
 */
@Synchronized
fun isInstantApp2(context: Context): Boolean
{
    val applicationContext = context.applicationContext
    val cachedContext = appContext
    val cachedResult = instantAppCache
    if(cachedContext != null && cachedResult != null && cachedContext === applicationContext) return cachedResult
    // Cleared first so a failure below leaves no cached result to return for the old context.
    instantAppCache = null
    val result = when
    {
        // Without the platform API, a loadable runtime class is taken as the sign of an instant
        // app.
        VersionChecks.isInstantAppApiAvailable() -> applicationContext.packageManager.isInstantApp
        else -> try {
            context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }
    instantAppCache = result
    appContext = applicationContext
    return result
}

fun tintDrawable(drawable: Drawable, color: Int) = DrawableTints.setTint(drawable, color)

/**
 * Replaces the body with a ResponseBodyCopy built only from the original's content type and
 * length.
 */
fun copyResponseBody(response: Response): Response = response.newBuilder().body(response.body.let { ResponseBodyCopy(it.contentType(), it.contentLength()) }).build()

/**
 * Like the write helpers below, a null value writes nothing, not even the field header.
 */
fun writeBundle(parcel: Parcel, position: Int, bundle: Bundle?)
{
   if(bundle == null)
   {
      return
   }

   val start = beginObjectHeader(parcel, position)
   parcel.writeBundle(bundle)
   finishObjectHeader(parcel, start)
}

fun writeBinder(parcel: Parcel, lifecycleOwner: Int, iBinder: IBinder?)
{
   if(iBinder == null)
   {
      return
   }

   val i = beginObjectHeader(parcel, lifecycleOwner)
   parcel.writeStrongBinder(iBinder)
   finishObjectHeader(parcel, i)
}

fun writeIntArray(parcel: Parcel, lifecycleOwner: Int, iArr: IntArray?)
{
   if(iArr == null)
   {
      return
   }

   val objectHeader = beginObjectHeader(parcel, lifecycleOwner)
   parcel.writeIntArray(iArr)
   finishObjectHeader(parcel, objectHeader)
}

fun writeLongArray(parcel: Parcel, lifecycleOwner: Int, lArr: LongArray?)
{
   if(lArr == null)
   {
      return
   }

   val objectHeader = beginObjectHeader(parcel, lifecycleOwner)
   parcel.writeLongArray(lArr)
   finishObjectHeader(parcel, objectHeader)
}

fun writeParcelable(parcel: Parcel, lifecycleOwner: Int, parcelable: Parcelable?, i10: Int)
{
   if(parcelable == null)
   {
      return
   }

   val objectHeader = beginObjectHeader(parcel, lifecycleOwner)
   parcelable.writeToParcel(parcel, i10)
   finishObjectHeader(parcel, objectHeader)
}

fun writeString(parcel: Parcel, lifecycleOwner: Int, string: String?)
{
   if(string == null)
   {
      return
   }

   val objectHeader = beginObjectHeader(parcel, lifecycleOwner)
   parcel.writeString(string)
   finishObjectHeader(parcel, objectHeader)
}

fun writeStringList(parcel: Parcel, lifecycleOwner: Int, list: List<String?>?)
{
   if(list == null)
   {
      return
   }

   val objectHeader = beginObjectHeader(parcel, lifecycleOwner)
   parcel.writeStringList(list)
   finishObjectHeader(parcel, objectHeader)
}

fun writeParcelableArray(parcel: Parcel, lifecycleOwner: Int, tArr: Array<Parcelable?>?, i10: Int)
{
   if(tArr == null)
   {
      return
   }

   val objectHeader = beginObjectHeader(parcel, lifecycleOwner)
   val size = tArr.size
   parcel.writeInt(size)
   for(t10 in tArr.indices)
   {
      val parcelable = tArr[t10]
      if(parcelable == null)
      {
         parcel.writeInt(0)
      }
      else
      {
         // Each element is prefixed with its written length
         val dataPosition = parcel.dataPosition()
         // Placeholder, overwritten below with the element's byte length before moving back to the
         // end. An element writing 12 bytes gets prefix 12.
         parcel.writeInt(1)
         val dataPosition2 = parcel.dataPosition()
         parcelable.writeToParcel(parcel, i10)
         val dataPosition3 = parcel.dataPosition()
         parcel.setDataPosition(dataPosition)
         parcel.writeInt(dataPosition3 - dataPosition2)
         parcel.setDataPosition(dataPosition3)
      }
   }
   finishObjectHeader(parcel, objectHeader)
}

fun writeParcelableList(parcel: Parcel, lifecycleOwner: Int, list: List<Parcelable?>?)
{
   if(list == null)
   {
      return
   }

   val objectHeader = beginObjectHeader(parcel, lifecycleOwner)
   val size = list.size
   parcel.writeInt(size)
   for(i in 0 until size)
   {
      val parcelable = list[i]
      if(parcelable == null)
      {
         parcel.writeInt(0)
      }
      else
      {
         val dataPosition = parcel.dataPosition()
         parcel.writeInt(1)
         val dataPosition2 = parcel.dataPosition()
         // Elements are written with flags 0, since this list variant takes no flags argument.
         parcelable.writeToParcel(parcel, 0)
         val dataPosition3 = parcel.dataPosition()
         parcel.setDataPosition(dataPosition)
         parcel.writeInt(dataPosition3 - dataPosition2)
         parcel.setDataPosition(dataPosition3)
      }
   }
   finishObjectHeader(parcel, objectHeader)
}

// Writes the field header with a length placeholder and returns where the payload starts
fun beginObjectHeader(parcel: Parcel, lifecycleOwner: Int): Int
{
   // Setting the high 16 bits selects the form where the payload length follows in the next int.
   // lifecycleOwner must fit in the low 16 bits; for example 3 gives 0xFFFF0003.
   parcel.writeInt(lifecycleOwner or 0xFFFF0000.toInt())
   parcel.writeInt(0)
   return parcel.dataPosition()
}

// Fills in the length placeholder written by beginObjectHeader
fun finishObjectHeader(parcel: Parcel, lifecycleOwner: Int)
{
   val dataPosition = parcel.dataPosition()
   // lifecycleOwner is the payload start from beginObjectHeader, and the placeholder sits 4 bytes
   // before it. Example: start 108 and end 140 write 32 at 104.
   parcel.setDataPosition(lifecycleOwner - 4)
   parcel.writeInt(dataPosition - lifecycleOwner)
   parcel.setDataPosition(dataPosition)
}

/**
 * Packs lifecycleOwner into the low 16 bits and i10 above them; 5 and 8 give 0x00080005.
 */
fun writeHeader(parcel: Parcel, lifecycleOwner: Int, i10: Int)
{
   parcel.writeInt(lifecycleOwner or (i10 shl 16))
}

fun SupportDatabase.readIndex(name: String, unique: Boolean): IndexInfo?
{
   val listOf = "PRAGMA index_xinfo(`$name`)"
   val query = this.query(listOf)
   val indexInfo = try
   {
      val maxBy = query.getColumnIndex("seqno")
      val indexOfKey = query.getColumnIndex("cid")
      val indexOf = query.getColumnIndex("name")
      val indexOf2 = query.getColumnIndex("desc")
      if(maxBy == -1 || indexOfKey == -1 || indexOf == -1 || indexOf2 == -1)
      {
         null
      }
      else
      {
         // Both maps are keyed by seqno, so names and orders stay aligned and sorted by position
         // in the index.
         val treeMap = TreeMap<Int, String>()
         val treeMap2 = TreeMap<Int, String>()
         while(query.moveToNext())
         {
            // Rows with a negative cid do not name a table column and are left out.
            if(query.getInt(indexOfKey) < 0)
            {
               continue
            }

            val i10 = query.getInt(maxBy)
            val string = query.getString(indexOf)
            treeMap[i10] = string
            treeMap2[i10] = if(query.getInt(indexOf2) > 0) "DESC" else "ASC"
         }

         IndexInfo(name, unique, treeMap.values.toList(), treeMap2.values.toList())
      }
   }
   catch(t10: Throwable)
   {
      // The cursor is closed on both the failure and success paths.
      query.closeFinally(t10)
      throw t10
   }
   query.closeFinally(null)
   return indexInfo
}

/**
 * More than one row is sorted by ForeignKeyRow's natural order, so it must be Comparable or the
 * sort throws.
 */
fun Cursor.readForeignKeyRows(): List<ForeignKeyRow>
{
   val indexOfKey = this.getColumnIndex("id")
   val maxBy = this.getColumnIndex("seq")
   val indexOf = this.getColumnIndex("from")
   val indexOf2 = this.getColumnIndex("to")
   val listBuilder: List<ForeignKeyRow> = buildList {
      while (this@readForeignKeyRows.moveToNext()) {
         val i10 = this@readForeignKeyRows.getInt(indexOfKey)
         val i11 = this@readForeignKeyRows.getInt(maxBy)
         val string = this@readForeignKeyRows.getString(indexOf)
         val string2 = this@readForeignKeyRows.getString(indexOf2)
         add(ForeignKeyRow(i10, i11, string, string2))
      }
   }

   if(listBuilder.size <= 1)
   {
      return listBuilder.toList()
   }

   val mutableList = listBuilder.toMutableList()

   val t = mutableList.toTypedArray()
   if(t.size > 1)
   {
      Arrays.sort(t)
   }

   return t.asList()
}

/**
 * Throws if a network, cache or prior response is attached; a null response passes.
 */
fun checkNoResponses(name: String, response: Response?)
{
   if(response != null)
   {
      if(response.networkResponse != null)
      {
         throw IllegalArgumentException((name + ".networkResponse != null").toString())
      }

      if(response.cacheResponse != null)
      {
         throw IllegalArgumentException((name + ".cacheResponse != null").toString())
      }

      if(response.priorResponse != null)
      {
         throw IllegalArgumentException((name + ".priorResponse != null").toString())
      }
   }
}

fun countActive(slots: Slots): CountResult
{
   val count: Int
   // Read once so every track is checked against the same instant.
   val elapsedRealTime = SystemClock.elapsedRealtime()
   val capacity = slots.tracks.size
   count = (0 until capacity).count { index ->
      slots.isExcluded(index, elapsedRealTime)
   }

   // capacity counts all tracks, and count only those excluded at that instant.
   return CountResult(capacity, count, 4)
}

fun toSnapshot(source: SnapshotSource): Snapshot
{
   return Snapshot(
      source.actualDays,
      source.totalDays,
   )
}

fun <T: Any?> runOnBackground(deferred: Deferred<T>): ListenableFuture<T>
{
   return CallbackToFutureAdapter.getFuture(
      androidx.privacysandbox.ads.adservices.java.internal.a_2(deferred, "Deferred.asListenableFuture")
   )
}

/**
 * Subclasses must provide run and cancel; isReady defaults to false and prepare does nothing.
 */
abstract class Operation
{
   open fun isReady(): Boolean = false

   open fun prepare() {}

   abstract fun run()

   abstract fun cancel()
}

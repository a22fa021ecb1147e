/*
 * Tag entry that Gson fills from JSON and that is written to and read from a Parcel in this order:
 * id flag, id, name, path.
 */
package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName as JsonKey

import android.os.Parcel
import android.os.Parcelable

data class TagContent(
    @field:JsonKey(value = "id")
    var id: Int?,
    @field:JsonKey(value = "name")
    var name: String?,
    @field:JsonKey(value = "path")
    val path: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable int is written as a presence flag followed by the value
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
        parcel.writeString(path)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TagContent> {
        /**
         * The reads mirror writeToParcel, so a 0 flag yields null and the value slot that would
         * follow it is never read.
         */
        override fun createFromParcel(parcel: Parcel): TagContent {
            return TagContent(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TagContent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TagContent> = Creator()
    }
}

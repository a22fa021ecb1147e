/*
 * Sub-category record that Gson fills from JSON and that can also be passed through a Parcel.
 * writeToParcel and Creator.createFromParcel must keep the same field order, because a Parcel
 * stores values by position and not by name.
 */
package com.zenlelor.fit.data.courses

import com.google.gson.annotations.SerializedName as JsonKey

import android.os.Parcel
import android.os.Parcelable

data class SubCategory(
    @field:JsonKey(value = "id")
    val id: Int?,
    @field:JsonKey(value = "name")
    val name: String?,
    @field:JsonKey(value = "category_name")
    val categoryName: String?,
    @field:JsonKey(value = "parent_category")
    val parentCategory: Int?,
    @field:JsonKey(value = "slug")
    val slug: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable ints are written as a presence flag followed by the value
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: id 7 writes 1 then 7, while a null id writes only 0, so the reader sees 0
            // and skips its second readInt.
            parcel.writeInt(id)
        }
        parcel.writeString(name)
        parcel.writeString(categoryName)
        if (parentCategory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(parentCategory)
        }
        parcel.writeString(slug)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SubCategory> {
        override fun createFromParcel(parcel: Parcel): SubCategory {
            // Kotlin evaluates these arguments left to right, so the reads run in write order: id
            // flag, id, name, categoryName, parent flag, parentCategory, slug.
            return SubCategory(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SubCategory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubCategory> = Creator()
    }
}

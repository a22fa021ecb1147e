/*
 * Course holds one course record, filled by Gson through the SerializedName keys, and carries it
 * between Android components as a Parcelable. writeToParcel writes every field in declaration
 * order, and Creator.createFromParcel reads them back in exactly that order. The two methods must
 * therefore change together. Nested Author, SubCategory and Chapter values are written inline by
 * their own writeToParcel and read back through their creators, so their parcel layouts are part
 * of this one.
 */
package com.zenlelor.fit.data.courses

import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

/**
 * Parameter order is load-bearing: createFromParcel passes all 22 values positionally, so
 * reordering or inserting a property here also changes how the parcel is decoded.
 */
data class Course(
    @SerializedName("author")val author: Author?,
    @SerializedName("category")val category: SubCategory?,
    @SerializedName("cover")val cover: String?,
    @SerializedName("created_at")val createdAt: String?,
    @SerializedName("currency")val currency: String?,
    @SerializedName("description")val description: String?,
    @SerializedName("id")val id: Int?,
    @SerializedName("length")val length: String?,
    @SerializedName("duration")val duration: Int?,
    @SerializedName("level")val level: String?,
    @SerializedName("old_price")val oldPrice: String?,
    @SerializedName("price")val price: Int?,
    @SerializedName("slug")val slug: String?,
    @SerializedName("sort")val sort: Int?,
    @SerializedName("title")val title: String?,
    @SerializedName("user_purchase")val userPurchase: Boolean?,
    @SerializedName("chapters")val chapters: List<Chapter>?,
    @SerializedName("total_lesson")val totalLesson: Int?,
    @SerializedName("objectID")val objectID: String?,
    @SerializedName("position")val position: Int?,
    @SerializedName("isFavorite")val isFavorite: Boolean?,
    @SerializedName("cover_steep_image")val coverSteep: String?
) : Parcelable {

    // Nullable values are written as a 0/1 presence flag followed by the value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (author == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Author is written inline right after its flag, and the reader decodes it with
            // parcelableCreator<Author>(), so that creator must consume exactly what
            // Author.writeToParcel produced.
            author.writeToParcel(dest, flags)
        }
        if (category == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            category.writeToParcel(dest, flags)
        }
        // Strings carry no presence flag because Parcel.writeString encodes null itself, and
        // readString returns it as null.
        dest.writeString(cover)
        dest.writeString(createdAt)
        dest.writeString(currency)
        dest.writeString(description)
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(length)
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(duration)
        }
        dest.writeString(level)
        dest.writeString(oldPrice)
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(price)
        }
        dest.writeString(slug)
        if (sort == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sort)
        }
        dest.writeString(title)
        if (userPurchase == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Booleans become an int after the flag: false writes 1 then 0, true writes 1 then 1,
            // and null writes only 0. The reader turns the second int back with != 0.
            dest.writeInt(if (userPurchase) 1 else 0)
        }
        if (chapters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count precedes the elements so the reader knows how many Chapter records to
            // decode. An empty list writes 1 then 0 and comes back as an empty list, not null; a
            // null list writes only 0.
            dest.writeInt(chapters.size)
            for (chapter in chapters) {
                chapter.writeToParcel(dest, flags)
            }
        }
        if (totalLesson == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(totalLesson)
        }
        dest.writeString(objectID)
        if (position == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(position)
        }
        if (isFavorite == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isFavorite) 1 else 0)
        }
        dest.writeString(coverSteep)
    }

    /**
     * Returning 0 means no file descriptors are flagged in the parcel contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Course> {
        /**
         * Kotlin evaluates the constructor arguments left to right, so each flag readInt runs
         * immediately before the value it guards. This keeps the read cursor aligned with the
         * write order.
         */
        override fun createFromParcel(parcel: Parcel): Course {
            return Course(
                if (parcel.readInt() == 0) null else parcelableCreator<Author>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else SubCategory.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The size written by writeToParcel sets the ArrayList capacity and the loop
                    // count. A size of 0 yields an empty list.
                    val size = parcel.readInt()
                    val list = ArrayList<Chapter>(size)
                    for (i in 0 until size) {
                        list.add(Chapter.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        /**
         * Android calls newArray when reading a typed array of Course. It only allocates an array
         * of nulls of that length.
         */
        override fun newArray(size: Int): Array<Course?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Course> = Creator()
    }
}

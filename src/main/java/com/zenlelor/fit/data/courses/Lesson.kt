/*
 * Holds one lesson as decoded from JSON by Gson, using the SerializedName keys, and lets Android
 * pass it between components as a Parcelable. writeToParcel writes every field in constructor
 * order, and the nested Creator rebuilds a Lesson by reading the same values back in that same
 * order, so the two sequences must always be changed together. The nested category and author
 * objects are handed to their own parcel code in both directions.
 */
package com.zenlelor.fit.data.courses

import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field read from JSON is nullable, so a missing key leaves null. selected has no
 * SerializedName, is the only mutable field and defaults to false.
 */
data class Lesson(
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("hls") val hls: String?,
    @SerializedName("id") val id: Int?,
    @SerializedName("is_active") val isActive: Int?,
    @SerializedName("is_test_active") val isTestActive: Int?,
    @SerializedName("is_promo") val isPromo: Int?,
    @SerializedName("length") val length: String?,
    @SerializedName("duration") val duration: Int?,
    @SerializedName("lesson_name") val lessonName: String?,
    @SerializedName("path") val path: String?,
    @SerializedName("slug") val slug: String?,
    @SerializedName("sort") val sort: Int?,
    @SerializedName("type") val type: String?,
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("level") val level: String?,
    @SerializedName("category") val category: SubCategory?,
    @SerializedName("author") val author: Author?,
    @SerializedName("cover") val cover: String?,
    @SerializedName("description") val description: String?,
    var selected:Boolean = false
) : Parcelable {

    // Nullable values are written as a presence flag (0 = null, 1 = present) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings go in directly because Parcel.writeString accepts null and readString gives it
        // back, so they need no presence flag.
        parcel.writeString(createdAt)
        parcel.writeString(hls)
        // Example: id = 7 writes 1 and then 7, while a null id writes only 0, and the reader then
        // skips the second readInt.
        id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        isActive?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        isTestActive?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        isPromo?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(length)
        duration?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(lessonName)
        parcel.writeString(path)
        parcel.writeString(slug)
        sort?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(type)
        parcel.writeString(thumbnail)
        parcel.writeString(level)
        // The flag comes before the nested object's own fields, and the reader checks it before
        // calling SubCategory.CREATOR.
        category?.let {
            parcel.writeInt(1)
            it.writeToParcel(
                parcel,
                flags
            )
        } ?: parcel.writeInt(0)
        // Author is written by its own writeToParcel and read back through
        // parcelableCreator<Author>(), so both sides must stay in step with Author's layout.
        author?.let {
            parcel.writeInt(1)
            it.writeToParcel(
                parcel,
                flags
            )
        } ?: parcel.writeInt(0)
        parcel.writeString(cover)
        parcel.writeString(description)
        // The Boolean is stored as 1 or 0 and read back as readInt() != 0.
        parcel.writeInt(if (selected) 1 else 0)
    }

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads values by position. Kotlin evaluates arguments left to right, so each flag readInt
     * runs before its value readInt and the reads line up with writeToParcel.
     */
    class Creator : Parcelable.Creator<Lesson> {
        override fun createFromParcel(parcel: Parcel): Lesson {
            return Lesson(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else SubCategory.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) parcelableCreator<Author>().createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Lesson?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Lesson> = Creator()
    }
}

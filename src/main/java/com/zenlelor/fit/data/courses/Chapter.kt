/*
 * Describes one chapter and its lessons, parsed from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel emits the seven fields in declaration order. The
 * Parcel constructor must read them back in that same order with the same flags, because a Parcel
 * carries no field names.
 */
package com.zenlelor.fit.data.courses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Chapter(
    @SerializedName("chapter_name")
    val chapterName: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("is_active")
    val isActive: Int?,
    @SerializedName("lessons")
    val lessons: List<Lesson>?,
    @SerializedName("slug")
    val slug: String?,
    @SerializedName("sort")
    val sort: Int?,
):Parcelable {
    // Each nullable non-string value is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // The count written before the lessons fixes how many Lesson records are read, so an
            // empty list reads back as empty, not null.
            val size = parcel.readInt()
            val list = ArrayList<Lesson>(size)
            repeat(size) {
                list.add(Lesson.CREATOR.createFromParcel(parcel))
            }
            list
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Strings go without a flag because writeString encodes null itself.
        parcel.writeString(chapterName)
        parcel.writeString(createdAt)
        // id and the other vals are smart-cast to Int after the null check, so no local copy is
        // needed.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if (isActive == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isActive)
        }
        // A list of two lessons writes 1, then 2, then each lesson in order; an empty list writes
        // 1, 0; null writes only 0.
        if (lessons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lessons.size)
            for (lesson in lessons) {
                lesson.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(slug)
        if (sort == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sort)
        }
    }

    /**
     * 0 means that no file descriptors are among the written contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework looks this object up through the static CREATOR field to rebuild Chapter
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<Chapter> {
        override fun createFromParcel(parcel: Parcel): Chapter {
            return Chapter(parcel)
        }

        override fun newArray(size: Int): Array<Chapter?> {
            return arrayOfNulls(size)
        }
    }
}

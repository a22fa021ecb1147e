/*
 * Wraps a lessons list and its count for Gson and for parceling. The parcel holds the count behind
 * a presence flag, then the list size, then each Lessons written inline in order. createFromParcel
 * reads them back in that same sequence.
 */
package com.zenlelor.fit.data.askcoach

import com.google.gson.annotations.SerializedName as JsonKey

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class RecommendedLessons (
    @JsonKey("count")
    var count: Int? = null,
    @JsonKey("lessons")
    var lessons: ArrayList<Lessons> = arrayListOf()
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<RecommendedLessons> {
        override fun createFromParcel(parcel: Parcel): RecommendedLessons {
            return RecommendedLessons(
                parcel.run { if (readInt() == 0) null else readInt() },
                arrayListOf<Lessons>().apply {
                    // Items are written inline by Lessons.writeToParcel, without a class name
                    repeat(parcel.readInt()) {
                        add(Lessons.CREATOR.createFromParcel(parcel))
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<RecommendedLessons?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // The count is stored separately from lessons.size, so a null count comes back as null
            // while the list is rebuilt from its own size.
            count.also {
                if (it == null) writeInt(0) else {
                    writeInt(1); writeInt(it); }
            }
            val lessonsList = lessons
            // The size goes first so the reader's repeat knows how many Lessons to decode; an
            // empty list writes just 0.
            writeInt(lessonsList.size)
            lessonsList.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }
}

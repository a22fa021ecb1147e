/*
 * Describes one lesson as Gson reads it from JSON and lets it pass between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must handle the twelve properties in the
 * same order, with each of the two nullable numbers preceded by a presence flag.
 * RecommendedLessons relies on this fixed layout to nest lessons inline in its own parcel.
 */
package com.zenlelor.fit.data.askcoach

import com.google.gson.annotations.SerializedName as JsonKey

import android.os.Parcel
import android.os.Parcelable

data class Lessons (
    @JsonKey("lesson_id")
    var lessonId: Int? = null,
    @JsonKey("title")
    var title: String? = null,
    @JsonKey("description")
    var description: String? = null,
    @JsonKey("player_id")
    var playerId: String? = null,
    @JsonKey("cover")
    var cover: String? = null,
    @JsonKey("thumbnail")
    var thumbnail: String? = null,
    @JsonKey("length")
    var length: String? = null,
    @JsonKey("level")
    var level: String? = null,
    @JsonKey("author_firstname")
    var authorFirstname: String? = null,
    @JsonKey("author_lastname")
    var authorLastname: String? = null,
    @JsonKey("category_name")
    var categoryName: String? = null,
    @JsonKey("similarity_score")
    var similarityScore: Double? = null
) : Parcelable {

    /**
     * Named CREATOR so the companion instance becomes the static CREATOR field that Android looks
     * up when unparcelling Lessons.
     */
    companion object CREATOR : Parcelable.Creator<Lessons> {
        override fun createFromParcel(parcel: Parcel): Lessons {
            // Reads in exactly the write order. For lessonId, a flag of 0 yields null; otherwise
            // the next int is the id, so ints 1, 42 give 42. Strings written as null come back as
            // null.
            return Lessons(
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else readDouble() }
            )
        }

        override fun newArray(size: Int): Array<Lessons?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * No file descriptors are written, so the contents mask is 0.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // Writes 0 for a null id, otherwise 1 followed by the id, so the reader knows whether
            // a second int follows.
            lessonId.also {
                if (it == null) writeInt(0) else {
                    writeInt(1); writeInt(it); }
            }
            writeString(title)
            writeString(description)
            writeString(playerId)
            writeString(cover)
            writeString(thumbnail)
            writeString(length)
            writeString(level)
            writeString(authorFirstname)
            writeString(authorLastname)
            writeString(categoryName)
            // Uses the same presence flag as lessonId, then the double, so a null score takes one
            // int and a present one takes an int plus a double.
            similarityScore.also {
                if (it == null) writeInt(0) else {
                    writeInt(1); writeDouble(it); }
            }
        }
    }
}

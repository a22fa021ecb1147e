/*
 * Holds the arguments for a category screen, read from JSON by Gson under the serialized names and
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the five fields in the same order and with the same presence flags. A Parcel carries no
 * field names, so any mismatch shifts every value read after it.
 */
package com.zenlelor.fit.data.courses

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CategoryFragmentArguments(
    @SerializedName("category")
    var category: Category? = null,
    @SerializedName("tagContent")
    var tagContent: TagContent? = null,
    @SerializedName("fromCourses")
    var fromCourses: Boolean? = false,
    @SerializedName("isSeries")
    var isSeries: Boolean? = false,
    @SerializedName("level")
    var level: String? = "",
) : Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<Category>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else TagContent.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Copied to a local because a var property cannot be smart-cast to non-null after the null
        // check.
        val category = this.category
        if (category == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            category.writeToParcel(parcel, flags)
        }
        val tagContent = this.tagContent
        if (tagContent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tagContent.writeToParcel(parcel, flags)
        }
        // A Boolean takes two ints, the presence flag and then 1 or 0, so true writes 1,1, false
        // writes 1,0 and null writes a single 0.
        val fromCourses = this.fromCourses
        if (fromCourses == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (fromCourses) 1 else 0)
        }
        val isSeries = this.isSeries
        if (isSeries == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSeries) 1 else 0)
        }
        // level gets no flag because writeString encodes null itself, and readString returns it as
        // null.
        parcel.writeString(level)
    }

    /**
     * 0 means that no file descriptors are among the written contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework finds this object through the static CREATOR field and uses it to rebuild
     * instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CategoryFragmentArguments> {
        override fun createFromParcel(parcel: Parcel): CategoryFragmentArguments {
            return CategoryFragmentArguments(parcel)
        }

        override fun newArray(size: Int): Array<CategoryFragmentArguments?> {
            return arrayOfNulls(size)
        }
    }
}

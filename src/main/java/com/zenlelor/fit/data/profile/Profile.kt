/*
 * Carries a customer's profile, mapped from JSON keys by Gson, and flattens it into an Android
 * Parcel and back. writeToParcel and Creator.createFromParcel must write and read the same fields
 * in the same order, or every later field shifts.
 */
package com.zenlelor.fit.data.profile

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField

@Keep
data class Profile(
    @JsonField("customer_id")
    val customerId: Int,
    @JsonField("avatar")
    val avatar: String? = null,
    @JsonField("email")
    val email: String?,
    @JsonField("firstname")
    val firstname: String?,
    @JsonField("lastname")
    val lastname: String?,
    @JsonField("telephone")
    val telephone: String?,
    @JsonField("hasOnboarding")
    val hasOnboarding: Boolean?
):Parcelable{

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(customerId)
        dest.writeString(avatar)
        dest.writeString(email)
        dest.writeString(firstname)
        dest.writeString(lastname)
        dest.writeString(telephone)
        // Presence flag (0 = null, 1 = present) followed by the value when present
        if (hasOnboarding == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasOnboarding) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel): Profile {
            // Reads fields in writeToParcel's order. The last argument reads the presence flag
            // first, so 0 yields null with no second read, while 1 then 0 yields false.
            return Profile(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Profile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Profile> = Creator()
    }
}

/*
 * Holds a created plan (recommended lessons, name, user text, plan id) as Gson reads it from JSON,
 * and flattens it into an Android Parcel and back. writeToParcel writes the lessons flag and
 * lessons, then planName, userInput, and finally the planId flag and value; Creator must read in
 * exactly that order.
 */
package com.zenlelor.fit.data.askcoach

import com.google.gson.annotations.SerializedName as JsonKey

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CreatePlanSuccess(
    @JsonKey("recommended_lessons")
    var recommendedLessons: RecommendedLessons? = RecommendedLessons(),
    @JsonKey("plan_name")
    var planName: String? = "",
    @JsonKey("user_input")
    var userInput: String? = "",
    @JsonKey("plan_id")
    var planId:Int? = null
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // nullable values are written as a presence flag followed by the value
        val recommendedLessons = this.recommendedLessons
        if (recommendedLessons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            recommendedLessons.writeToParcel(parcel, flags)
        }
        parcel.writeString(planName)
        parcel.writeString(userInput)
        // planId uses the same flag scheme as an Int: 42 becomes 1 then 42, and null becomes just
        // 0, so the reader takes the second Int only after a nonzero flag.
        val planId = this.planId
        if (planId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(planId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreatePlanSuccess> = Creator()
    }

    class Creator : Parcelable.Creator<CreatePlanSuccess> {
        override fun createFromParcel(parcel: Parcel): CreatePlanSuccess {
            // Arguments are evaluated left to right, which is what keeps these reads in write
            // order.
            return CreatePlanSuccess(
                if (parcel.readInt() == 0) null else RecommendedLessons.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null)
        }

        override fun newArray(size: Int): Array<CreatePlanSuccess?> {
            return arrayOfNulls(size)
        }
    }

}

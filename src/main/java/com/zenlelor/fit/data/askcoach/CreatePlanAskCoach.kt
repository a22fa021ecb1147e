/*
 * Carries a coach plan request (recommended lessons, user text, description) that Gson fills from
 * JSON and Android passes as a Parcel.
 */
package com.zenlelor.fit.data.askcoach

import com.google.gson.annotations.SerializedName as JsonKey

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CreatePlanAskCoach(
    @JsonKey("recommended_lessons")
    var recommendedLessons: RecommendedLessons? = RecommendedLessons(),
    @JsonKey("user_input")
    var userInput: String? = "",
    @JsonKey("description")
    var description: String? = ""
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag, then the lessons themselves
        val recommendedLessons = this.recommendedLessons
        if (recommendedLessons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            recommendedLessons.writeToParcel(parcel, flags)
        }
        // The strings follow the lessons block, and createFromParcel reads them back in this exact
        // order, so reordering either side shifts every later value.
        parcel.writeString(userInput)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreatePlanAskCoach> = Creator()
    }

    class Creator : Parcelable.Creator<CreatePlanAskCoach> {
        override fun createFromParcel(parcel: Parcel): CreatePlanAskCoach {
            // The reads mirror writeToParcel: a zero flag yields null lessons, otherwise
            // RecommendedLessons reads its own fields next.
            return CreatePlanAskCoach(
                if (parcel.readInt() == 0) null else RecommendedLessons.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<CreatePlanAskCoach?> {
            return arrayOfNulls(size)
        }
    }

}

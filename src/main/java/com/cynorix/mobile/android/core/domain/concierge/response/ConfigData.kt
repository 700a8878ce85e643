/*
 * Carries a chat reply's error flag, recommendations, sequence number, send state, message id and
 * config options. Gson fills it from JSON, and Android components pass it between each other as a
 * Parcelable. The parcel layout depends on position: error, the recommendations block, sequenceId,
 * the state name, messageId, then the config options block. createFromParcel must read them in
 * exactly that order.
 */
package com.cynorix.mobile.android.core.domain.concierge.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ConfigData(
        @Expose
        val error: Boolean,
        @Expose
        val recommendations: List<Recommendation>?,
        @Expose
        val sequenceId: Int,
        @Expose
        val state: SendMessageState,
        @Expose
        val messageId: String,
        @Expose
        val configValues: List<ConfigOptions>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(if (error) 1 else 0)
            // Each list is written as a 0 when null, or as a 1 followed by its size and its items,
            // so an empty list comes back empty rather than null.
            if (recommendations == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(recommendations.size)
                recommendations.forEach { it.writeToParcel(this, flags) }
            }
            writeInt(sequenceId)
            writeString(state.name)
            writeString(messageId)
            if (configValues == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(configValues.size)
                configValues.forEach { it.writeToParcel(this, flags) }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfigData> {
        override fun createFromParcel(parcel: Parcel): ConfigData {
            var error = parcel.readInt() != 0
            var recommendations : MutableList<Recommendation>? = if (parcel.readInt() == 0) null else {
                mutableListOf<Recommendation>().apply {
                    val size = parcel.readInt()
                    // With a size of 0 the range 0..-1 is empty, which gives an empty list.
                    for (i in 0..size-1)
                        this.add(Recommendation.CREATOR.createFromParcel(parcel))
                }
            }
            // The parcel reads happen inside this constructor call and rely on Kotlin evaluating
            // arguments left to right; putting the arguments in another order would misread the
            // parcel.
            return ConfigData(
                error,
                recommendations,
                sequenceId = parcel.readInt(),
                SendMessageState.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else {
                    mutableListOf<ConfigOptions>().apply {
                        val size = parcel.readInt()
                        for (i in 0..size-1)
                            this.add(ConfigOptions.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ConfigData?> {
            return arrayOfNulls(size)
        }

    }
}

/*
 * Describes one message response (error flag, ids, send state, optional recommendations and
 * required fragments) and parcels it field by field. writeToParcel and createFromParcel must keep
 * the same order because the parcel carries no field names. Lists go out as a count followed by
 * their items, and the nullable recommendations list gets a leading presence flag.
 */
package com.cynorix.mobile.android.core.domain.concierge.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class MessageData(
    @Expose val error: Boolean,
    @Expose val messageId: String,
    @Expose val sequenceId: Int,
    @Expose val state: SendMessageState,
    @Expose val recommendations: List<Recommendation>?,
    @Expose val fragments: List<QueryResponse>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (error) 1 else 0)
        parcel.writeString(messageId)
        parcel.writeInt(sequenceId)
        // The enum is stored by its constant name, so valueOf throws on reading if that name no
        // longer matches a SendMessageState constant.
        parcel.writeString(state.name)
        if (recommendations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size comes before the items so the reader can preallocate and loop exactly that
            // many times. For example, two recommendations write 1, then 2, then each one's
            // fields.
            parcel.writeInt(recommendations.size)
            recommendations.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(fragments.size)
        fragments.forEach {
            // writeParcelable also records the item's class name, which is why reading fragments
            // needs a class loader. Recommendations are written as raw fields and rebuilt directly
            // by Recommendation.CREATOR.
            parcel.writeParcelable(it, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MessageData> {
        override fun createFromParcel(source: Parcel): MessageData {
            val error = source.readInt() != 0
            val messageId = source.readString()!!
            val sequenceId = source.readInt()
            val state = SendMessageState.valueOf(source.readString()!!)
            val recommendations = if (source.readInt() == 0) {
                null
            } else {
                val recommendationsSize = source.readInt()
                ArrayList<Recommendation>(recommendationsSize).also { list ->
                    repeat(recommendationsSize) {
                        list.add(Recommendation.CREATOR.createFromParcel(source))
                    }
                }
            }
            val fragmentsSize = source.readInt()
            val fragments = ArrayList<QueryResponse>(fragmentsSize).also { list ->
                repeat(fragmentsSize) {
                    list.add(source.readParcelable<QueryResponse>(MessageData::class.java.classLoader)!!)
                }
            }
            return MessageData(error, messageId, sequenceId, state, recommendations, fragments)
        }

        override fun newArray(size: Int): Array<MessageData?> {
            return arrayOfNulls(size)
        }

    }
}

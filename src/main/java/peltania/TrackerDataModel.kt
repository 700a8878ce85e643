package peltania

import com.cynorix.mobile.android.mydelta.PeltaNiaVisitTracker.model.CardPriority

/**
 * Data model which represents various attributes that are essential for [Peltania] card type
 * Data class [TrackerDataModel] consists of [cardType] of type
 * [TrackerState], [priority] of type [CardPriority], [cardName] & [partnerCode]
 * */
data class TrackerDataModel(
    val cardType: TrackerState,
    val priority: CardPriority,
    val cardName: String,
    val partnerCode: String? = null
) {

    /**
     * [default]: Represents a default instance of [TrackerDataModel]
     * */
    companion object {
        /**
         * This is built once and shared. Because LimitedVisits compares by value, any model with
         * LimitedVisits(15, 10) and the same other fields equals it.
         */
        val default = TrackerDataModel(
            cardType = TrackerState.LimitedVisits(15, 10),
            priority = CardPriority.LOW,
            cardName = "Sample Rewards® Premier Card",
            partnerCode = "AXCV"
        )
    }

    /**
     * instance that has same values for [cardType], [priority], [cardName] & [partnerCode]
     * [equals]: It checks for reference equality (===) to see if the objects are the same
     * instance. If it's the same instance, it returns true, indicating they are equal.
     * [hashCode]: It calculates a hash code by multiplying each property's hash code by a prime
     * */
    override fun equals(other: Any?): Boolean {
        // These explicit overrides replace the data class's generated ones, so instances made with
        // copy() are also compared through this code.
        if (this === other) return true
        if (other !is TrackerDataModel) return false
        if (cardType != other.cardType) return false
        if (priority != other.priority) return false
        if (cardName != other.cardName) return false
        return partnerCode == other.partnerCode
    }

    override fun hashCode(): Int {
        var result = cardType.hashCode()
        result = 31 * result + priority.hashCode()
        result = 31 * result + cardName.hashCode()
        // A null partnerCode contributes 0, and null equals null in equals, so two models that
        // both lack it stay consistent.
        result = 31 * result + (partnerCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PeltaNiaTrackerDataModel(cardType=$cardType, priority=$priority, cardName=$cardName, partnerCode=$partnerCode)"
    }
}

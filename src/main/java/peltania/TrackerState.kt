package peltania

/**
 * Sealed Class which represent [Peltania] card category
 * [title] represents the string key of the title for [Peltania] card category
 */
sealed class TrackerState {
    /**
     * Title is a string key, not display text. Both unlimited variants return the same key, so
     * title alone cannot tell them apart.
     */
    abstract val title: String


    /**
     * Class represents user with [LimitedVisits] card category, possess [maxAllowedVisit], [visitsAvailable]
     * instance that has same values for [maxAllowedVisit] & [visitsAvailable]
     * [equals]: It checks for reference equality (===) to see if the objects are the same
     * instance. If it's the same instance, it returns true, indicating they are equal.
     * [hashCode]: It calculates a hash code by multiplying each property's hash code by a prime
     * */
    class LimitedVisits(val maxAllowedVisit: Int, val visitsAvailable: Int) : TrackerState() {
        /**
         * The key is fixed per variant, so the visit counts never change the title.
         */
        private val titleKey: String = "peltania_tracker_limited_visits_title"
        override val title: String get() = titleKey

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Subclasses are final, so this check matches only this exact type. States of
            // different variants are never equal.
            if (other !is LimitedVisits) return false
            if (maxAllowedVisit != other.maxAllowedVisit) return false
            return visitsAvailable == other.visitsAvailable
        }

        override fun hashCode(): Int {
            // For LimitedVisits(15, 10) this gives 31 * 15 + 10 = 475. Adding the Int directly
            // gives the same result as adding its hashCode.
            var result = maxAllowedVisit.hashCode()
            result = 31 * result + visitsAvailable
            return result
        }

        override fun toString(): String {
            return "LimitedVisits(maxAllowedVisit=$maxAllowedVisit, visitsAvailable=$visitsAvailable)"
        }
    }

    /**
     * Class represents user with [ZeroVisits] card category, possess [spendingInfo], [upgradeThreshold]
     * instance that has same values for [spendingInfo] & [upgradeThreshold]
     * [equals]: It checks for reference equality (===) to see if the objects are the same
     * instance. If it's the same instance, it returns true, indicating they are equal.
     * [hashCode]: It calculates a hash code by multiplying each property's hash code by a prime
     * */
    class ZeroVisits(private val spendingInfo: SpendingInfo, private val upgradeThreshold: Int): TrackerState() {
        private val titleKey:String = "peltania_tracker_zero_visits_title"
        private val descriptionKey:String = "peltania_tracker_unlimited_zero_visit_description"
        override val title: String get() = titleKey

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ZeroVisits) return false
            // SpendingInfo is compared through its own value-based equals, so separately built but
            // identical spending data still matches.
            if (spendingInfo != other.spendingInfo) return false
            return upgradeThreshold == other.upgradeThreshold
        }

        override fun hashCode(): Int {
            // This combines the same two fields that equals compares, so equal states always
            // produce equal hashes.
            var result = spendingInfo.hashCode()
            result = 31 * result + upgradeThreshold
            return result
        }

        override fun toString(): String {
            return "ZeroVisits(spendingInfo=$spendingInfo, upgradeThreshold=$upgradeThreshold)"
        }
    }

    /**
     * Class represents user with [UnlimitedVisitsViaSpending] card category, possess [spendingInfo], [validThrough]
     * instance that has same values for [spendingInfo] & [validThrough]
     * [equals]: It checks for reference equality (===) to see if the objects are the same
     * instance. If it's the same instance, it returns true, indicating they are equal.
     * [hashCode]: It calculates a hash code by multiplying each property's hash code by a prime
     * */
    class UnlimitedVisitsViaSpending(private val spendingInfo: SpendingInfo, private val validThrough: String): TrackerState() {
        private val titleKey: String = "peltania_tracker_unlimited_visits_title"
        private val descriptionKey: String = "peltania_tracker_unlimited_spending_description"
        override val title: String get() = titleKey

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UnlimitedVisitsViaSpending) return false
            if (spendingInfo != other.spendingInfo) return false
            // validThrough is compared as raw text. Differently formatted strings for the same
            // date are unequal.
            return validThrough == other.validThrough
        }

        override fun hashCode(): Int {
            var result = spendingInfo.hashCode()
            result = 31 * result + validThrough.hashCode()
            return result
        }

        override fun toString(): String {
            return "UnlimitedVisitsViaSpending(spendingInfo=$spendingInfo, validThrough=$validThrough)"
        }
    }

    /**
     * Class represents user with [UnlimitedVisitsMembership] card category, possess [membershipType], [validThrough]
     * instance that has same values for [membershipType] & [validThrough]
     * [equals]: It checks for reference equality (===) to see if the objects are the same
     * instance. If it's the same instance, it returns true, indicating they are equal.
     * [hashCode]: It calculates a hash code by multiplying each property's hash code by a prime
     * */
    class UnlimitedVisitsMembership(private val membershipType: String, private val validThrough: String): TrackerState() {
        private val titleKey: String = "peltania_tracker_unlimited_visits_title"
        private val descriptionKey: String = "peltania_tracker_unlimited_valid_through_description"
        override val title: String get() = titleKey

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UnlimitedVisitsMembership) return false
            // Two memberships are equal only when both the type and the validThrough text match
            // exactly, case included.
            if (membershipType != other.membershipType) return false
            return validThrough == other.validThrough
        }

        override fun hashCode(): Int {
            var result = membershipType.hashCode()
            result = 31 * result + validThrough.hashCode()
            return result
        }

        override fun toString(): String {
            return "UnlimitedVisitsMembership(membershipType=$membershipType, validThrough=$validThrough)"
        }
    }

    /**
     * Class represents user with [ErrorState] [title]
     * */
    object ErrorState: TrackerState() {
        /**
         * There is a single instance and equals is not overridden, so comparisons use identity.
         */
        private val titleKey: String = "peltania_tracker_error_card_title"
        override val title: String get() = titleKey
    }
}

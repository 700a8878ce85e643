package peltania

class SpendingInfo(
    private val spendLimit: Int,
    private val currentSpending: Int,
    private val spendingYear: Int
) {
    /**
     * instance that has same values for [spendLimit], [currentSpending] & [spendingYear]
     * [equals]: It checks for reference equality (===) to see if the objects are the same
     * instance. If it's the same instance, it returns true, indicating they are equal.
     * [hashCode]: It calculates a hash code by multiplying each property's hash code by a prime
     * */
    override fun equals(other: Any?): Boolean {
        // Equality is by value across all three Ints, so two separately built instances with the
        // same numbers are equal.
        if (this === other) return true
        if (other !is SpendingInfo) return false
        if (spendLimit != other.spendLimit) return false
        if (currentSpending != other.currentSpending) return false
        if (spendingYear != other.spendingYear) return false
        return true
    }

    override fun hashCode(): Int {
        // An Int hashes to its own value, so SpendingInfo(1000, 250, 2024) gives 31 * (31 * 1000 +
        // 250) + 2024 = 970774. Overflow wraps silently.
        var result = spendLimit.hashCode()
        result = 31 * result + currentSpending.hashCode()
        result = 31 * result + spendingYear.hashCode()
        return result
    }

    override fun toString(): String {
        return "PeltaNiaCardSpendingInfo(spendLimit=$spendLimit, currentSpending=$currentSpending, spendingYear=$spendingYear)"
    }
}

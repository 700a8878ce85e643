/*
 * Holds a first, optional middle and last name with hand-written value equality: two instances are
 * equal only when all three fields match.
 */
package com.cynorix.mobile.android.profile.model

class PersonName2(val firstName: String, val middleName: String?, val lastName: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonName2) return false

        if (firstName != other.firstName) return false
        if (middleName != other.middleName) return false
        if (lastName != other.lastName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = firstName.hashCode()
        // A null middle name adds 0, so hashCode uses the same three fields as equals and stays
        // consistent with it.
        result = 31 * result + (middleName?.hashCode() ?: 0)
        result = 31 * result + lastName.hashCode()
        return result
    }

    override fun toString(): String {
        // A null middle name prints as the word null, e.g. "Ann null Lee".
        return "$firstName $middleName $lastName"
    }
}

/*
 * Holds six private lateinit strings with no constructor or setters, so only reflection such as
 * Gson can set them, and defines value equality by hand.
 */
package com.cynorix.mobile.android.basemodule.commons.cdp.model

import com.google.gson.annotations.Expose

class MoreInfoModel {
    @Expose
    private lateinit var type: String

    @Expose
    private lateinit var header: String

    @Expose
    private lateinit var firstNumber: String

    @Expose
    private lateinit var secondNumber: String

    @Expose
    private lateinit var accentColor: String

    @Expose
    private lateinit var icon: String

    /**
     * Reads every field, so it throws UninitializedPropertyAccessException if any of the six was
     * never set, for example when its JSON key was missing.
     */
    override fun toString(): String {
        return "MoreInfoModel(type=$type, header=$header, firstNumber=$firstNumber, secondNumber=$secondNumber, accentColor=$accentColor, icon=$icon)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MoreInfoModel) return false

        if (type != other.type) return false
        if (header != other.header) return false
        if (firstNumber != other.firstNumber) return false
        if (secondNumber != other.secondNumber) return false
        if (accentColor != other.accentColor) return false
        if (icon != other.icon) return false

        return true
    }

    /**
     * Folds the fields in the order equals compares them, times 31 each step, so equal models hash
     * alike; an unset field throws here too.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + header.hashCode()
        result = 31 * result + firstNumber.hashCode()
        result = 31 * result + secondNumber.hashCode()
        result = 31 * result + accentColor.hashCode()
        result = 31 * result + icon.hashCode()
        return result
    }
}

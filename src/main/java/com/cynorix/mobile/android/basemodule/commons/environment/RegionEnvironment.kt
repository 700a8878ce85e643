/*
 * Pairs a numeric region type with a name, which toString returns.
 */
package com.cynorix.mobile.android.basemodule.commons.environment

class RegionEnvironment(val type: Int, val name: String) {
    override fun toString(): String = name
}

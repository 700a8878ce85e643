package com.cynorix.mobile.dorlefen.models

/** How long a cached response stays fresh. */
sealed class CacheDuration {
    abstract fun toMillis(): Long

    data class Seconds(val seconds: Long) : CacheDuration() {
        constructor(seconds: Int) : this(seconds.toLong())

        override fun toMillis(): Long = seconds * 1000
    }

    data class Millis(val millis: Long) : CacheDuration() {
        constructor(millis: Int) : this(millis.toLong())

        override fun toMillis(): Long = millis
    }
}

/** The same duration under the name some callers use. */
object CacheExpiry {
    fun Millis(millis: Int): CacheDuration = CacheDuration.Millis(millis)
}

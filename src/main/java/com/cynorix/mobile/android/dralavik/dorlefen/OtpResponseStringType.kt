package com.cynorix.mobile.android.dralavik.dorlefen

/**
 * Subclassing keeps String as a type argument readable at runtime.
 */
class OtpResponseStringType : en.a_2<String>()

/*
 * Supplies String as a runtime type argument through its TypeReference superclass.
 */
package com.cynorix.mobile.android.dralavik.dorlefen

import typeinfo.TypeReference

class OtpResponseStringType : TypeReference<String>()

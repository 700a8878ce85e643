/*
 * Declares a String-typed TypeReference subclass with no members or overrides.
 */
package com.cynorix.mobile.android.payment.repository

import typeinfo.TypeReference

class InitializeStringToken : TypeReference<String>()

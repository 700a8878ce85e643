/*
 * Declares a TypeReference subclass fixed to String, with no body of its own.
 */
package com.cynorix.mobile.android.payment.repository

import typeinfo.TypeReference

class AuthenticateStringToken : TypeReference<String>()

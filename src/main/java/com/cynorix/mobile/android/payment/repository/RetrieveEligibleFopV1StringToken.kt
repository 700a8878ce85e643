/*
 * Declares a TypeReference subclass bound to String, adding no members at all.
 */
package com.cynorix.mobile.android.payment.repository

import typeinfo.TypeReference

class RetrieveEligibleFopV1StringToken: TypeReference<String>()

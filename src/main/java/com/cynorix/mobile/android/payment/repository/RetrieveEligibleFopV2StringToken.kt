/*
 * Declares an empty String-typed TypeReference subclass with no behaviour of its own.
 */
package com.cynorix.mobile.android.payment.repository

import typeinfo.TypeReference

class RetrieveEligibleFopV2StringToken: TypeReference<String>()

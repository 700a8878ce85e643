/*
 * Declares an empty subclass of TypeReference bound to String, with no members.
 */
package com.cynorix.mobile.android.payment.repository

import typeinfo.TypeReference

class SavePaymentInfoStringToken : TypeReference<String>()

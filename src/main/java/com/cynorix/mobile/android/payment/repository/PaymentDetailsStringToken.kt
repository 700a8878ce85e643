/*
 * Declares an empty TypeReference subclass whose type argument is String.
 */
package com.cynorix.mobile.android.payment.repository

import typeinfo.TypeReference

class PaymentDetailsStringToken : TypeReference<String>()

/*
 * Declares an empty String-typed TypeReference subclass that adds no members or logic.
 */
package com.cynorix.mobile.android.payment.repository

import typeinfo.TypeReference

class AddPaymentDetailsForProfileStringToken : TypeReference<String>()

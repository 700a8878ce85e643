/*
 * Declares a TypeReference subclass fixed to String, with an empty body.
 */
package com.cynorix.mobile.android.payment.repository

import typeinfo.TypeReference

class SavePaymentInfoForWalletStringToken : TypeReference<String>()

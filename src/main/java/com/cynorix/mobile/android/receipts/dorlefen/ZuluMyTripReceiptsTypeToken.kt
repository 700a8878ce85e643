/*
 * Subclasses TypeReference with String as its type argument, adding no members.
 */
package com.cynorix.mobile.android.receipts.dorlefen

import typeinfo.TypeReference

class ZuluMyTripReceiptsTypeToken : TypeReference<String>()

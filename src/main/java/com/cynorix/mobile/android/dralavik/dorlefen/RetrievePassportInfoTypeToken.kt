/*
 * An empty TypeReference subclass whose type argument is String.
 */
package com.cynorix.mobile.android.dralavik.dorlefen

import typeinfo.TypeReference

class RetrievePassportInfoTypeToken : TypeReference<String>()

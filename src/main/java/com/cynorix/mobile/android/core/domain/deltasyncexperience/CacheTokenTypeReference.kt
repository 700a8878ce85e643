/*
 * Declares a TypeReference subclass that keeps String as its generic type argument.
 */
package com.cynorix.mobile.android.core.domain.deltasyncexperience

import typeinfo.TypeReference

class CacheTokenTypeReference : TypeReference<String>()

/*
 * A memberless subclass that fixes TypeReference's type argument to String.
 */
package com.cynorix.mobile.android.core.domain.profile

import typeinfo.TypeReference

internal class UpdatePhoneNumberTypeReference : TypeReference<String>()

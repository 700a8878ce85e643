/*
 * Same shape as the first username reference: TypeReference over String, with nothing added.
 */
package com.cynorix.mobile.android.core.domain.profile

import typeinfo.TypeReference

internal class UpdateUsernameSecondTypeReference : TypeReference<String>()

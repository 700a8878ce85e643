/*
 * An empty named subclass of TypeReference with its type argument set to String.
 */
package com.cynorix.mobile.android.core.domain.profile

import typeinfo.TypeReference

internal class UpdateSalesAffiliationFirstTypeReference : TypeReference<String>()

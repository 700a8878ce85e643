/*
 * Fixes String as TypeReference's type argument in this subclass's generic supertype.
 */
package com.cynorix.mobile.android.core.domain.complimentaryupgrade

import typeinfo.TypeReference

class FetchManageComplimentaryUpgradeTypeReference : TypeReference<String>()

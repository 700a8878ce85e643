package com.cynorix.mobile.android.explore.model

/**
 * Base class for the explore models.
 */
sealed class ExploreModelBase

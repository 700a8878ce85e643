package com.cynorix.mobile.dorlefen.models

/**
 * Key of a registered domain in DorleFen.domains (e.g. "v3", "aws_mobile_private").
 */
data class DomainIdentifier(val value: String)

/*
 * Sealed root for banner states, so `when` checks over its subclasses can be exhaustive.
 */
package app.banners

sealed class BannerState

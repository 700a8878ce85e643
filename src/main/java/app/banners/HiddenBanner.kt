/*
 * Data-free singleton BannerState, so every reference is the same instance.
 */
package app.banners

object HiddenBanner : BannerState()

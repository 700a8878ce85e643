package com.cynorix.mobile.android.triprequirement.viewmodel

/**
 * What the trip requirements banner on the trip details screen shows, as
 * [TripRequirementsBannerViewModel] publishes it. Each state selects one banner view; the counts and
 * the document a banner needs are read from [TripRequirementsBannerViewModel.requirementsHelper].
 */
sealed interface TripRequirementsBannerState

/** The requirements are being read: a redacted placeholder keeps the banner's space. */
object LoadingState : TripRequirementsBannerState

/** No banner: no upcoming international trip, or the requirements could not be read. */
object NoBannerState : TripRequirementsBannerState

/** A requirement came back with an exception; [error] is its description (empty: default text). */
data class ErrorBannerState(val error: String) : TripRequirementsBannerState

/** Check-in is open and no passenger has completed the requirements yet. */
object CheckInAllPassengersToCompleteState : TripRequirementsBannerState

/** Check-in is open and the requirements of every passenger (more than one) are complete. */
object CheckInCompletedState : TripRequirementsBannerState

/** Check-in is open and the requirements of the only passenger are complete. */
object CheckInAvailableState : TripRequirementsBannerState

/** Check-in is open and one or more passengers are already checked in. */
object CheckInOpenState : TripRequirementsBannerState

/** Check-in is open and some, not all, passengers are ready to check in. */
object NoActionState : TripRequirementsBannerState

/** Before check-in opens: every requirement is met. */
object PassportBannerState : TripRequirementsBannerState

/** Before check-in opens: several passengers, requirements not all met. */
object NoRequirementsState : TripRequirementsBannerState

/** Before check-in opens: one passenger who has not started the requirements. */
object PassportNeededState : TripRequirementsBannerState

/**
 * Before check-in opens: one passenger who has started but not finished the requirements. [key]
 * differs on each load, so a reload publishes a new value even when nothing else changed.
 */
class RandomKeyState(val key: Long = System.nanoTime()) : TripRequirementsBannerState

package com.cynorix.mobile.android.booking.legacy.checkout.services.model.purchaseallresponse

/** A row of the upgrade certificate section: the trip's route and the brand (id and name) it upgrades to. */
data class UpgradeCertificateTripSummaryModel(
  val origin: String,
  val destination: String,
  val brandId: String,
  val brandName: String,
)

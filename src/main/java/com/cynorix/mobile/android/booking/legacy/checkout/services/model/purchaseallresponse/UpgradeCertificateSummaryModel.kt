package com.cynorix.mobile.android.booking.legacy.checkout.services.model.purchaseallresponse

import com.cynorix.mobile.android.booking.legacy.checkout.services.model.UpgradeCertificateEligibility
import com.cynorix.mobile.services.bean.frequentflier.MedallionStatus

/**
 * What the confirmation's upgrade certificate section shows: the trips requested for upgrade,
 * whether the request succeeded, and the member's medallion status for the note under them.
 */
data class UpgradeCertificateSummaryModel(
  val tripSummaryList: List<UpgradeCertificateTripSummaryModel>,
  val upgradeCertificateStatus: UpgradeCertificateRequestedStatus,
  val medallionStatus: MedallionStatus?,
  val upgradeCertificateEligibility: UpgradeCertificateEligibility? = null,
)

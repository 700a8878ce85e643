package app.ui.state

import com.cynorix.mobile.services.bean.checkin.OCIResponse

/** The international check-in service answered; [ociResponse] is its parsed response. */
class OciResponseState(val ociResponse: OCIResponse) : UiState()

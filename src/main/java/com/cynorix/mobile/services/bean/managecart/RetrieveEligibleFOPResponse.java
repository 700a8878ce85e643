/*
 * Response bean that carries one FOPResponse on top of the BaseResponse fields, set and read
 * through plain accessors.
 */
package com.cynorix.mobile.services.bean.managecart;

import com.cynorix.mobile.services.bean.BaseResponse;

public class RetrieveEligibleFOPResponse extends BaseResponse {
	
	private FOPResponse fopResponse;
	
	public FOPResponse getFopResponse() {
		return fopResponse;
	}

	public void setFopResponse(FOPResponse fopResponse) {
		this.fopResponse = fopResponse;
	}

}

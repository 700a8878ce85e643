/*
 * Wraps the account activity search object as the one XML element of an account activity request.
 */
package com.cynorix.mobile.services.bean.daldara;

import org.simpleframework.xml.Element;

public class GetAccountActivityRequest {

    @Element
	private AccountActivitySearchDO accountActivitySearchDO;

	public GetAccountActivityRequest(
			AccountActivitySearchDO accountActivitySearchDO) {
		this.accountActivitySearchDO = accountActivitySearchDO;
	}
}

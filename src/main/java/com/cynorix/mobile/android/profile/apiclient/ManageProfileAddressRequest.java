/*
 * Turns a ProfileDTO's address into a Request for the /manageProfile endpoint. It picks the add or
 * update template from the DTO's action code and flattens the address fields into a name-to-value
 * map for that template. Each method reads the DTO it was given at construction at the moment it
 * is called.
 */
package com.cynorix.mobile.android.profile.apiclient;

import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.pair;
import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.toMap;
import static com.cynorix.mobile.android.util.ListUtils.nullToEmpty;

import com.cynorix.apiclient.Request;
import com.cynorix.mobile.android.profile.ProfileDTO;

import java.util.Map;

public class ManageProfileAddressRequest extends Request {

	private ProfileDTO profileDTO;

	/**
	 * Constructor for creating an instance of ManageProfileAddressRequest
	 * @param profileDTO ProfileDTO
	 */
	public ManageProfileAddressRequest(ProfileDTO profileDTO) {
		this.profileDTO = profileDTO;
	}

	@Override
	public String cacheKey() {
		// The key includes the value of getLastName, so requests with different values get
		// different keys; String.format writes a null value as the text "null".
		return String.format("ManageProfileAddressRequest.%s", profileDTO.getLastName());
	}

	@Override
	public String url() {
		return "/manageProfile";
	}

	@Override
	public String templateName() {
		// Only an action code equal to ADD's value picks "addAddress"; any other code picks
		// "updateAddress". equals is called on the DTO's code, so a null code throws
		// NullPointerException.
		return profileDTO.getActionCodeValue().equals(ProfileDTO.ActionCode.ADD.getValue()) ? "addAddress" : "updateAddress";
	}

	@Override
	public Map requestMappings() {

		// Each address value goes through nullToEmpty before it is mapped. getAddressProfile() is
		// called again for each field, so a DTO with no address profile throws
		// NullPointerException here.
		return toMap(
			pair("skymilesNumber", profileDTO.getLastName()), pair("actionCode", profileDTO.getActionCodeValue()),
			pair("type", nullToEmpty(profileDTO.getAddressProfile().getType())), pair("alias", nullToEmpty(profileDTO.getAddressProfile().getAlias())),
			pair("name", nullToEmpty(profileDTO.getAddressProfile().getName())),
			pair("addressLine1", nullToEmpty(profileDTO.getAddressProfile().getAddressLine1())),
			pair("addressLine2", nullToEmpty(profileDTO.getAddressProfile().getAddressLine2())),
			pair("addressLine3", nullToEmpty(profileDTO.getAddressProfile().getAddressLine3())),
			pair("addressLine4", nullToEmpty(profileDTO.getAddressProfile().getAddressLine4())),
			pair("addressLine5", nullToEmpty(profileDTO.getAddressProfile().getAddressLine5())),
			pair("addressLine6", nullToEmpty(profileDTO.getAddressProfile().getAddressLine6())),
			pair("addressLine7", nullToEmpty(profileDTO.getAddressProfile().getAddressLine7())),
			pair("addressLine8", nullToEmpty(profileDTO.getAddressProfile().getAddressLine8())),
			pair("addressLine9", nullToEmpty(profileDTO.getAddressProfile().getAddressLine9())),
			pair("primaryAddressIndicator", nullToEmpty(String.valueOf(profileDTO.getAddressProfile().isPrimaryAddressIndicator()))),
			pair("effectiveDate", nullToEmpty(profileDTO.getAddressProfile().getEffectiveDate())), pair("id", nullToEmpty(profileDTO.getAddressProfile().getId()))
		);
	}
}

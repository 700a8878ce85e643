/*
 * Builds manage-profile response beans for addresses, emails and phones from Jackson JsonNode
 * trees. Each public method reads one list field, accepts either an array or a single object
 * there, and fills a list by calling a private parser for each item. Emails and phones also share
 * parseReasonsForContact for their contact info. Attribute keys are read with an "@" prefix; a
 * text attribute is read with default null and a boolean with default false.
 */
package com.cynorix.mobile.android.profile.apiclient;

import com.cynorix.mobile.services.bean.JSONResponseFactory;
import com.cynorix.mobile.services.bean.profile.AddressProfile;
import com.cynorix.mobile.services.bean.profile.ContactInfo;
import com.cynorix.mobile.services.bean.profile.Email;
import com.cynorix.mobile.services.bean.profile.ManageProfileAddressResponse;
import com.cynorix.mobile.services.bean.profile.ManageProfileEmailResponse;
import com.cynorix.mobile.services.bean.profile.ManageProfilePhoneResponse;
import com.cynorix.mobile.services.bean.profile.Phone;
import com.cynorix.mobile.services.bean.profile.ReasonForContact;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonNode;

public class ProfileResponseParser {

	private static AddressProfile parseAddressProfile(JsonNode node)
	{
		AddressProfile addressProfile = new AddressProfile();
		addressProfile.setAddressLine1(JSONResponseFactory.getTextValue(node, "@addressLine1", null));
		addressProfile.setAddressLine2(JSONResponseFactory.getTextValue(node, "@addressLine2", null));
		addressProfile.setAddressLine3(JSONResponseFactory.getTextValue(node, "@addressLine3", null));
		addressProfile.setAddressLine4(JSONResponseFactory.getTextValue(node, "@addressLine4", null));
		addressProfile.setAddressLine5(JSONResponseFactory.getTextValue(node, "@addressLine5", null));
		addressProfile.setAddressLine6(JSONResponseFactory.getTextValue(node, "@addressLine6", null));
		addressProfile.setAddressLine7(JSONResponseFactory.getTextValue(node, "@addressLine7", null));
		addressProfile.setAddressLine8(JSONResponseFactory.getTextValue(node, "@addressLine8", null));
		addressProfile.setAddressLine9(JSONResponseFactory.getTextValue(node, "@addressLine9", null));
		addressProfile.setEffectiveDate(JSONResponseFactory.getTextValue(node, "@effectiveDate", null));
		addressProfile.setGeoLocation(JSONResponseFactory.getTextValue(node, "@geoLocation", null));
		addressProfile.setPrimaryAddressIndicator(JSONResponseFactory.getBooleanValue(node, "@primaryAddressIndicator", false));
		addressProfile.setType(JSONResponseFactory.getTextValue(node, "@type", null));
		addressProfile.setId(JSONResponseFactory.getTextValue(node, "@id", null));
		addressProfile.setAlias(JSONResponseFactory.getTextValue(node, "@alias", null));

		return addressProfile;
	}

	/**
	 * A missing "addresses" field gives an empty list, not null. An array of three nodes gives
	 * three profiles in array order, and a single object gives a list of one. The node passed in
	 * must not be null, since get is called on it.
	 */
	public static ManageProfileAddressResponse parseManageAddressResponse(
			JsonNode node) {

		ManageProfileAddressResponse response = new ManageProfileAddressResponse();

		ArrayList<AddressProfile> addressProfiles = new ArrayList<>();

		JsonNode addresses = node.get("addresses");
		if (addresses != null && addresses.isArray())
		{
			for (JsonNode addressNode : addresses) {

				AddressProfile addressProfile = parseAddressProfile(addressNode);

				if (addressProfile != null)
					addressProfiles.add(addressProfile);
			}
		}
		else if (addresses != null)
		{
			// An object in place of an array is parsed as a single address and becomes a list of
			// one.
			AddressProfile addressProfile = parseAddressProfile(addresses);

			if (addressProfile != null)
				addressProfiles.add(addressProfile);
		}

		response.setAddressProfile(addressProfiles);

		return response;
	}

	private static Email parseEmail(JsonNode node)
	{
		Email email = new Email();
		email.setEmailAddress(JSONResponseFactory.getTextValue(node, "@emailAddress", null));
		email.setEmailFormatType(JSONResponseFactory.getTextValue(node, "@emailFormatType", null));
        email.setEmailLocationCode(JSONResponseFactory.getTextValue(node, "@emailLocationCode", null));
        email.setId(JSONResponseFactory.getTextValue(node, "@id", null));
		email.setPrimaryAddress(JSONResponseFactory.getBooleanValue(node, "@isPrimaryAddress", false));
		email.setType(JSONResponseFactory.getTextValue(node, "@type", null));

		JsonNode contactInfoNode = node.get("contactInfo");
		if (contactInfoNode != null) {

			ContactInfo contactInfo = new ContactInfo();
			contactInfo.setId(JSONResponseFactory.getTextValue(contactInfoNode,"@id", null));
			contactInfo.setType(JSONResponseFactory.getTextValue(contactInfoNode, "@type", null));
			parseReasonsForContact(contactInfoNode, contactInfo);

			email.setContactInfo(contactInfo);
		}
		return email;
	}

	/**
	 * Uses the same array-or-single-object rule as the address parser, applied to the "emailList"
	 * field; a missing field gives an empty list.
	 */
	public static ManageProfileEmailResponse parseManageEmailResponse(JsonNode node) {

		ManageProfileEmailResponse response = new ManageProfileEmailResponse();

		ArrayList<Email> emailList = new ArrayList<Email>();

		JsonNode emailListNode = node.get("emailList");
		if (emailListNode != null && emailListNode.isArray())
		{
			for (JsonNode emailNode : emailListNode) {

				Email email = parseEmail(emailNode);

				if (email != null)
					emailList.add(email);
			}
		}
		else if (emailListNode != null)
		{
			Email email = parseEmail(emailListNode);

			if (email != null)
				emailList.add(email);
		}

		response.setEmailList(emailList);

		return response;
	}

	private static Phone parsePhone(JsonNode node)
	{
		Phone phone = new Phone();

		phone.setAreaCode(JSONResponseFactory.getTextValue(node, "@areaCd", null));
		phone.setCountryCode(JSONResponseFactory.getTextValue(node, "@countryCd", null));
		phone.setId(JSONResponseFactory.getTextValue(node, "@id", null));
		phone.setLocation(JSONResponseFactory.getTextValue(node, "@location", null));
		phone.setPhoneNumber(JSONResponseFactory.getTextValue(node, "@phoneNumber", null));
		phone.setType(JSONResponseFactory.getTextValue(node, "@type", null));

		JsonNode contactInfoNode = node.get("contactInfo");
		if (contactInfoNode != null) {

			ContactInfo contactInfo = new ContactInfo();
			contactInfo.setId(JSONResponseFactory.getTextValue(contactInfoNode,"@id", null));
			contactInfo.setType(JSONResponseFactory.getTextValue(contactInfoNode, "@type", null));
			parseReasonsForContact(contactInfoNode, contactInfo);

			phone.setContactInfo(contactInfo);
		}

		return phone;
	}

	/**
	 * Reads "phoneList" with the same rules as the other list parsers: a missing field gives an
	 * empty list, and a single object gives a list of one.
	 */
	public static ManageProfilePhoneResponse parseManageProfilePhoneResponse(
			JsonNode node) {

		ManageProfilePhoneResponse response = new ManageProfilePhoneResponse();

		ArrayList<Phone> phoneList = new ArrayList<Phone>();

		JsonNode phoneListNode = node.get("phoneList");
		if (phoneListNode != null && phoneListNode.isArray())
		{
			for (JsonNode phoneNode : phoneListNode) {

				Phone phone = parsePhone(phoneNode);

				if (phone != null)
					phoneList.add(phone);
			}
		}
		else if (phoneListNode != null)
		{
			Phone phone = parsePhone(phoneListNode);

			if (phone != null)
				phoneList.add(phone);
		}

		response.setPhoneList(phoneList);

		return response;
	}

	private static ReasonForContact parseReasonForContact(JsonNode node)
	{
		return new ReasonForContact();
	}

	/**
	 * Sets the reasons list only when "reasonsForContact" exists, so a contact without it keeps
	 * whatever list ContactInfo starts with. Otherwise the list has one entry per array element
	 * (three for a three-element array) or one entry for a single object.
	 */
	private static void parseReasonsForContact(JsonNode contactInfoNode, ContactInfo contactInfo) {

		JsonNode reasonsForContact = contactInfoNode.get("reasonsForContact");
		if(reasonsForContact != null)
		{
			List<ReasonForContact> reasons = new ArrayList<>();

			if(reasonsForContact.isArray())
			{
				for(JsonNode reason : reasonsForContact)
				{
					reasons.add(parseReasonForContact(reason));
				}
			}
			else
			{
				reasons.add(parseReasonForContact(reasonsForContact));
			}

			contactInfo.setReasonsForContact(reasons);
		}
	}
}

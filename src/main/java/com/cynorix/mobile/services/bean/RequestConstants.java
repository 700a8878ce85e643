package com.cynorix.mobile.services.bean;

/**
 * Container class for static constants used in interacting with the services
 */
public class RequestConstants
{
	/**
	 * Private so that the class is never instantiated; it only holds constants.
	 */
	private RequestConstants()
    {
    }

    /// <summary>
    ///   The Tag to specify the baggage type line.
    /// </summary>
	public static final String BAGGAGE_TYPE = "baggageType";
	
	/// <summary>
	///   The Tag to specify the number of pending bags.
	/// </summary>
	public static final String NUMBER_PENDING_BAGS = "numberPendingBags";
	
	/// <summary>
	///   The Tag to specify number of selected bags.
	/// </summary>
	public static final String NUMBER_BAGS_SELECTED = "numberBagsSelected";
	
	/// <summary>
	///   The Tag to specify upgrade Type.
	/// </summary>
	public static final String UPGRADE_TYPE = "upgradeType";
	
	/// <summary>
    ///   The Tag to specify the channel
	/// </summary>
	public static final String CHANNEL = "channel";
	
	/// <summary>
	///   The Tag to specify the vendor id
	/// </summary>
	public static final String VENDOR_ID = "vendorId";
	
	/// <summary>
	///   The Tag to specify transaction Id.
	/// </summary>
	public static final String TRANSACTION_ID = "transactionId";
	
	/// <summary>
	///   The Tag to specify upgrade PNR Number
	/// </summary>
	public static final String PNR_NUMBER = "pnrNumber";
	
	/// <summary>
	///   The Tag to specify the confirmation number
	/// </summary>
	public static final String CONFIRMATION_NUMBER = "confirmationNumber";
	
	/// <summary>
	///   The Tag to specify Upgrade Request Info Tag
	/// </summary>
	public static final String REQUEST_INFO = "requestInfo";
	
	/// <summary>
	///   The Tag to specify the name as it appears on the form of payment
	/// </summary>
	public static final String NAME_AS_APPEAR_ON_FOP = "nameAsAppearsOnFOP";
	
	/// <summary>
	///   The Tag to specify Cart Id Tag
	/// </summary>
	public static final String CART_ID = "cartId";
	
	/// <summary>
	///   The Tag to specify Payment Reference Id Tag
	/// </summary>
	public static final String PAYMENT_REF_ID = "paymentReferenceId";
	
	/// <summary>
	///   The Tag to specify Baggage Price Tag
	/// </summary>
	public static final String BAGGAGE_PRICE = "baggagePrice";
	
	/// <summary>
	///   The Tag to specify currency Code Tag
	/// </summary>
	public static final String CURRENCY_CODE = "currencyCode";


	/**
	 * Values are names matched exactly, with case, so irregular forms like the plural Datas must
	 * stay as written. Renaming a constant is harmless, but changing a value changes what is sent.
	 */
	public static final String PASSENGER_BAG_CHECK_REQUEST_DATAS = "passengerBagCheckRequestDatas";

	/// <summary>
	/// 	The Tag to Number of Excess Bags Tag
	/// </summary>
	public static final String NUMBER_EXCESS_BAGS = "numberExcessBags";
	
	/// <summary>
	///   The Tag to specify the number of existing bags.
	/// </summary>
	public static final String NUMBER_EXISTING_BAGS = "numberExistingBags";
	
	/// <summary>
	///   The Tag to specify the price per passenger
	/// </summary>
	public static final String PRICE_PER_PASSENGER = "pricePerPassenger";
	
	/// <summary>
    ///   The Tag to specify the program code
	/// </summary>
	public static final String PROGRAME_CODE = "programecode";
	
	/// <summary>
	///   The Tag to get crossSellSearch Criteria
	/// </summary>
	public static final String CROSSSELLSEARCHCRITERIA = "crossSellSearchCriteria";
	/// <summary>
	///   The Tag to get Trip Info section
	/// </summary> 
	public static final String TRIP_EXTRA_SEARCH = "tripExtraSearch";
	/// <summary>
	///   Tag value for SSR request
	/// </summary> 
	public static final String SSR = "dom:SSR";
	/// <summary>
	///   Tag value for status code
	/// </summary> 
	public static final String STATUS_CODE = "dom:statusCode";
	/// <summary>
	///  Tag value for code
	/// </summary> 
	public static final String CODE = "dom:code";
	/// <summary>
	///  Tag value for Airline Code
	/// </summary>
	public static final String AIRLINE_CODE_SSR = "dom:airlineCode";
	/// <summary>
	///  Tag Value for Remarks attribute
	/// </summary>
	public static final String REMARKS_SSR = "dom:remarks";
	
	/**
	 * Unprefixed form of REMARKS_SSR, for places where the name is written without the dom prefix.
	 */
	public static final String REMARKS_TAG_SSR = "remarks";
	
	/// <summary>
	///  Tag Value for Remark attribute
	/// </summary>
	public static final String REMARK_SSR = "dom:remark";
	
	/**
	 * Unprefixed form of REMARK_SSR. The singular remark and plural remarks are separate names.
	 */
	public static final String REMARK_TAG_SSR = "remark";
	
	/// <summary>
	///  Tag Value for SSR Line Number
	/// </summary>
	public static final String SSR_LINE_NUMBER_DOM = "dom:lineNumber";
	
	/// <summary>
	///  Tag Value for SSR Line Number
	/// </summary>
	public static final String SSR_LINE_NUMBER = "ssrLineNumber";
	
	/// <summary>
	///  Tag Value for Given Name Number
	/// </summary>
	public static final String GIVEN_NAME_NUMBER = "dom:givenNameNumber";
	
	/// <summary>
	///  Tag Value for Last Name Number
	/// </summary>
	public static final String LAST_NAME_NUMBER = "dom:lastNameNumber";
	
	/// <summary>
	///  Tag Value for airline Code
	/// </summary>
	public static final String AIRLINE_CODE = "airlineCode";
	
	/// <summary>
	///  Tag Value for segment Number
	/// </summary>
	public static final String SEGMENT_NUMBER_SSR = "dom:segmentNumber";
	
	/// <summary>
	///  Tag Value for board point
	/// </summary>
	public static final String BOARD_POINT = "dom:boardPoint";
	
	/// <summary>
	///  Tag Value for flight Date and time
	/// </summary>
	public static final String FLIGHT_DATE_TIME = "dom:flightDateTime";
	
	/// <summary>
	///  Value for XMLNS
	/// </summary>
	public static final String XMLNS = "xmlns:dom";
	/// <summary>
	///  Value for Special meal code
	/// </summary>
	public static final String SPECIAL_MEAL_CD = "specialMealCd";
	
	/// <summary>
	///  Value for specialservice code
	/// </summary>
	public static final String SPECIAL_SVC_CD = "specialSvcCd";
	
	/// <summary>
	///  Value for email list
	/// </summary>
	public static final String EMAIL_LIST = "emailList";
	
	public static final String PHONE_LIST = "phoneList";
	
	/**
	 * Plural list name. EMAIL_PRODUCT_DATA is the item name.
	 */
	public static final String EMAIL_PRODUCT_DATAS = "emailProductDatas";
	
	public static final String PASSENGER_NUMBERS = "passengerNumbers";
	
	public static final String ORIGIN_AIRPORT_CODE = "originAirportCode";
	
	public static final String TRIP_ID = "tripId";
	
	/**
	 * Same value as TRIP_ID, so both write the identical key. Editing one leaves the other
	 * unchanged.
	 */
	public static final String MY_DELTA_TRIP_ID = "tripId";
	
	public static final String MY_DELTA_TICKET_DOC_NBR = "ticketDocNbr";
	
	public static final String REQUESTED_CONTENT = "requestedContent";
	
	/**
	 * The value is the bare word product. Only the constant name ties it to receipts.
	 */
	public static final String EAIL_RECEIPT_PRODUCT = "product";
	
	/**
	 * Singular item name. EMAIL_PRODUCT_DATAS is the list name, and the two differ only by the
	 * final s.
	 */
	public static final String EMAIL_PRODUCT_DATA = "emailProductData";
	
	public static final String FREE_FORM_TXT = "freeFormText";
	
	public static final String TICKET_NUMBER = "ticketNumber";
	
	public static final String EMAIL_FORMAT_TYPE = "emailFormatType";
	
	public static final String EMAIL_ADDRESS = "emailAddress";
	/// <summary>
    /// Corporate Recognition Enabled Tag
	/// </summary>
	public static final String CORP_RECOGNITION_ENABLED = "corpRecognitionEnabled";
	
	public static final String CITY_CODE = "cityCode";
	
	  //Constant for User Profile Tags used in request
	/// <summary>
    /// Contains the Date of Birth
	/// </summary>  
	public static final String BIRTH_DATE = "birthDate";
	/// <summary>
	/// Type
	/// </summary> 
	public static final String TYPE = "type";
	/// <summary>
	/// Account number
	/// </summary> 
	public static final String ACCT_NUMBER = "acctNumber";
	/// <summary>
	/// first Name
	/// </summary> 
	public static final String FIRST_NAME = "firstName";
	/// <summary>
	/// Given Name
	/// </summary> 
	public static final String GIVEN_NAME = "givenName";
	/// <summary>
	/// Middle Name
	/// </summary>
	public static final String MIDDLE_NAME = "middleName";
	/// <summary>
	/// Last Name
	/// </summary>
	public static final String LAST_NAME = "lastName";
	/// <summary>
	/// Surname
	/// </summary>
	public static final String SURNAME = "surname";
    
    //*******************************************************//
    //* Phone Elements
    //*******************************************************//
    /// <summary>
    /// Element containing the country code
    /// </summary>
    public static final String COUNTRY_CD = "countryCd";
    /// <summary>
    /// Element containing the area cd
    /// </summary>
    public static final String AREA_CD = "areaCd";
    /// <summary>
    /// Element containing the phone number
    /// </summary>
    public static final String PHONE_NUMBER = "phoneNumber";
    /// <summary>
    /// Element containing the mobile value
    /// </summary>
    public static final String MOBILE= "mobile";
    /// <summary>
    /// Element containing the extension
    /// </summary>
    public static final String EXTENSION = "extension";
    
    //*******************************************************//
    //* Travel Document Elements
    //*******************************************************//
    /// <summary>
    /// Contains the Document type
    /// </summary> 
    public static final String DOCUMENT_TYPE = "documentType";
    /// <summary>
    /// Contains the Document number
    /// </summary> 
    public static final String DOCUMENT_NUMBER = "documentNumber";
    /// <summary>
    /// Contains the Date of Expiration
    /// </summary> 
    public static final String EXPIRATION_DATE = "expirationDate";
    /// <summary>
    /// Contains the issue Country Code
    /// </summary> 
    public static final String ISSUE_COUNTRY_CODE = "issueCountryCode";
   
    public static final String FIRST_NIN = "firstNIN";
    	
    public static final String LAST_NIN = "lastNIN";
    
    public static final String COUNTRY_OF_RESIDENCE = "countryOfResidence";
    
    public static final String NATIONALITY = "nationality";
    
    public static final String GENDER = "gender";
    //*******************************************************//
    //* Address Elements
    //*******************************************************//
    /// <summary>
    /// Contains Element of addresss line1
    /// </summary> 
    public static final String ADDRESS_LINE1 = "addressLine1";
    /// <summary>
    ///Contains the element of address Line 2
    /// </summary> 
    public static final String ADDRESS_LINE2 = "addressLine2";
    /// <summary>
    ///Contains the element of address Line 3
    /// </summary> 
    public static final String ADDRESS_LINE3 = "addressLine3";
    /// <summary>
    ///Contains the element of address Line 4
    /// </summary> 
    public static final String ADDRESS_LINE4 = "addressLine4";
   
    /// <summary>
    ///Contains the element of address Line 6
    /// </summary> 
    public static final String ADDRESS_LINE6 = "addressLine6";
    /// <summary>
    ///Contains the element of address Line 7
    /// </summary> 
    public static final String ADDRESS_LINE7 = "addressLine7";
    /// <summary>
    ///Contains the element of address Line 8
    /// </summary> 
    public static final String ADDRESS_LINE8 = "addressLine8";
    /// <summary>
    ///Contains the element of address Line 9
    /// </summary> 
    public static final String ADDRESS_LINE9 = "addressLine9";
    /// <summary>
    ///Contains the element of address Line 5
    /// </summary> 
    public static final String ADDRESS_LINE5 = "addressLine5";
    /// <summary>
    ///Contains the element of country code
    /// </summary> 
    public static final String COUNTRY_CODE = "countryCode";
    /// <summary>
    ///Contains the element of formatInd
    /// </summary> 
    public static final String FORMAT_IND = "formatInd";
    /// <summary>
    ///Contains the element of location
    /// </summary> 
    public static final String LOCATION = "location";
    
    /**
     * This is a URI, not a tag. It ends with a slash, so a path appended to it needs no leading
     * slash. For example, appending x gives the value followed directly by x.
     */
    public static final String MERCHANDISE_DOMAIN = "http://ecom.airline.example/data/merchandise/";
    
    
    /// <summary>
    ///Contains the element of the US street address
    /// </summary> 
    public static final String STREET_US_ADDRESS = "streetUSAddress";
    /// <summary>
    ///Contains the element of the US city
    /// </summary> 
    public static final String CITY_US_ADDRESS = "cityUSAddress";
    /// <summary>
    ///Contains the element of the US state
    /// </summary> 
    public static final String STATE_US_ADDRESS = "stateUSAddress";
    /// <summary>
    ///Contains the element of the US zip code
    /// </summary> 
    public static final String ZIPCODE_US_ADDRESS = "zipCodeUSAddress";
    
    public static final String REFERENCE_NUMBER = "referenceNumber";
    
    public static final String RESPONSE_TYPE  = "responseType";
    
    /**
     * The value casing differs from the constant name. Names are case sensitive, so keep it as
     * written.
     */
    public static final String SKY_MILES_NUMBER = "skymilesNumber";
    
    public static final String PURCHASED_PRODUCTS = "purchasedProducts";
    
    /// <summary>
    /// Tag for contact info declined
    /// </summary>
    
    public static final String CONTACT_INFO_DECLINED = "contactInfoDeclined";

    public static final String FLAG_GDPR = "flagGDPR";

    /// <summary>
    /// Tag for Request Info
    /// </summary>
    public static final String INFO_REQUEST = "infoRequest";
    
    /// <summary>
    /// Tag for OCI request
    /// </summary>
    public static final String OCI_REQUEST = "ociRequest";
    
    /// <summary>
    /// Tag for travel info provided
    /// </summary>
    public static final String TRAVEL_INFO_PROVIDED = "travelInfoProvided";
    
    /// <summary>
    /// Tag for manage FF request
    /// </summary>
    public static final String MANAGE_FF_REQUEST = "manageFFRequest";
    
    /// <summary>
    /// Tag for manage profile request
    /// </summary>
    public static final String MANAGE_PROFILE_REQUEST = "manageProfileRequest";
    
    /// <summary>
    /// Tag for action
    /// </summary>
    public static final String ACTION = "action";
    
    /**
     * A separate key from ACTION, so both can appear in one request.
     */
    public static final String ACTION_CODE = "actionCode";
    
    public static final String FREQUENT_FLYER_NUMBER = "frequentFlyerNumber";
    
    public static final String FREQUENT_FLYER_LINE_NUMBER = "frequentFlyerLineNumber";
    
    public static final String PASSENGER_NUMBER = "passengerNumber";
    
    public static final String MY_DELTA_RECEIPTS_REQUEST = "myDeltaReceiptsRequest";
    
    public static final String MY_DELTA_DETAILED_RECEIPT_REQUEST="myDeltaDetailedReceiptRequest";
    
    /**
     * All lowercase, as the constant name says, unlike the camel-case values around it. Keep the
     * casing as written.
     */
    public static final String LOWER_FORM_OF_PAYMENT = "formofpayment";
    
    public static final String PURCHASE_UPGRADE_REQUEST="purchaseUpgradeRequest";

    public static final String ADD_EMAIL_REQUEST = "addEmailRequest";
    
    public static final String RETRIEVE_UPGRADE_ELIGIBILITY_REQUEST="retrieveUpgradeEligibilityRequest";
    
    public static final String RETRIEVE_TRAVEL_DOCUMENTS_REQUEST = "retrieveTravelDocumentsRequest";
    
    public static final String RETRIEVE_PELTANIA_ELIGIBILITY_REQUEST = "retrievePeltaNiaEligibilityRequest";
    
    public static final String RETRIEVE_BAGGAGE_INFO_REQUEST = "retrieveBaggageInfoRequest";
    
    public static final String PROCESS_BAGGAGE_REQUEST = "processBaggageRequest";
    
    public static final String UPDATE_EMAIL_REQUEST = "updateEmailRequest";
    
    public static final String UPDATE_FOP_REQUEST = "updateFOPRequest";
    
    public static final String ADD_FOP_REQUEST = "addFOPRequest";
    
    public static final String UPDATE_ADDRESS_REQUEST = "updateAddressRequest";
    
    public static final String ADD_ADDRESS_REQUEST = "addAddressRequest";
    
    public static final String ADD_PHONE_REQUEST = "addPhoneRequest";
    
    public static final String UPDATE_PHONE_REQUEST = "updatePhoneRequest";

    public static final String ADD_TRAVEL_DOCUMENTS_REQUEST = "addTravelDocumentsRequest";
    
    public static final String ADD_EMERGENCY_CONTACTS_REQUEST = "addEmergencyContactsRequest";
    
    public static final String UPDATE_EMERGENCY_CONTACT_INFO_REQUEST = "updateEmergencyContactInfoRequest";
    
    /**
     * Same value as ID. Both produce the key id, and changing one does not change the other.
     */
    public static final String SKYMILES_ID = "id";
    
    public static final String ALIAS = "alias";
    
    /**
     * Shares its value with SKYMILES_ID. A map keyed by both would hold only one entry.
     */
    public static final String ID = "id";
    
    // SSR
    public static final String RETRIEVE_PNR_REQUEST = "retrievePnrRequest";
    
    /**
     * The value writes Ssr in mixed case while MANAGE_SSR_REQUEST writes SSR in capitals. Each
     * must stay as written.
     */
    public static final String ADD_SSR = "addSsr";
    
    public static final String DELETE_SSR = "deleteSsr";
    /**
     * Same mixed-case Ssr form as ADD_SSR and DELETE_SSR.
     */
    public static final String EDIT_SSR = "editSsr";
    
    /**
     * Capital SSR here, unlike the addSsr, deleteSsr and editSsr values.
     */
    public static final String MANAGE_SSR_REQUEST = "manageSSRRequest";

    /**
     * The constant name abbreviates while the value spells out SpecialNeeds, so search by value
     * when tracing requests.
     */
    public static final String ADD_SPEC_REQ_NEEDS = "addSpecialNeedsRequest";
    
    /**
     * Paired with ADD_SPEC_REQ_NEEDS, with the same naming difference between constant and value.
     */
    public static final String DELETE_SPEC_REQ_NEEDS = "deleteSpecialNeedsRequest";
    
    /**
     * This is a URI, not a tag name. Names using the dom prefix need that prefix declared under
     * the XMLNS attribute name in the same XML document, or the document is not namespace-valid.
     */
    public static final String VALUE = "http://ecom.airline.example/domain";
    
    /**
     * A separate key from ISSUE_DATE. The two are not interchangeable.
     */
    public static final String DOCUMENT_ISSUE_DATE = "documentIssueDate";

    public static final String WEATHER_INFO_REQUEST = "weatherInfoRequest";
    
    /**
     * Plain issueDate, distinct from documentIssueDate.
     */
    public static final String ISSUE_DATE = "issueDate";

    public static final String EFFECTIVE_DATE = "effectiveDate";
    
    public static final String EMAIL_RECEIPT_REQUEST = "emailReceiptRequest";
    
    /**
     * A charset name rather than a tag, written in the form Java charset lookups accept.
     */
    public static final String DOCUMENT_ENCODING = "UTF-8";
   
    public static final String DEVICE_NAME = "deviceName";
    
    public static final String DEVICE_TYPE = "deviceType";
    
    public static final String APPLICATION_VERSION = "applicationVersion";
    
    public static final String OS_NAME = "osName";
    
    public static final String OS_VERSION = "osVersion";
    
    /**
     * The value uses the digit 4, not a spelled-out word.
     */
    public static final String LAST_FOUR_DIGITS  = "last4Digits";
    
    public static final String CURRENCY = "currency";
    
    public static final String SPECIAL_NEEDS = "specialNeeds";
    
    public static final String IS_PRIMARY_ADDRESS = "isPrimaryAddress";
    
    /**
     * Unprefixed counterpart to the dom-prefixed last name number; a different key, not an alias.
     */
    public static final String PASSENGER_LAST_NAME_NUMBER = "passengerLastNameNumber";

    /**
     * Pairs with PASSENGER_LAST_NAME_NUMBER. The first and last numbers are separate keys.
     */
    public static final String PASSENGER_FIRST_NAME_NUMBER = "passengerFirstNameNumber";
    
    /**
     * Plural list name. ADDRESS is the singular form and a different key.
     */
    public static final String ADDRESSES = "addresses";
    
    public static final String PHONE = "phone";
    
    public static final String ADDRESS = "address";
    
    public static final String PASSENGER_CONTACT_REQUEST_DATAS = "passengerContactRequestDatas";
    
    public static final String PASSENGER_TRAVEL_DOCUMENT_REQUEST_DATAS = "passengerTravelDocumentRequestDatas";
    
    	
    /**
     * Distinct from COUNTRY_CODE and COUNTRY_CD. The three keys are not interchangeable.
     */
    public static final String COUNTRY = "country";
    

    public static final String TRIP_EXTRAS_REQUEST = "tripExtrasRequest";
    
    public static final String CC_NUMBER = "ccNumber";
    
    /**
     * The expiry year and month are sent as two separate keys.
     */
    public static final String CC_EXP_YEAR = "ccExpYear";
    
    		
    /**
     * Month counterpart to CC_EXP_YEAR.
     */
    public static final String CC_EXP_MONTH = "ccExpMonth";
    
    public static final String CC_FIRST_NAME = "ccFirstName";
    
    public static final String CC_LAST_NAME = "ccLastName";
    
    public static final String CC_TYPE = "ccType";
    
    /**
     * A generic key, unlike the CC_FIRST_NAME and CC_LAST_NAME pair.
     */
    public static final String NAME = "name";
    
    public static final String BILLING_ADDRESS_ID = "billingAddressId";
    
	/// <summary>
	///   The Tag to specify the geo location.
	/// </summary>
	public static final String GEO_LOCATION = "geoLocation";

	/**
	 * A separate key from IS_PRIMARY_ADDRESS. Setting one does not set the other.
	 */
	public static final String PRIMARY_ADDRESS_INDICATOR = "primaryAddressIndicator";

	public static final String PREFERRED_INDICATOR = "preferredIndicator";
}

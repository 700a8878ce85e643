/*
 * Holds the result of the purchase call: Gson fills each @Expose field from the response JSON, and
 * @SerializedName ties a Java field to a response key with a different name. Screens read the
 * result through getters, and it moves between Android components as a Parcelable. writeToParcel
 * writes every field in a fixed sequence, and the Parcel constructor reads them back in that same
 * sequence, so the two must change together. Nested objects use their own Parcelable code,
 * booleans travel as single bytes, and lists travel as typed lists. The only field without @Expose
 * is also the only one with a setter, so it is set in code rather than taken from JSON.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse;

import com.cynorix.mobile.android.booking.legacy.checkout.services.model.purchaseallresponse.AmexCompanionBanner;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.purchaseallresponse.PartialSeatAdvisoryMessage;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.purchaseallresponse.TripProtectionAdvisoryMessage;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.purchaseallresponse.UpgradeCertificateSummary;
import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.Link;
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.uikit.banners.marketing.model.MarketingBannerContentDetail;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TripTotalForAllPaxResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import javax.annotation.Nullable;

public class PurchaseAllResponse implements Parcelable, ProguardJsonMappable {

	/**
	 * The Android framework finds this static field by name to rebuild instances from a Parcel.
	 * createFromParcel hands off to the Parcel constructor, and newArray only allocates an array,
	 * so size 3 gives three null slots.
	 */
	public static final Parcelable.Creator<PurchaseAllResponse> CREATOR = new Parcelable.Creator<PurchaseAllResponse>() {
		@Override
		public PurchaseAllResponse createFromParcel(Parcel source) {
			return new PurchaseAllResponse(source);
		}

		@Override
		public PurchaseAllResponse[] newArray(int size) {
			return new PurchaseAllResponse[size];
		}
	};
	@Expose
	private boolean zenroTraNonCompliance;

	@Expose
	private boolean purchasedWithAmexTemporaryCard;

	/**
	 * The response key is advisoryMsg. The Java field can be renamed freely, but changing the key
	 * string stops Gson from filling this field.
	 */
	@Expose
	@SerializedName("advisoryMsg")
	private PurchaseAllAdvisoryMessage advisoryMessage;

	@Expose
	private String recordLocator;
	@Expose
	private String requestUpgrade;
	@Expose
	private String purchaseType;
	@Expose
	private String queuePnr;
	@Expose
	private String customerFirstName;
	@Expose
	private String customerLastName;
	@Expose
	private String customerFullName;
	@Expose
	private String customerMiddleName;
	@Expose
	private String customerEmailAddress;
	@Expose
	private String customerSkymilesBalance;
	@Expose
	private String paymentRefId;
	@Expose
	private String loggedInSkymilesNumber;
	@Expose
	private String loggedInMembershipLevel;
	@Expose
	@SerializedName("afopType")
	private String alternateFopType;
	@Expose
	@SerializedName("tcktNumber")
	private String ticketNumber;
	@Expose
	@SerializedName("tcktIssueDate")
	private String ticketIssueDate;
	@Expose
	private String shopType;
	@Expose
	private String payload;
	@Expose
	private TripSummary tripSummary;
	/**
	 * Gson fills this only when the key string matches the response key exactly, letter for
	 * letter.
	 */
	@Expose
	@SerializedName("viewRecieptDetails")
	private ReceiptDetails receiptDetails;

	@Expose
	private Link fareRuleUrl;

	/**
	 * Null when the response has no error block, because Gson leaves absent object fields null.
	 * Callers of getCheckoutErrorInfo must check for null before using it.
	 */
	@Expose
	@Nullable
	private CheckoutErrorInfo checkoutErrorInfo;

	@Expose
	private AnalyticData analyticData;

	@Expose
	private ConfirmationPaymentSummary confirmationPaymentSummary;

	@Expose
	@SerializedName("tripTotalForAllPaxRS")
	private TripTotalForAllPaxResponseModel tripTotalForAllPaxResponseModel;

	@Expose
	private BaggageResponse baggageResponse;

	@Expose
	private PurchaseAllSeats purchaseAllSeats;

	@Expose
	private boolean businessSynced;

	/**
	 * Bound to a differently named response key. Because it is a primitive, a response without
	 * that key leaves it false.
	 */
	@Expose
	@SerializedName("fcEnrollmentEligible")
	private boolean joinSkyMilesEligible;

	@Expose
	private String totalMiles;

	@Expose
	private String phoneNumber;

	@Expose
	private String edpCompanyName;

	@Expose
	@SerializedName("edpApplied")
	private boolean edpApplied;

	@Expose
	private PurchaseAllReshop reshop;

	@Expose
	private List<PurchaseAllInsuranceOrderModel> insurancePurchaseOrderList;

	@Expose
	private String expenseToolCode;

	@Expose
	private MarketingBannerContentDetail contentDetail;
	private String amexFabContentKey;
	@Expose
	private boolean showCongratulationsBanner;

	/**
	 * The key ecreditIndicator feeds this field, and isECreditsApplied returns it.
	 */
	@Expose
	@SerializedName("ecreditIndicator")
	private boolean eCreditsApplied;

	/**
	 * The key insurancePurchased feeds this flag. isInsurancePurchased does not return this flag
	 * alone; it combines it with purchaseInsuranceIndicator.
	 */
	@Expose
	@SerializedName("insurancePurchased")
	private boolean insuranceCheckoutCallSucceeded;

	@Expose
	private boolean purchaseInsuranceIndicator;

	/** Whether the confirmation shows the purchase disclaimer. */
	@Expose
	private boolean showDisclaimerContent;

	/** Whether certificates (eCerts) and gift cards paid part of the purchase, beside eCredits. */
	@Expose
	private boolean certificatesApplied;

	@Expose
	private boolean giftCardsApplied;

	/** The upgrade certificates applied to the trip's flights; absent when none. */
	@Expose
	private UpgradeCertificateSummary upgradeCertificateSummary;

	/** The Amex companion certificate banner the confirmation shows; absent when none. */
	@Expose
	private AmexCompanionBanner amexCompanionBanner;

	/** Set when only some of the chosen seats could be assigned; the notice then says which. */
	@Expose
	private boolean partialSeatErrorIndicator;
	/**
	 * Null when the response omits it. Nothing in this class links it to
	 * partialSeatErrorIndicator, so callers check each one on its own.
	 */
	@Expose
	private PartialSeatAdvisoryMessage partialSeatAdvisoryMessage;

	/** The advisories shown when the trip protection could not be bought; null when none. */
	@Expose
	private List<TripProtectionAdvisoryMessage> advisoryMessages;

	/**
	 * Leaves every object field null and every flag false. A Gson instance can build the object
	 * this way and then set fields from JSON.
	 */
	public PurchaseAllResponse() {
	}

	/**
	 * A Parcel carries no field names, so the reads must follow writeToParcel exactly. One swapped
	 * or missing read shifts every later value, for example reading string data where a single
	 * byte was written.
	 */
	protected PurchaseAllResponse(Parcel in) {
		// writeToParcel writes 1 for true and 0 for false, and any nonzero byte reads back as
		// true.
		this.zenroTraNonCompliance = in.readByte() != 0;
		this.purchasedWithAmexTemporaryCard = in.readByte() != 0;
		// readParcelable uses the given class loader to resolve the class name stored in the
		// stream. A null written by writeParcelable reads back as null.
		this.advisoryMessage = in.readParcelable(PurchaseAllAdvisoryMessage.class.getClassLoader());
		this.recordLocator = in.readString();
		this.requestUpgrade = in.readString();
		this.purchaseType = in.readString();
		this.queuePnr = in.readString();
		this.customerFirstName = in.readString();
		this.customerLastName = in.readString();
		this.customerFullName = in.readString();
		this.customerMiddleName = in.readString();
		this.customerEmailAddress = in.readString();
		this.customerSkymilesBalance = in.readString();
		this.paymentRefId = in.readString();
		this.loggedInSkymilesNumber = in.readString();
		this.loggedInMembershipLevel = in.readString();
		this.alternateFopType = in.readString();
		this.ticketNumber = in.readString();
		this.ticketIssueDate = in.readString();
		this.shopType = in.readString();
		this.payload = in.readString();
		this.tripSummary = in.readParcelable(TripSummary.class.getClassLoader());
		this.receiptDetails = in.readParcelable(ReceiptDetails.class.getClassLoader());
		this.fareRuleUrl = in.readParcelable(Link.class.getClassLoader());
		this.checkoutErrorInfo = in.readParcelable(CheckoutErrorInfo.class.getClassLoader());
		this.analyticData = in.readParcelable(AnalyticData.class.getClassLoader());
		this.confirmationPaymentSummary = in.readParcelable(ConfirmationPaymentSummary.class.getClassLoader());
		this.tripTotalForAllPaxResponseModel = in.readParcelable(TripTotalForAllPaxResponseModel.class.getClassLoader());
		this.baggageResponse = in.readParcelable(BaggageResponse.class.getClassLoader());
		this.purchaseAllSeats = in.readParcelable(PurchaseAllSeats.class.getClassLoader());
		this.businessSynced = in.readByte() != 0;
		this.joinSkyMilesEligible = in.readByte() != 0;
		this.totalMiles = in.readString();
		this.phoneNumber = in.readString();
		this.edpCompanyName = in.readString();
		this.edpApplied = in.readByte() != 0;
		this.reshop = in.readParcelable(PurchaseAllReshop.class.getClassLoader());
		// createTypedArrayList rebuilds each element with the given CREATOR. A list written as
		// null comes back null, and an empty list comes back as an empty list.
		this.insurancePurchaseOrderList = in.createTypedArrayList(PurchaseAllInsuranceOrderModel.CREATOR);
		this.expenseToolCode = in.readString();
		this.contentDetail = in.readParcelable(MarketingBannerContentDetail.class.getClassLoader());
		this.amexFabContentKey = in.readString();
		this.showCongratulationsBanner = in.readByte() != 0;
		this.eCreditsApplied = in.readByte() != 0;
		this.insuranceCheckoutCallSucceeded = in.readByte() != 0;
		this.purchaseInsuranceIndicator = in.readByte() != 0;
		this.showDisclaimerContent = in.readByte() != 0;
		this.certificatesApplied = in.readByte() != 0;
		this.giftCardsApplied = in.readByte() != 0;
		this.upgradeCertificateSummary = in.readParcelable(UpgradeCertificateSummary.class.getClassLoader());
		this.amexCompanionBanner = in.readParcelable(AmexCompanionBanner.class.getClassLoader());
		this.partialSeatErrorIndicator = in.readByte() != 0;
		this.partialSeatAdvisoryMessage = in.readParcelable(PartialSeatAdvisoryMessage.class.getClassLoader());
		this.advisoryMessages = in.createTypedArrayList(TripProtectionAdvisoryMessage.CREATOR);
	}

	public
	@Nullable
	CheckoutErrorInfo getCheckoutErrorInfo() {
		return checkoutErrorInfo;
	}

	public BaggageResponse getBaggageResponse() {
		return baggageResponse;
	}

	public ConfirmationPaymentSummary getConfirmationPaymentSummary() {
		return confirmationPaymentSummary;
	}

	public String getExpenseToolCode() {
		return expenseToolCode;
	}

	public String getRecordLocator() {
		return recordLocator;
	}

	public String getTicketNumber() {
		return ticketNumber;
	}

	public AnalyticData getAnalyticData() {
		return analyticData;
	}

	public PurchaseAllSeats getPurchaseAllSeats() {
		return purchaseAllSeats;
	}

	public String getCustomerEmailAddress() {
		return customerEmailAddress;
	}

	public String getTotalMiles() {
		return totalMiles;
	}

	public boolean isJoinSkyMilesEligible() {
		return joinSkyMilesEligible;
	}

	public String getEdpCompanyName() {
		return edpCompanyName;
	}

	public boolean isEdpApplied() {
		return edpApplied;
	}

	public String getCustomerFirstName() {
		return customerFirstName;
	}

	public String getCustomerLastName() {
		return customerLastName;
	}

	public PurchaseAllReshop getReshop() {
		return reshop;
	}

	public TripTotalForAllPaxResponseModel getTripTotalForAllPaxResponseModel() {
		return tripTotalForAllPaxResponseModel;
	}

	public TripSummary getTripSummary() {
		return tripSummary;
	}

	public List<PurchaseAllInsuranceOrderModel> getInsurancePurchaseOrderList() {
		return insurancePurchaseOrderList;
	}

	public boolean isBusinessSynced() {
		return businessSynced;
	}

	public MarketingBannerContentDetail getContentDetail() {
		return contentDetail;
	}

	public boolean isZenroTraNonCompliance() {
		return zenroTraNonCompliance;
	}

	public boolean isPurchasedWithAmexTemporaryCard() {
		return purchasedWithAmexTemporaryCard;
	}

	public PurchaseAllAdvisoryMessage getAdvisoryMessage() {
		return advisoryMessage;
	}

	public String getAmexFabContentKey() {
		return amexFabContentKey;
	}

	/**
	 * The only mutator, and it changes this instance in place. The new key goes into the Parcel
	 * the next time writeToParcel runs.
	 */
	public void setAmexFabContentKey(String contentKey) {
		amexFabContentKey = contentKey;
	}

	public boolean isShowCongratulationsBanner() {
		return showCongratulationsBanner;
	}

	public boolean isECreditsApplied() {
		return eCreditsApplied;
	}

	public boolean isShowDisclaimerContent() {
		return showDisclaimerContent;
	}

	public boolean isCertificatesApplied() {
		return certificatesApplied;
	}

	public boolean isGiftCardsApplied() {
		return giftCardsApplied;
	}

	public UpgradeCertificateSummary getUpgradeCertificateSummary() {
		return upgradeCertificateSummary;
	}

	public AmexCompanionBanner getAmexCompanionBanner() {
		return amexCompanionBanner;
	}

	public boolean isPartialSeatErrorIndicator() {
		return partialSeatErrorIndicator;
	}

	public PartialSeatAdvisoryMessage getPartialSeatAdvisoryMessage() {
		return partialSeatAdvisoryMessage;
	}

	public List<TripProtectionAdvisoryMessage> getAdvisoryMessages() {
		return advisoryMessages;
	}

	public Link getFareRuleUrl() {
		return fareRuleUrl;
	}

	/**
	 * True only when both flags are set. A succeeded call with the indicator unset gives false,
	 * and so does the reverse.
	 */
	public boolean isInsurancePurchased() {
		return insuranceCheckoutCallSucceeded && purchaseInsuranceIndicator;
	}

	/**
	 * Returns the raw flag from the insurancePurchased key, without the indicator check that
	 * isInsurancePurchased adds.
	 */
	public boolean isInsuranceCheckoutCallSuccessful() {
		return insuranceCheckoutCallSucceeded;
	}

	public boolean isPurchaseInsuranceSelected() {
		return purchaseInsuranceIndicator;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	/**
	 * Returning 0 states that the parceled contents hold no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes every field, the unexposed content key included, in the sequence the Parcel
	 * constructor reads them. Adding a field means one write here and one read at the same
	 * position there.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte(this.zenroTraNonCompliance ? (byte) 1 : (byte) 0);
		dest.writeByte(this.purchasedWithAmexTemporaryCard ? (byte) 1 : (byte) 0);
		// writeParcelable stores the object's class name before its contents, or a null marker,
		// which is why the reader needs a class loader. The flags pass through unchanged to nested
		// objects.
		dest.writeParcelable(this.advisoryMessage, flags);
		dest.writeString(this.recordLocator);
		dest.writeString(this.requestUpgrade);
		dest.writeString(this.purchaseType);
		dest.writeString(this.queuePnr);
		dest.writeString(this.customerFirstName);
		dest.writeString(this.customerLastName);
		dest.writeString(this.customerFullName);
		dest.writeString(this.customerMiddleName);
		dest.writeString(this.customerEmailAddress);
		dest.writeString(this.customerSkymilesBalance);
		dest.writeString(this.paymentRefId);
		dest.writeString(this.loggedInSkymilesNumber);
		dest.writeString(this.loggedInMembershipLevel);
		dest.writeString(this.alternateFopType);
		dest.writeString(this.ticketNumber);
		dest.writeString(this.ticketIssueDate);
		dest.writeString(this.shopType);
		dest.writeString(this.payload);
		dest.writeParcelable(this.tripSummary, flags);
		dest.writeParcelable(this.receiptDetails, flags);
		dest.writeParcelable(this.fareRuleUrl, flags);
		dest.writeParcelable(this.checkoutErrorInfo, flags);
		dest.writeParcelable(this.analyticData, flags);
		dest.writeParcelable(this.confirmationPaymentSummary, flags);
		dest.writeParcelable(this.tripTotalForAllPaxResponseModel, flags);
		dest.writeParcelable(this.baggageResponse, flags);
		dest.writeParcelable(this.purchaseAllSeats, flags);
		dest.writeByte(this.businessSynced ? (byte) 1 : (byte) 0);
		dest.writeByte(this.joinSkyMilesEligible ? (byte) 1 : (byte) 0);
		dest.writeString(this.totalMiles);
		dest.writeString(this.phoneNumber);
		dest.writeString(this.edpCompanyName);
		dest.writeByte(this.edpApplied ? (byte) 1 : (byte) 0);
		dest.writeParcelable(this.reshop, flags);
		// writeTypedList writes the element count and then each element through its own
		// writeToParcel. A null list is written as a marker that createTypedArrayList turns back
		// into null.
		dest.writeTypedList(this.insurancePurchaseOrderList);
		dest.writeString(this.expenseToolCode);
		dest.writeParcelable(this.contentDetail, flags);
		dest.writeString(this.amexFabContentKey);
		dest.writeByte(this.showCongratulationsBanner ? (byte) 1 : (byte) 0);
		dest.writeByte(this.eCreditsApplied ? (byte) 1 : (byte) 0);
		dest.writeByte(this.insuranceCheckoutCallSucceeded ? (byte) 1 : (byte) 0);
		dest.writeByte(this.purchaseInsuranceIndicator ? (byte) 1 : (byte) 0);
		dest.writeByte(this.showDisclaimerContent ? (byte) 1 : (byte) 0);
		dest.writeByte(this.certificatesApplied ? (byte) 1 : (byte) 0);
		dest.writeByte(this.giftCardsApplied ? (byte) 1 : (byte) 0);
		dest.writeParcelable(this.upgradeCertificateSummary, flags);
		dest.writeParcelable(this.amexCompanionBanner, flags);
		dest.writeByte(this.partialSeatErrorIndicator ? (byte) 1 : (byte) 0);
		dest.writeParcelable(this.partialSeatAdvisoryMessage, flags);
		dest.writeTypedList(this.advisoryMessages);
	}

}

/*
 * Common base for booked travel products: Gson fills the @Expose fields, including a nested Price
 * and a list of users, and getters derive display text from them. getName adds a suffix supplied
 * by subclasses, the date getters parse the stored yyyy-MM-dd'T'HH:mm:ss strings and format them
 * through DateFormatter, and Price turns amounts into currency-labelled text. The class is also
 * Parcelable: it writes a fixed subset of fields in one order, and the Parcel constructor must
 * read them back in that same order.
 */
package com.cynorix.mobile.services.bean.itineraries;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import formatting.CurrencyFormatter;
import com.cynorix.mobile.util.serialization.adapters.DomainTypeAdapterFactory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.lang3.StringUtils;

public class BaseProduct implements Parcelable {

	@Expose
	private String id;
	/**
	 * Starts as an empty Price, so the price getters have an object to read when JSON omits price;
	 * they then return null.
	 */
	@Expose
	protected Price price = new Price();
	@Expose
	private String confirmationNum;
	@Expose
	@JsonAdapter(DomainTypeAdapterFactory.class)
	protected ArrayList<User> users;
	@Expose
	private String description;
	/**
	 * JSON "name" lands here, and getName prefers it over the name set in code.
	 */
	@SerializedName("name")
	@Expose
	private String parsedName;
	@Expose
	private String category;
	@Expose
	private String type;
	@Expose
	private int seqNum;
	@Expose
	private Vendor vendor;
	@Expose
	private String creationDate;
	@Expose
	protected String startTime;
	@Expose
	protected String endTime;
	@Expose
	private String termsAndConditions;
	@Expose
	private String imageURL;
	/**
	 * Set only in code. None of these is read from JSON, and fare is also left out of the Parcel.
	 * name is transient because JSON "name" is parsedName's (Gson refuses two fields of one name).
	 */
	private transient String name;
	private String vendorID;
	private String cityName;
	private TotalFare fare;

	public BaseProduct() {
	}

	public String getAmountToPayNow() {
		// Price's static accessors read the private fields of the price object; each returns null
		// when the JSON price lacked that amount.
		return Price.getAmountToPayNow(price);
	}

	public String getBaseRate() {
		return Price.getBaseRate(price);
	}

	/**
	 * Fixed text; no product data is consulted.
	 */
	public String getCancellationPolicies() {
		return "No cancellation policies found";
	}

	public String getCityName() {
		return cityName;
	}

	public String getConfirmationNum() {
		return confirmationNum;
	}

	public String getCreationDate() {
		return creationDate;
	}

	public String getCurrencyCode() {
		return Price.getCurrency(price);
	}

	/**
	 * Subclasses return text appended to the parsed name, such as Car's " Car Rental"; the base
	 * adds nothing.
	 */
	protected String getNameSuffix() {
		return "";
	}

	/**
	 * Gives "" unless both times are non-blank and both parse with the pattern; the range style
	 * value is passed to DateFormatter as is.
	 */
	String getDateRange(String startTime, String endTime) {
		String startDatePattern = "yyyy-MM-dd'T'HH:mm:ss";
		if (StringUtils.isNotBlank(startTime) && StringUtils.isNotBlank(endTime)) {
			Calendar startCal = DateFormatter.parseCalendar(startTime, startDatePattern);
			Calendar endCal = DateFormatter.parseCalendar(endTime, startDatePattern);
			if (startCal != null && endCal != null) {
				return DateFormatter.formatCalendarRangeUpperCase(startCal, endCal, 524308);
			}
		}
		return "";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getDescription() {
		return description;
	}

	public String getEndTime() {
		String dateFormat = "yyyy-MM-dd'T'HH:mm:ss";
		// Formats only the end time in a single-date style, whereas getReservedDates formats the
		// start and end pair as a range.
		return DateFormatter.formatCalendarWithStyle(DateFormatter.parseCalendar(endTime, dateFormat), 524310);
	}

	public TotalFare getFare() {
		return fare;
	}

	public String getImageURL() {
		return imageURL;
	}

	/**
	 * Final, so subclasses change only the suffix. Example: parsedName "Compact" in a Car gives
	 * "Compact Car Rental"; when parsedName is null, the name set in code is returned without a
	 * suffix.
	 */
	public final String getName() {
		if (parsedName != null) {
			return parsedName + getNameSuffix();
		}
		return name;
	}

	public String getPrice() {
		// Raw total text; getTotalPrice gives the currency-labelled form.
		return price.getTotal();
	}

	public String getReservedDates() {
		return getDateRange(startTime, endTime);
	}

	public String getReservedName() {
		// The first user in the list stands for the booking; with no users the result is null.
		if (users != null && !users.isEmpty()) {
			return users.get(0).getFullName();
		}
		return null;
	}

	public int getSeqNum() {
		return seqNum;
	}

	public String getStartTime() {
		String dateFormat = "yyyy-MM-dd'T'HH:mm:ss";
		return DateFormatter.formatCalendarWithStyle(DateFormatter.parseCalendar(startTime, dateFormat), 524310);
	}

	public String getSurcharge() {
		return Price.getSurcharge(price);
	}

	public String getTax() {
		return Price.getTax(price);
	}

	public String getTermsAndConditions() {
		return termsAndConditions;
	}

	public String getTotalPrice() {
		return price.getTotalPriceWithCurrency();
	}

	public String getType() {
		return type;
	}

	public Vendor getVendor() {
		return vendor;
	}

	public String getVendorID() {
		return vendorID;
	}

	public String getVendorPhoneNumber() {
		// Without a vendor, both phone getters return null.
		return vendor != null ? vendor.getPhoneNumber() : null;
	}

	public String getVendorSupportPhoneNumber() {
		return vendor != null ? vendor.getSupportPhoneNumber() : null;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setConfirmationNum(String confNum) {
		this.confirmationNum = confNum;
	}

	public void setCreationDate(String creationDateTime) {
		this.creationDate = creationDateTime;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFare(TotalFare fare) {
		this.fare = fare;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSeqNum(int seqNum) {
		this.seqNum = seqNum;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVendorID(String vendorID) {
		this.vendorID = vendorID;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here must match the Parcel constructor exactly, because Parcel values are read
		// back by position. price, users and vendor are not written either, so a product rebuilt
		// from a Parcel has an empty Price and null users and vendor.
		dest.writeString(this.id);
		dest.writeString(this.confirmationNum);
		dest.writeString(this.description);
		dest.writeString(this.parsedName);
		dest.writeString(this.name);
		dest.writeString(this.category);
		dest.writeString(this.type);
		dest.writeInt(this.seqNum);
		dest.writeString(this.vendorID);
		dest.writeString(this.creationDate);
		dest.writeString(this.startTime);
		dest.writeString(this.endTime);
		dest.writeString(this.termsAndConditions);
		dest.writeString(this.imageURL);
		dest.writeString(this.cityName);
	}

	protected BaseProduct(Parcel in) {
		this.id = in.readString();
		this.confirmationNum = in.readString();
		this.description = in.readString();
		this.parsedName = in.readString();
		this.name = in.readString();
		this.category = in.readString();
		this.type = in.readString();
		this.seqNum = in.readInt();
		this.vendorID = in.readString();
		this.creationDate = in.readString();
		this.startTime = in.readString();
		this.endTime = in.readString();
		this.termsAndConditions = in.readString();
		this.imageURL = in.readString();
		this.cityName = in.readString();
	}

	public static final Parcelable.Creator<BaseProduct> CREATOR = new Parcelable.Creator<BaseProduct>() {
		@Override
		public BaseProduct createFromParcel(Parcel source) {
			return new BaseProduct(source);
		}

		@Override
		public BaseProduct[] newArray(int size) {
			return new BaseProduct[size];
		}
	};

	/**
	 * Amounts stay as the strings received; no arithmetic is done on them.
	 */
	protected static class Price {
		@Expose
		private String tax;
		@Expose
		private String total;
		@Expose
		private String discountAmt;
		@Expose
		private String baseRate;
		@Expose
		private String amountToPayNow;
		@Expose
		private String surcharge;
		@Expose
		private String currency;

		static String getAmountToPayNow(Price price) {
			return price.amountToPayNow;
		}

		static String getBaseRate(Price price) {
			return price.baseRate;
		}

		static String getCurrency(Price price) {
			return price.currency;
		}

		static String getSurcharge(Price price) {
			return price.surcharge;
		}

		static String getTax(Price price) {
			return price.tax;
		}

		public String getTotal() {
			return total;
		}

		private static String getAmount(String str, String currencySymbol) {
			// Builds symbol, amount, a space and the code; e.g. "120.00" with "USD" gives
			// CurrencyFormatter's symbol for USD followed by "120.00 USD". A blank amount gives
			// "".
			return StringUtils.isNotBlank(str) ? getCurSymbol(currencySymbol) + str + " " + currencySymbol : "";
		}

		private static String getCurSymbol(String currencyCode) {
			// A blank currency code gives an empty symbol without consulting CurrencyFormatter.
			return StringUtils.isNotBlank(currencyCode) ? CurrencyFormatter.getCurrencySymbol(currencyCode) : "";
		}

		public String getAmountToPayNowWithCurrency() {
			return getAmount(amountToPayNow, currency);
		}

		public String getBaseRateWithCurrency() {
			return getAmount(baseRate, currency);
		}

		public String getDiscountAmtWithCurrency() {
			return getAmount(discountAmt, currency);
		}

		public String getTaxWithCurrency() {
			return getAmount(tax, currency);
		}

		public String getTotalPriceWithCurrency() {
			return getAmount(total, currency);
		}
	}

	private static class User {
		@Expose
		private String firstName;
		@Expose
		private String lastName;

		public String getFullName() {
			// Joins first and last name with one space.
			return firstName + " " + lastName;
		}
	}
}

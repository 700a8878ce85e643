/*
 * Holds one money value both as numbers (amount, roundedAmount, decimalPrecision) and as
 * preformatted strings such as the code, symbol, numeric and fractional parts, all read-only
 * through getters. Several wrappers here nest it under the JSON key "currency", and it travels
 * through a Parcel in the order writeToParcel sets.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.triptotal;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class CurrencyModel implements Parcelable, ProguardJsonMappable {

	@Expose
	private String code;

	@Expose
	private String currencySymbol;

	@Expose
	private int decimalPrecision;

	@Expose
	private String formattedAmount;

	@Expose
	private String fractionalPart;

	@Expose
	private String numericPart;

	@Expose
	private double amount;

	@Expose
	private String formattedValue;

	@Expose
	private String formattedRoundedAmount;

	@Expose
	private double roundedAmount;

	/**
	 * The class declares no setters. An instance built with this constructor therefore keeps null
	 * strings, a precision of 0 and amounts of 0.0 unless something outside these methods fills
	 * the fields.
	 */
	public CurrencyModel() {

	}

	/**
	 * Must mirror writeToParcel field for field. Seven of the ten fields are strings, so a
	 * mismatch among them swaps text without any error.
	 */
	public CurrencyModel(Parcel in) {
		// Suppose numericPart and fractionalPart were written in one order and read in the other.
		// A value sent with parts "12" and "50" would then come back as "50" and "12". The int and
		// both doubles must also keep their slots, because a misplaced one shifts every later
		// read.
		code = in.readString();
		currencySymbol = in.readString();
		decimalPrecision = in.readInt();
		formattedAmount = in.readString();
		fractionalPart = in.readString();
		numericPart = in.readString();
		amount = in.readDouble();
		formattedValue = in.readString();
		formattedRoundedAmount = in.readString();
		roundedAmount = in.readDouble();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(code);
		dest.writeString(currencySymbol);
		dest.writeInt(decimalPrecision);
		dest.writeString(formattedAmount);
		dest.writeString(fractionalPart);
		dest.writeString(numericPart);
		dest.writeDouble(amount);
		dest.writeString(formattedValue);
		dest.writeString(formattedRoundedAmount);
		dest.writeDouble(roundedAmount);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getCode() {
		return code;
	}

	public String getCurrencySymbol() {
		return currencySymbol;
	}

	public int getDecimalPrecision() {
		return decimalPrecision;
	}

	public String getFormattedAmount() {
		return formattedAmount;
	}

	public String getFractionalPart() {
		return fractionalPart;
	}

	public String getNumericPart() {
		return numericPart;
	}

	public double getAmount() {
		return amount;
	}

	public String getFormattedValue() {
		return formattedValue;
	}

	public String getFormattedRoundedAmount() {
		return formattedRoundedAmount;
	}

	public double getRoundedAmount() {
		return roundedAmount;
	}

	public static final Creator<CurrencyModel> CREATOR = new Creator<CurrencyModel>() {

		@Override
		public CurrencyModel createFromParcel(Parcel in) {
			return new CurrencyModel(in);
		}

		@Override
		public CurrencyModel[] newArray(int size) {
			return new CurrencyModel[size];
		}
	};

}

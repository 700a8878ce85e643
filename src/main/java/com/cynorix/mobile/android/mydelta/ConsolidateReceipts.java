/*
 * Shows one payment's receipts as a list, under a header with a date, a summed total and a
 * currency. In onCreate the activity either draws the PaymentInfo held by ReceiptUtil straight
 * away, or, when the intent flag "comingFrom" is set, builds a receipts request from intent extras
 * and runs ReceiptSearchTask with progressHandler. That handler shows or dismisses the progress
 * dialog and then either draws the first receipt of the response or shows an error dialog that
 * finishes the activity. drawScreen adds one row per product and then one row per ticket. Flight,
 * car and hotel rows keep their identifiers as view tags and, when tapped, copy them into
 * UserSession shared data before opening ReceiptDetailsActivity.
 */
package com.cynorix.mobile.android.mydelta;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.analytics.AnalyticsFacade;

import component.AppComponentProvider;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.ResourceIds;
import com.cynorix.mobile.android.ViewIds;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.payment.PaymentInfo;
import formatting.CurrencyFormatter;
import com.cynorix.mobile.android.util.InputValidator;
import com.cynorix.mobile.services.bean.UserSession;
import com.cynorix.mobile.services.bean.errors.receipts.ReceiptsError;
import com.cynorix.mobile.services.bean.itineraries.BaseProduct;
import com.cynorix.mobile.services.bean.itineraries.Ticket;
import com.cynorix.mobile.services.bean.itineraries.TicketCoupon;
import com.cynorix.mobile.services.bean.itineraries.TotalFare;
import com.cynorix.mobile.services.bean.receipts.MyReceiptsDTO;
import com.cynorix.mobile.services.bean.receipts.MyReceiptsResponse;
import com.cynorix.mobile.services.bean.receipts.ReceiptUtil;
import com.cynorix.mobile.services.bean.receipts.ReceiptsDetailsRequestDTO;
import com.cynorix.mobile.services.util.HandlerMessenger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import display.FontApplier;

import resources.StringIds;

public class ConsolidateReceipts extends BaseActivity
{

	private FontApplier fontApplier;
	LinearLayout consolidateListLayout;
	/**
	 * Picks the search path over the direct draw. It also makes setReceiptItem use the intent's
	 * vendorID as the vendor cart id.
	 */
	private boolean comingFromMyTrips = false;
	/**
	 * These five values are filled only on the search path. On the direct path they stay null, so
	 * the row tags and the shared data written on click hold null for them.
	 */
	private String firstName = null;
	private String lastName = null;
	private String issueDate = null;
	private String vendorID = null;
	private String eticketNo = null;
	/**
	 * Taken once in onCreate. The error dialog uses this stored value, not the connection state at
	 * the time of the error.
	 */
	boolean isConnectedToInternet;
	private ReceiptsError receiptsError;
	private MyReceiptsResponse myReceiptsResponse;
	MyReceiptsDTO myReceiptsDTO;
	/**
	 * Set through the overridden setHasIOException and passed into each ReceiptsError built here.
	 */
	private boolean isHasIOException;
	private AnalyticsFacade analyticsFacade;

	/**
	 * Message codes: 101 shows the progress dialog, 100 dismisses it and reads the results, and
	 * 102 dismisses it and shows the error.
	 */
	private Handler progressHandler = new Handler() {
		// Runs on the thread that owns the handler. Codes other than 100, 101 and 102 go to the
		// default Handler behaviour.
		public void handleMessage(Message msg)
		{

			switch (msg.what)
			{
				case 101:
					showDialog();
					break;
				case 100:
					dismissDialog();
					handleMyReceiptsResults();
					break;

				case 102:
					// The progress dialog is closed and the error is shown once.
					dismissDialog();
					// The error must be rebuilt here before handleMyReceiptsResponseError runs,
					// because that method reads getReceiptsError and would otherwise see a stale
					// or null value.
					setReceiptsError(new ReceiptsError(ConsolidateReceipts.this, getMyReceiptsResponse(), isHasIOException()));
					handleMyReceiptsResponseError();
					break;

				default:
					super.handleMessage(msg);
					break;
			}
		}
	};

	/**
	 * Rebuilds the error state from the current response and the IO flag. Only the first entry of
	 * getMyReceipts is drawn when there is no error.
	 */
	protected void handleMyReceiptsResults()
	{
		setReceiptsError(new ReceiptsError(this, getMyReceiptsResponse(), isHasIOException()));
		if (!getReceiptsError().isHasError())
		{
			drawScreen(getMyReceiptsResponse().getMyReceipts().get(0));
		}
		else
		{
			handleMyReceiptsResponseError();
		}
	}

	/**
	 * Header views that get the regular font, both in onCreate and at the end of drawScreen.
	 */
	private static final int viewResourceIds[] = { ViewIds.header_support, ViewIds.extra_detail, ViewIds.header_label,
			ViewIds.header_title, ViewIds.header_date_top, ViewIds.header_date, ViewIds.header_subtitle,
			ViewIds.header_currency, ViewIds.amount_text, ViewIds.currency_amount };

	/**
	 * Applied to every inflated receipt row, and again to the whole window once all rows are
	 * attached.
	 */
	private static final int viewReceiptResultsResourceIds[] = { ViewIds.receipt_subtitle, ViewIds.destination,
			ViewIds.origin, ViewIds.receipt_title, ViewIds.receipt_tag, ViewIds.item_confirmation, ViewIds.extra_text,
			ViewIds.extra_text_alt, ViewIds.extra_text_third, ViewIds.header_currency, ViewIds.amount_text,
			ViewIds.currency_amount, ViewIds.header_title, ViewIds.bold_text, ViewIds.extra_detail,
			ViewIds.header_support, ViewIds.header_label };

	private static final int viewBoldResourceIds[] = { ViewIds.bold_text };

	@Override
	protected void applyTheme()
	{
		// Uses the default style from the app-wide theme manager for this screen.
		setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Read from the ReceiptUtil singleton before the branch, but used only on the direct-draw
		// path.
		PaymentInfo pmntResp = ReceiptUtil.getInstance().getReceipt();
		isConnectedToInternet = DeltaApplication.isConnectedToInternet();

		analyticsFacade = new AnalyticsFacade(getApplication());
		analyticsFacade.trackWalletPage("CONSOLIDATED RECEIPTS");

		fontApplier = new FontApplier(this);
		fontApplier.applyFonts(getWindow().getDecorView(), viewResourceIds);
		fontApplier.applyBoldFonts(getWindow().getDecorView(), viewBoldResourceIds);

		Intent intent = getIntent();
		// A missing extra defaults to false, which leads to the direct draw of pmntResp.
		comingFromMyTrips = intent.getBooleanExtra("comingFrom", false);
		if (comingFromMyTrips)
		{
			// Each getString returns null if its extra is absent, and that null then goes into the
			// request.
			firstName = getIntent().getExtras().getString("firstName");
			lastName = getIntent().getExtras().getString("lastName");
			issueDate = getIntent().getExtras().getString("issueDate");
			vendorID = getIntent().getExtras().getString("vendorID");
			eticketNo = getIntent().getExtras().getString("eticketNo");
			runReceiptsSearch();
		}
		else
		{
			drawScreen(pmntResp);
		}

	}

	/**
	 * Copies the five intent extras into a request DTO and starts the search task. Results are
	 * handled later through progressHandler.
	 */
	private void runReceiptsSearch()
	{
		ReceiptsDetailsRequestDTO receiptsDetailRD = new ReceiptsDetailsRequestDTO();
		receiptsDetailRD.setTicketDocNbr(eticketNo);
		receiptsDetailRD.setTripId(vendorID);
		receiptsDetailRD.setIssueDate(issueDate);
		receiptsDetailRD.setFirstName(firstName);
		receiptsDetailRD.setLastName(lastName);

		// Passed to the task together with the request, the UI handler and this activity.
		int callBackCode = 2061;
		Object param = receiptsDetailRD;
		Handler uiHandler = progressHandler;

		final ReceiptSearchTask receiptSearchTask = new ReceiptSearchTask();

		// Execute the task to retrieve receipt information.
		receiptSearchTask.execute(callBackCode, param, uiHandler, this);

	}

	public MyReceiptsResponse getMyReceiptsResponse()
	{
		return myReceiptsResponse;
	}

	public void setMyReceiptsResponse(MyReceiptsResponse myReceiptsResponse)
	{
		this.myReceiptsResponse = myReceiptsResponse;
	}

	public ReceiptsError getReceiptsError()
	{
		return receiptsError;
	}

	/**
	 * Overrides the base activity's setter. The flag becomes part of the next ReceiptsError
	 * created in this class.
	 */
	@Override
	public void setHasIOException(boolean hasIOException)
	{
		this.isHasIOException = hasIOException;
	}

	private boolean isHasIOException()
	{
		return this.isHasIOException;
	}

	public void setReceiptsError(ReceiptsError receiptsError)
	{
		this.receiptsError = receiptsError;
	}

	public void showDialog()
	{

		CustomProgress.show(ConsolidateReceipts.this, "Retrieving Receipts...", false);

	}

	public void dismissDialog()
	{
		CustomProgress.dismiss();
	}

	/**
	 * When the device was offline at creation, the fixed no-internet title and message replace the
	 * response error, and getReceiptsError is not read. The message is tracked under "wallet".
	 * Pressing OK dismisses the dialog and finishes the activity.
	 */
	private void handleMyReceiptsResponseError()
	{
		String errorPopupMessage = isConnectedToInternet ? getReceiptsError().getErrorMessage() : getString(StringIds.noInternetMessage);
		String errorTitle = isConnectedToInternet ? getReceiptsError().getErrorTitle() : getString(StringIds.noInternetTitle);

		analyticsFacade.trackErrorMessage("wallet", errorPopupMessage);

		TitleCaseAlertDialog.Builder poBuilder = new TitleCaseAlertDialog.Builder(this);
		poBuilder.setTitle(errorTitle)
				.setMessage(errorPopupMessage)
				.setPositiveButton(ResourceIds.okButtonId, (di, i) -> {
					DialogHelper.dismissAny(di);
					finish();
				});

		poBuilder.show();
	}

	/**
	 * Calls setContentView on every run, so a repeated call replaces the whole list instead of
	 * adding to it. Steps: header date, header total and currency, one row per product, one row
	 * per ticket, then fonts again for the whole window.
	 */
	void drawScreen(PaymentInfo pmntResp)
	{
		setContentView(LayoutIds.consolidate_receipts);

		consolidateListLayout = (LinearLayout)findViewById(ViewIds.consolidate_list);

		TextView headerDateTopTV = (TextView)findViewById(ViewIds.header_date_top);
		TextView headerDateTV = (TextView)findViewById(ViewIds.header_date);
		TextView headerCurrencyTV = (TextView)findViewById(ViewIds.header_currency);
		TextView amountTextTV = (TextView)findViewById(ViewIds.amount_text);
		TextView currencyAmountTV = (TextView)findViewById(ViewIds.currency_amount);

		// May be null. Both the summing step and the ticket loop check for that before iterating.
		List<Ticket> ticketList = pmntResp.getTickets();

		float totalAmount = 0;
		String totalCurrencyCode = null;
		TotalFare totalFareObj = pmntResp.getFare();
		ArrayList<BaseProduct> products = pmntResp.getProducts();
		// The header date is the first product's creation date. The payment issue date is used
		// when that date is null or there are no products. Both date views get the same text.
		if (!InputValidator.isEmpty(products))
		{
			if (products.get(0).getCreationDate() != null)
			{
				fontApplier.setFormattedText(headerDateTV, products.get(0).getCreationDate());
				fontApplier.setFormattedText(headerDateTopTV, products.get(0).getCreationDate());
			}
			else
			{
				fontApplier.setFormattedText(headerDateTV, pmntResp.getIssueDate());
				fontApplier.setFormattedText(headerDateTopTV, pmntResp.getIssueDate());
			}
		}
		else
		{
			fontApplier.setFormattedText(headerDateTV, pmntResp.getIssueDate());
			fontApplier.setFormattedText(headerDateTopTV, pmntResp.getIssueDate());
		}

		// Sum the total fares of all tickets and products
		if (!InputValidator.isEmpty(ticketList))
		{
			for (Ticket ticket : ticketList)
			{
				TotalFare fare = ticket.getFare();
				if (fare != null && fare.getTotalFare() != null)
				{
					// Float.parseFloat throws NumberFormatException for a non-numeric total, and
					// nothing here catches it. Example: ticket totals "100.50" and "20" plus a
					// product total "15.25" give 135.75.
					totalAmount += Float.parseFloat(fare.getTotalFare());
				}
			}
		}
		if (!InputValidator.isEmpty(products))
		{
			for (BaseProduct baseProduct : products)
			{
				TotalFare fare = baseProduct.getFare();
				if (fare != null)
				{
					if (fare.getTotalFare() != null)
					{
						totalAmount += Float.parseFloat(fare.getTotalFare());
					}
					// The first available currency code is used
					if (fare.getBaseCurrencyCode() != null && totalCurrencyCode == null)
					{
						totalCurrencyCode = fare.getBaseCurrencyCode();
					}
					// Within one product the base code is preferred. The total code is used only
					// when no code has been picked yet.
					if (totalCurrencyCode == null && fare.getTotalCurrencyCode() != null)
					{
						totalCurrencyCode = fare.getTotalCurrencyCode();
					}
				}
			}
		}
		// A payment-level fare always overrides the product-derived code, even when its base code
		// is null.
		if (totalFareObj != null)
		{
			totalCurrencyCode = totalFareObj.getBaseCurrencyCode();
		}
		// Two fixed decimals with no grouping: 7.5 becomes "7.50" and 1234.5 becomes "1234.50".
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		String formattedAmnt = decimalFormat.format(totalAmount);
		fontApplier.setFormattedText(amountTextTV, formattedAmnt);
		fontApplier.setFormattedText(headerCurrencyTV, totalCurrencyCode);
		// The symbol view is set only when the formatter knows the code. Otherwise it keeps its
		// layout text.
		if (CurrencyFormatter.getCurrencySymbol(totalCurrencyCode) != null)
		{
			fontApplier.setFormattedText(currencyAmountTV, CurrencyFormatter.getCurrencySymbol(totalCurrencyCode));
		}

		RelativeLayout receiptsRow;

		// Hides these two sections in the screen header.
		View hiddenDivider = findViewById(ViewIds.hidden_divider);
		hiddenDivider.setVisibility(View.GONE);
		View hiddenSection = findViewById(ViewIds.hidden_section);
		hiddenSection.setVisibility(View.GONE);

		// Setup the products list for rendering
		for (BaseProduct product : products != null ? products : new ArrayList<BaseProduct>())
		{
			String baseProdType = product.getType();
			String baseProdConfirmation = product.getConfirmationNum();
			float baseAmount = 0;

			if (product.getFare() != null)
			{
				// This overwrites the shared totalCurrencyCode for each product that has a fare.
				// Later product rows and every ticket row then show the last such product's base
				// code. Example: payment fare EUR and one product fare USD give USD on all rows.
				totalCurrencyCode = product.getFare().getBaseCurrencyCode();
				TotalFare fare = product.getFare();
				if (fare.getTotalFare() != null)
				{
					baseAmount = Float.parseFloat(fare.getTotalFare());
				}
			}

			String productAmount = decimalFormat.format(baseAmount);

			LayoutInflater inflater = (LayoutInflater)this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

			// Inflated without a parent and attached only by the addView call at the end of this
			// iteration.
			View newReceiptItem = inflater.inflate(LayoutIds.receipt_item, null);
			fontApplier.applyFonts(newReceiptItem, viewReceiptResultsResourceIds);

			TextView itemConfirmationTV = (TextView)newReceiptItem.findViewById(ViewIds.item_confirmation);
			TextView itemDateTV = (TextView)newReceiptItem.findViewById(ViewIds.item_date);
			TextView baseProdAmountTV = (TextView)newReceiptItem.findViewById(ViewIds.amount_text);
			TextView headerCurrenctTV = (TextView)newReceiptItem.findViewById(ViewIds.header_currency);
			TextView bseProdAmtCurrencyTV = (TextView)newReceiptItem.findViewById(ViewIds.currency_amount);
			ImageView iconImageView = (ImageView)newReceiptItem.findViewById(ViewIds.receipt_icon);

			// Hides each row's extra detail, hidden section and the origin and destination views,
			// which are used only by flight rows.
			View extraDetail = newReceiptItem.findViewById(ViewIds.extra_detail);
			extraDetail.setVisibility(View.GONE);
			View extraDetailAlt = newReceiptItem.findViewById(ViewIds.extra_detail_alt);
			extraDetailAlt.setVisibility(View.GONE);
			View hddnSectn = newReceiptItem.findViewById(ViewIds.hidden_section);
			hddnSectn.setVisibility(View.GONE);
			View originNew = newReceiptItem.findViewById(ViewIds.origin);
			originNew.setVisibility(View.GONE);
			View destinationNew = newReceiptItem.findViewById(ViewIds.destination);
			destinationNew.setVisibility(View.GONE);

			// Type codes are compared case-insensitively. A type that matches no branch keeps the
			// layout's default title, subtitle and tag. Only CAR and H/Hotel rows get an icon and
			// a click handler, through setReceiptItem.
			if (baseProdType != null && baseProdType.equalsIgnoreCase("SCM"))
			{
				setReceiptTexts(newReceiptItem, "Delta Air Lines - Sky Club Enrollment", "Delta Sky Club\u00AE", "DELTA RECEIPT");
			}
			else if (baseProdType != null && baseProdType.equalsIgnoreCase("EF"))
			{
				setReceiptTexts(newReceiptItem, "Special Service Requests", "EFEES", "DELTA RECEIPT");
			}
			else if (baseProdType != null && baseProdType.equalsIgnoreCase("S"))
			{
				setReceiptTexts(newReceiptItem, getString(ResourceIds.seats_label), "Seats", "DELTA RECEIPT");
			}
			else if (baseProdType != null && baseProdType.equalsIgnoreCase("SKY"))
			{
				setReceiptTexts(newReceiptItem, "Delta Air Lines - Buy Miles", "SkyMiles\u00AE", "DELTA RECEIPT");
			}
			else if (baseProdType != null && baseProdType.equalsIgnoreCase("BG"))
			{
				setReceiptTexts(newReceiptItem, "Delta Air Lines - Checked Baggage", "Baggage", "DELTA RECEIPT");
			}
			else if (baseProdType != null
					&& (baseProdType.equalsIgnoreCase("INS") || baseProdType.equalsIgnoreCase("INSURANCE")))
			{
				setReceiptTexts(newReceiptItem, "Trip Safe", "INSURANCE", "NON-DELTA RECEIPT");
			}
			else if (baseProdType != null
					&& (baseProdType.equalsIgnoreCase("WIFI") || baseProdType.equalsIgnoreCase("W")))
			{
				setReceiptTexts(newReceiptItem, "Delta Wi-Fi", "WIFI", "NON-DELTA RECEIPT");
			}
			else if (baseProdType != null && baseProdType.equalsIgnoreCase("CAR"))
			{
				setReceiptItem(products, product, baseProdConfirmation, newReceiptItem, iconImageView, "CAR", "car_icon_gray", "C");
			}
			else if (baseProdType != null && (baseProdType.equalsIgnoreCase("H") || baseProdType.equalsIgnoreCase("Hotel")))
			{
				setReceiptItem(products, product, baseProdConfirmation, newReceiptItem, iconImageView, "Hotel", "hotel_icon_gray", "H");
			}
			// Product dates go through setDateText. Ticket rows instead use setText with the
			// payment issue date.
			if (product.getCreationDate() != null)
			{
				fontApplier.setDateText(itemDateTV, product.getCreationDate());
			}
			fontApplier.setFormattedText(baseProdAmountTV, productAmount);
			fontApplier.setFormattedText(headerCurrenctTV, totalCurrencyCode);
			fontApplier.setText(itemConfirmationTV, baseProdConfirmation);
			if (CurrencyFormatter.getCurrencySymbol(totalCurrencyCode) != null)
			{
				fontApplier.setFormattedText(bseProdAmtCurrencyTV, CurrencyFormatter.getCurrencySymbol(totalCurrencyCode));
			}

			consolidateListLayout.addView(newReceiptItem);
		}

		// Render the flight receipts after the product receipts
		if (ticketList != null)
		{
			for (Ticket ticket : ticketList)
			{
				String ticketNum = null;
				String originTxt = null;
				String destinationTxt = null;

				// The ticket number comes from the first coupon. It is shown as the confirmation
				// and stored as the row's clicked-receipt tag.
				if (ticket.getTicketCoupons() != null && !ticket.getTicketCoupons().isEmpty())
				{
					// Ticket num to be used in the Flight receipt details
					ticketNum = ticket.getTicketCoupons().get(0).getTicketNumber();
				}

				List<TicketCoupon> ticketCouponsList = ticket.getTicketCoupons();
				if (ticketCouponsList != null && !ticketCouponsList.isEmpty() && ticketCouponsList.get(0) != null
						&& ticketCouponsList.get(0).getFlightReceipt() != null
						&& ticketCouponsList.get(0).getFlightReceipt().getOriginCode() != null)
				{
					originTxt = ticketCouponsList.get(0).getFlightReceipt().getOriginCode();
				}
				// Origin comes from the first coupon and destination from the last coupon that has
				// one. Example: coupons ATL→JFK and JFK→LHR show ATL and LHR.
				if (ticketCouponsList != null)
				{
					for (TicketCoupon couponVal : ticketCouponsList)
					{
						if (couponVal.getFlightReceipt() != null && couponVal.getFlightReceipt().getDestinationCode() != null)
						{
							// The last coupon with a destination provides the destination
							destinationTxt = couponVal.getFlightReceipt().getDestinationCode();
						}
					}
				}

				// Every ticket row shows the payment-level total fare, not the ticket's own fare.
				// Example: two tickets with a payment total of "300" show "300.00" twice; without
				// a payment fare each row shows "0.00".
				float baseFare = 0;
				if (totalFareObj != null && totalFareObj.getTotalFare() != null)
				{
					baseFare = Float.parseFloat(totalFareObj.getTotalFare());
				}
				String ticketAmount = decimalFormat.format(baseFare);

				LayoutInflater inflater = (LayoutInflater)this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
				View newReceiptItem = inflater.inflate(LayoutIds.receipt_item, null);
				fontApplier.applyFonts(newReceiptItem, viewReceiptResultsResourceIds);

				TextView itemConfirmationTV = (TextView)newReceiptItem.findViewById(ViewIds.item_confirmation);
				TextView itemDateTV = (TextView)newReceiptItem.findViewById(ViewIds.item_date);
				TextView baseProdAmountTV = (TextView)newReceiptItem.findViewById(ViewIds.amount_text);
				TextView headerCurrenctTV = (TextView)newReceiptItem.findViewById(ViewIds.header_currency);
				TextView bseProdAmtCurrencyTV = (TextView)newReceiptItem.findViewById(ViewIds.currency_amount);
				ImageView iconImageView = (ImageView)newReceiptItem.findViewById(ViewIds.receipt_icon);

				TextView originNew = (TextView)newReceiptItem.findViewById(ViewIds.origin);
				TextView destinationNew = (TextView)newReceiptItem.findViewById(ViewIds.destination);
				View extraDetail = newReceiptItem.findViewById(ViewIds.extra_detail);
				extraDetail.setVisibility(View.GONE);
				View extraDetailAlt = newReceiptItem.findViewById(ViewIds.extra_detail_alt);
				extraDetailAlt.setVisibility(View.GONE);
				hiddenSection = newReceiptItem.findViewById(ViewIds.hidden_section);
				hiddenSection.setVisibility(View.GONE);

				// Flight rows are tagged with type "F" and get no vendor cart id tag, so their
				// click does not write vendorCartId.
				receiptsRow = (RelativeLayout)newReceiptItem.findViewById(ViewIds.receipt_row);
				receiptsRow.setClickable(true);
				receiptsRow.setTag(ResourceIds.receiptClickedKey, ticketNum);
				receiptsRow.setTag(ResourceIds.receiptTypeKey, "F");
				receiptsRow.setTag(ResourceIds.issueDateKey, issueDate);
				receiptsRow.setTag(ResourceIds.firstNameKey, firstName);
				receiptsRow.setTag(ResourceIds.lastNameKey, lastName);

				// Reads the values back from the clicked view's tags, so each row passes its own
				// ticket number. The details activity gets them through UserSession shared data,
				// and its intent carries no extras.
				receiptsRow.setOnClickListener(v -> {
					String receiptClickedCRI = (String)v.getTag(ResourceIds.receiptClickedKey);
					String receiptTypeCRI = (String)v.getTag(ResourceIds.receiptTypeKey);
					String issueDateCRI = (String)v.getTag(ResourceIds.issueDateKey);
					String firstNameCRI = (String)v.getTag(ResourceIds.firstNameKey);
					String lastNameCRI = (String)v.getTag(ResourceIds.lastNameKey);

					UserSession.getInstance().getSharedData().put("receiptClicked", receiptClickedCRI);
					UserSession.getInstance().getSharedData().put("receiptType", receiptTypeCRI);
					UserSession.getInstance().getSharedData().put("issueDate", issueDateCRI);
					UserSession.getInstance().getSharedData().put("firstName", firstNameCRI);
					UserSession.getInstance().getSharedData().put("lastName", lastNameCRI);
					Intent i = new Intent(ConsolidateReceipts.this, ReceiptDetailsActivity.class);
					startActivity(i);
				});

				// Made visible without setting an image, so the row keeps the icon from its
				// layout.
				iconImageView.setVisibility(View.VISIBLE);

				if (originTxt != null)
				{
					fontApplier.setText(originNew, originTxt);
				}
				if (destinationTxt != null)
				{
					fontApplier.setText(destinationNew, destinationTxt);
				}
				setReceiptTexts(newReceiptItem, "Delta Air Lines", "AIR", "DELTA RECEIPT");
				if (pmntResp.getIssueDate() != null)
				{
					fontApplier.setText(itemDateTV, pmntResp.getIssueDate());
				}
				fontApplier.setFormattedText(baseProdAmountTV, ticketAmount);
				fontApplier.setFormattedText(headerCurrenctTV, totalCurrencyCode);
				fontApplier.setText(itemConfirmationTV, ticketNum);
				if (CurrencyFormatter.getCurrencySymbol(totalCurrencyCode) != null)
				{
					fontApplier.setFormattedText(bseProdAmtCurrencyTV, CurrencyFormatter.getCurrencySymbol(totalCurrencyCode));
				}

				consolidateListLayout.addView(newReceiptItem);
			}
		}

		// Runs after all rows are attached, so the header and every row get their fonts in one
		// final pass.
		fontApplier.applyFonts(getWindow().getDecorView(), viewReceiptResultsResourceIds);
		fontApplier.applyBoldFonts(getWindow().getDecorView(), viewBoldResourceIds);
	}

	/**
	 * Renders a non-Delta receipt row with its icon and makes the row open the receipt details.
	 */
	private void setReceiptItem(ArrayList<BaseProduct> products, BaseProduct product,
			String baseProdConfirmation, View newReceiptItem, ImageView iconImageView, String receiptTypeStr,
			String iconSrcName, String receiptType)
	{
		// The title is the product's own name, and the subtitle is the passed type label ("CAR" or
		// "Hotel").
		setReceiptTexts(newReceiptItem, product.getName(), receiptTypeStr, "NON-DELTA RECEIPT");
		// The icon is looked up by drawable name in the app package at run time.
		iconImageView.setImageDrawable(ContextCompat.getDrawable(ConsolidateReceipts.this,
				(getResources().getIdentifier(iconSrcName,
						"drawable", getPackageName()))));
		iconImageView.setVisibility(View.VISIBLE);

		RelativeLayout receiptsRow = (RelativeLayout)newReceiptItem.findViewById(ViewIds.receipt_row);
		receiptsRow.setClickable(true);
		String vendorCartId;
		// Always takes the vendor ID of the first product, whichever product this row belongs to.
		if (products != null && products.get(0) != null
				&& products.get(0).getVendorID() != null)
		{
			vendorCartId = products.get(0).getVendorID();
		}
		else
		{
			vendorCartId = null;
		}
		// On the search path the intent's vendorID replaces the value from the product list.
		if (comingFromMyTrips)
		{
			vendorCartId = vendorID;
		}
		// The receipt type tag is "C" for car and "H" for hotel. The click listener copies these
		// tags, plus the vendor cart id, into shared data.
		receiptsRow.setTag(ResourceIds.receiptClickedKey, baseProdConfirmation);
		receiptsRow.setTag(ResourceIds.vendorCartIdKey, vendorCartId);
		receiptsRow.setTag(ResourceIds.receiptTypeKey, receiptType);
		receiptsRow.setTag(ResourceIds.issueDateKey, issueDate);
		receiptsRow.setTag(ResourceIds.firstNameKey, firstName);
		receiptsRow.setTag(ResourceIds.lastNameKey, lastName);
		receiptsRow.setOnClickListener(v -> {
			String receiptClicked = (String)v.getTag(ResourceIds.receiptClickedKey);
			String receiptTypeStr1 = (String)v.getTag(ResourceIds.receiptTypeKey);
			String issueDateStr = (String)v.getTag(ResourceIds.issueDateKey);
			String firstNameStr = (String)v.getTag(ResourceIds.firstNameKey);
			String lastNameStr = (String)v.getTag(ResourceIds.lastNameKey);
			String vendorCart = (String)v.getTag(ResourceIds.vendorCartIdKey);

			UserSession.getInstance().getSharedData().put("vendorCartId", vendorCart);
			UserSession.getInstance().getSharedData().put("receiptClicked", receiptClicked);
			UserSession.getInstance().getSharedData().put("receiptType", receiptTypeStr1);
			UserSession.getInstance().getSharedData().put("issueDate", issueDateStr);
			UserSession.getInstance().getSharedData().put("firstName", firstNameStr);
			UserSession.getInstance().getSharedData().put("lastName", lastNameStr);
			Intent i = new Intent(ConsolidateReceipts.this, ReceiptDetailsActivity.class);
			startActivity(i);
		});
	}

	/**
	 * Sets the title, subtitle and tag text views of one inflated receipt row.
	 */
	private void setReceiptTexts(View receiptItemView, String receiptTitle, String receiptSubtitle,
			String receiptTag)
	{
		TextView receiptTitleTV = (TextView)receiptItemView.findViewById(ViewIds.receipt_title);
		TextView receiptSubtitleTV = (TextView)receiptItemView.findViewById(ViewIds.receipt_subtitle);
		TextView receiptTagTV = (TextView)receiptItemView.findViewById(ViewIds.receipt_tag);
		fontApplier.setText(receiptTitleTV, receiptTitle);
		fontApplier.setText(receiptSubtitleTV, receiptSubtitle);
		fontApplier.setText(receiptTagTV, receiptTag);
	}

	/**
	 * Drops these four references. The response, the IO flag and the intent-derived fields are
	 * left unchanged.
	 */
	@Override
	protected void cleanUpMemberLevelObjectsWithContext()
	{
		fontApplier = null;
		receiptsError = null;
		myReceiptsDTO = null;
		consolidateListLayout = null;
	}

}

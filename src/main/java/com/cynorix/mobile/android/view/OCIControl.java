/*
 * Renders one passenger as a header (name, info or price text, selection icon) plus a body that is
 * swapped for each component state: a bag-count stepper, an infant notice, or a list of
 * purchasable items. Passenger data comes in through setDataProvider and baggage data through
 * setBagInfoResponse. The stepper count drives updateBagTotal, which adds up per-bag prices and
 * broadcasts the total locally. initializePrivate must run before any drawing, because it creates
 * the font helper, inflater and header views that every draw method uses. layoutView removes the
 * old body before drawing the new one, item taps publish TripControlEvents, and a Boolean Observer
 * update switches between miles and currency pricing and redraws.
 */
package com.cynorix.mobile.android.view;

import app.checkin.callbacks.BagsSelectionCallbacks;
import presenter.ItineraryUtils;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cynorix.mobile.android.AppLayouts;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.AppStrings;
import com.cynorix.mobile.android.basemodule.commons.util.IntentFactory;
import com.cynorix.mobile.android.checkin.viewmodel.DefaultPassengerStatusViewModel;
import com.cynorix.mobile.android.checkin.viewmodel.PassengerStatusViewModel;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.util.ListUtils;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.services.bean.checkin.BaggageStatus;
import com.cynorix.mobile.services.bean.checkin.CheckinBaggage;
import com.cynorix.mobile.services.bean.checkin.RetrieveBaggageInfoResponse;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.cynorix.mobile.services.core.TripControlEvent;
import com.cynorix.mobile.services.core.EventDispatcher;

import formatting.CurrencyFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import font.FontApplier;

public class OCIControl extends BaseControl implements View.OnClickListener, BagsSelectionCallbacks, RadioGroup.OnCheckedChangeListener, Observer
{
	/**
	 * Created in initializePrivate; every text setter in this class goes through it, so drawing
	 * before initialization has no helper to use.
	 */
	private FontApplier sharedDisplayUtil;
	private TextView passengerMainText;
	private TextView passengerInfoText;
	private ImageView infantIcon;
	private TextView bagsCountText;
	private RelativeLayout passengerContainer;
	/**
	 * Supplied through setBagInfoResponse and may be null; the draw and total methods then treat
	 * pending, excess and free bag counts as zero and skip the total.
	 */
	private RetrieveBaggageInfoResponse bagInfoResponse;
	/**
	 * Count shown in the stepper; starts at 0 and is seeded from the pending-bag count when a body
	 * is drawn, then moved by the plus and minus taps.
	 */
	private int bagsCounter = 0;
	/**
	 * Refreshed from the size of the check-in baggage list in incrementBags and updateBagTotal, so
	 * it stays 0 until one of them runs with bag info present.
	 */
	private int maxBags = 0;
	/**
	 * Floor for the minus button; set to the pending-bag count in the no-bags body, so bags that
	 * are already pending cannot be stepped away.
	 */
	private int minBags = 0;

	private Button plusButton;
	private Button minusButton;
	private ImageView militaryStar;
	private TextView specialInstructionsText;
	private IconControl iconControl;
	private TextView freeBagsText;
	/**
	 * Last total computed by updateBagTotal; forced to 0.0 when a special item is chosen or
	 * military pricing applies.
	 */
	private double totalBagsCost = 0;
	private boolean isSelected;
	private boolean isSpecialItemChecked = false;
	private boolean isMilitary = false;
	private boolean shownInMilitaryScreen = false;
	private boolean isShownInPeltaNiaScreen = false;
	private boolean isPurchaseConfirmation = false;
	private boolean hasPurchasedBags = false;
	/**
	 * Set only by update(); when true, bag prices and header text show the bag info's miles price
	 * instead of a currency amount.
	 */
	private boolean currencyIsMiles = false;
	private Passenger passenger;
	private TextView finalTotalText;
	private final EventDispatcher dispatcher = EventDispatcher.getInstance();
	/**
	 * The presenter gets this view as its callback target, which is how drawExpandedHasBagsState
	 * and disablePlusSelector get called from outside.
	 */
	private final ItineraryUtils ociControlPresenter = new ItineraryUtils(this);

	/**
	 * Tag for the upgrade action; onClick maps it to the same event as CHANGE_BAGS.
	 */
	private static final int VIEW_EFIRST = 77777;
	public static final String BAGS_TOTAL_COST = "bagsTotalCost";
    /**
     * Text that bag info string fields can hold in place of a value; the code treats it as absent,
     * or as "0" for selected-bag counts.
     */
    public static final String NULL_STRING_LITERAL = "null";

    /**
     * View tags that onClick switches on, so every tag value must stay distinct. UPDATE_BAG_TOTAL
     * and LINK_SPECIAL_ITEMS double as the WHERE extra in local broadcasts.
     */
    private static final int PLUS = 11111;
	private static final int MINUS = 12111;
	public static final int UPDATE_BAG_TOTAL = 22222;
	public static final int LINK_SPECIAL_ITEMS = 33333;
	private static final int CHANGE_SKY_CLUB = 44444;
	public static final int CHANGE_BAGS = 55555;
	private static final int PLUS_NO_BAGS = 13111;

	public static final String ID = "id";
	public static final String CURRENCY = "currency";
	public static final String MILITARY = "military";

	/**
	 * The view model is handed to the presenter right after super, so it is in place before any
	 * later call that uses the presenter.
	 */
	public OCIControl(Context context, int model)
	{
		super(context, model);
		ociControlPresenter.setStatusViewModel(new DefaultPassengerStatusViewModel(context));
        setCurrentContext(context);
	}

	private void drawDefaultPurchaseState()
	{
		iconControl.setState(4);
	}

	private void drawDefaultState()
	{
		iconControl.setState(2);
		setSelected(true);
	}

	/**
	 * Unlike drawDisabledState, this leaves the isSelected flag as it is and only changes and
	 * hides the icon.
	 */
	private void drawDefaultUnselectedBagsState()
	{
		iconControl.setState(24);
		iconControl.setVisibility(View.GONE);
	}

	private void drawDisabledState()
	{
		iconControl.setState(24);
		setSelected(false);
		iconControl.setVisibility(View.GONE);
	}

	/**
	 * Infant passengers get a message instead of a stepper. Everyone else gets a stepper whose
	 * plus tap asks for a purchase rather than adding a bag.
	 */
	private void drawExpandedHasNoBagsState()
	{
		iconControl.setState(3);
		View body;

		if(getDataProvider().isInfantPassenger())
		{
            body = getLayoutInflater().inflate(AppLayouts.component_passenger_infant_status, null);
			TextView infantInfoText = (TextView) body.findViewById(AppResourceIds.infantInfoText);
			sharedDisplayUtil.setFontText(infantInfoText, ociControlPresenter.getInfantMessage());
		}
		else
		{
            body = getLayoutInflater().inflate(AppLayouts.component_passenger_status, null);
			plusButton = (Button) body.findViewById(AppResourceIds.plusButtonId);
			// Tagging PLUS_NO_BAGS makes the first tap move to the purchase-request state in
			// onClick. The listener is left off after a purchase, so the stepper is read-only.
			plusButton.setTag(PLUS_NO_BAGS);
			if(!hasPurchasedBags)
				plusButton.setOnClickListener(this);
			minusButton = (Button) body.findViewById(AppResourceIds.minusButtonId);
			// Starts disabled because this body is shown when there are no new bags to remove.
			minusButton.setEnabled(false);
			TextView bagStatusText = (TextView) body.findViewById(AppResourceIds.bagStatusText);
            LinearLayout pendingBagsLayout = (LinearLayout) body.findViewById(AppResourceIds.pendingBagsLayout);
            LinearLayout excessBagsLayout = (LinearLayout) body.findViewById(AppResourceIds.excessBagsLayout);
            TextView excessBagsText = (TextView) body.findViewById(AppResourceIds.excessBagsText);
			String pendingMsg;
			freeBagsText = (TextView) body.findViewById(AppResourceIds.freeBagsTextId);
			bagsCountText = (TextView) body.findViewById(AppResourceIds.bagsCountTextId);
			int pendingInt = 0;
			int excess = 0;

			if (bagInfoResponse != null)
			{
				BaggageStatus baggageStatus = bagInfoResponse.getBaggageStatus();
				if (baggageStatus != null)
				{
					pendingInt = baggageStatus.getNumberOfPendingBags();
					excess = baggageStatus.getNumberExcessBags();
				}
			}

            // For example, 2 pending bags gives "(2 " followed by the pending label and ")".
            pendingMsg = "("
                    + pendingInt
                    + " "
                    + getCurrentContext().getString(AppStrings.pendingBagsLabel) + ")";

			// Excess bags take precedence: the excess message is shown, free-bag text is hidden,
			// and the method returns before seeding the counter or updating the stepper.
			if (excess > 0)
			{
                pendingBagsLayout.setVisibility(View.GONE);
                excessBagsLayout.setVisibility(View.VISIBLE);
                sharedDisplayUtil.setPlainTextRes(excessBagsText, AppStrings.excessBagsMessage);

				sharedDisplayUtil.setPlainText(bagStatusText, pendingMsg);
                DeltaAndroidUIUtils.setViewVisibility(body.findViewById(AppResourceIds.freeBagsTextId), View.GONE);
				setBody(body);
				addView(body);
				return;				
			}

			// Pending bags become both the count and the floor. For example, 2 pending bags set
			// bagsCounter and minBags to 2, so minus cannot go below 2.
			if (pendingInt > 0)
			{
				bagsCounter = pendingInt;
				minBags = pendingInt;
			}

			populateFreeBagTextView();
			ociControlPresenter.updateBagStatus(bagInfoResponse);
			sharedDisplayUtil.setFontTextBold(bagStatusText, pendingMsg);
			sharedDisplayUtil.setPlainText(bagsCountText, Integer.toString(bagsCounter));
		}

		// This runs for both the infant and the stepper branch, before the body is attached.
		updateBaggageStepperState();
		setBody(body);
		addView(body);
	}

	/**
	 * An eUpgrade item replaces everything else. Without one, a PeltaNia pass item may be shown,
	 * and a bags item is always shown, with a price only when bags are purchasable.
	 */
	private void drawPurchaseExpandedState()
	{
		iconControl.setState(3);
		LinearLayout purchaseBody = new LinearLayout(getCurrentContext());
		purchaseBody.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView actionText;
		TextView priceText;
		TextView titleText;
		TextView subtitleText;
		if (passenger.isHasEUpgrade())
		{
            View upgradeBody = getLayoutInflater().inflate(AppLayouts.view_ocitem,
                    null);
			actionText = (TextView) upgradeBody.findViewById(AppResourceIds.actionText);

			// On the confirmation screen the action is hidden, so the row only displays what was
			// bought.
			if (isPurchaseConfirmation())
			{
				actionText.setVisibility(View.GONE);
			}
			else
			{
				actionText.setVisibility(View.VISIBLE);
				sharedDisplayUtil.setFontTextRes(actionText, AppStrings.upgradeButtonLabel);
				actionText.setTag(VIEW_EFIRST);
				actionText.setOnClickListener(this);
			}

			titleText = (TextView) upgradeBody.findViewById(AppResourceIds.titleText);
			sharedDisplayUtil.setFontTextBold(titleText, "EFirst");

			subtitleText = (TextView) upgradeBody.findViewById(AppResourceIds.subtitleText);
			sharedDisplayUtil.setFontText(subtitleText, "Upgrade");

			priceText = (TextView) upgradeBody.findViewById(AppResourceIds.priceText);
			String strPriceText = ListUtils.formatPrice(passenger.geteUpgradePurchaseInfo().getCurrency(),
					passenger.geteUpgradePurchaseInfo().getPrice());
			sharedDisplayUtil.setFontText(priceText, strPriceText + " " + passenger.geteUpgradePurchaseInfo().getCurrency());
			purchaseBody.addView(upgradeBody, layoutParams);
		}
		else
		{
			if (passenger.isHasPeltaNiaPass())
			{
                View peltaNiaBody = getLayoutInflater().inflate(AppLayouts.view_ocitem,
                        null);
				actionText = (TextView) peltaNiaBody.findViewById(AppResourceIds.actionText);

				// The visibility is set here, but the click tag and listener are attached further
				// down, after the price is filled in.
				if (isPurchaseConfirmation())
					actionText.setVisibility(View.GONE);
				else
					actionText.setVisibility(View.VISIBLE);

				titleText = (TextView) peltaNiaBody.findViewById(AppResourceIds.titleText);
				sharedDisplayUtil.setFontTextBold(titleText, "Example Lounge\u00ae One-Day Pass");

				subtitleText = (TextView) peltaNiaBody.findViewById(AppResourceIds.subtitleText);
				sharedDisplayUtil.setFontText(subtitleText, "One Day Pass");
				priceText = (TextView) peltaNiaBody.findViewById(AppResourceIds.priceText);
				if (passenger.getPeltaNiaPassInfo() != null)
				{
					String strPriceText = ListUtils.formatPrice(passenger.getPeltaNiaPassInfo().getCurrency(), passenger
							.getPeltaNiaPassInfo().getPrice());
					sharedDisplayUtil.setFontText(priceText, strPriceText + " "
							+ passenger.getPeltaNiaPassInfo().getCurrency());
				}

				actionText = (TextView) peltaNiaBody.findViewById(AppResourceIds.actionText);
				actionText.setText(AppStrings.selectLabel);
				actionText.setTag(CHANGE_SKY_CLUB);
				actionText.setOnClickListener(this);
				purchaseBody.addView(peltaNiaBody, layoutParams);
			}
			// The purchasable branch fills in a price; the else branch draws the same row without
			// one but keeps the change-bags action.
			if (passenger.isHasBagsToPurchase())
			{
                View bagBody = getLayoutInflater().inflate(AppLayouts.view_ocitem,
                        null);

				actionText = (TextView) bagBody.findViewById(AppResourceIds.actionText);

				if (isPurchaseConfirmation())
					actionText.setVisibility(View.GONE);
				else
					actionText.setVisibility(View.VISIBLE);

				titleText = (TextView) bagBody.findViewById(AppResourceIds.titleText);
				sharedDisplayUtil.setFontTextBold(titleText, "Bags");

				subtitleText = (TextView) bagBody.findViewById(AppResourceIds.subtitleText);

				if (passenger.getBagInfo() != null)
				{
					String numberOfBagsSelected = passenger.getBagInfo().getNumberOfBagsSelected();

					// A selected count of "null" is treated as "0", and a zero count hides the
					// count container rather than showing "(0)".
					if(NULL_STRING_LITERAL.equalsIgnoreCase(numberOfBagsSelected))
						numberOfBagsSelected = "0";

					if(!"0".equalsIgnoreCase(numberOfBagsSelected))
					{
						String bagsSelectedLabel = new ResourceHelper(getCurrentContext()).getString(AppStrings.bagsSelectedLabel);
						String bagsSubtitle = bagsSelectedLabel + " (" + numberOfBagsSelected + ")";

						sharedDisplayUtil.setFontText(subtitleText, bagsSubtitle);
					} else {
                        DeltaAndroidUIUtils.setViewVisibility(bagBody.findViewById(AppResourceIds.bagCountContainer), View.GONE);
                    }
				} else {
                    DeltaAndroidUIUtils.setViewVisibility(bagBody.findViewById(AppResourceIds.bagCountContainer), View.GONE);
                }

				priceText = (TextView) bagBody.findViewById(AppResourceIds.priceText);

				actionText = (TextView) bagBody.findViewById(AppResourceIds.actionText);
				actionText.setTag(CHANGE_BAGS);
				actionText.setOnClickListener(this);
				if (passenger.getBagInfo() != null)
				{
					// In miles mode the header info text is overwritten with the same miles price,
					// keeping header and row in sync.
					if(currencyIsMiles) {
						String miles = getCurrentContext().getString(AppStrings.milesPriceFormat, CurrencyFormatter.formatMiles(passenger.getBagInfo().getMilesPrice()));

						sharedDisplayUtil.setFontText(priceText, miles);
						sharedDisplayUtil.setFontText(passengerInfoText, miles);
						actionText.setText(AppStrings.selectLabel);
					} else {
						String bagPrice = passenger.getBagInfo().getBaggagePrice();

						// A missing or "null" price is skipped, which leaves both price views as
						// they were.
						if (bagPrice != null && !NULL_STRING_LITERAL.equals(bagPrice)) {
							double currentBagPrice = Double.parseDouble(passenger.getBagInfo().getBaggagePrice());

							String currency = CurrencyFormatter.formatCurrency(passenger.getBagInfo().getCurrency(), currentBagPrice);
							sharedDisplayUtil.setFontText(priceText, currency);
							sharedDisplayUtil.setFontText(passengerInfoText, currency);
							actionText.setText(AppStrings.selectLabel);
						}
					}
				}				
				purchaseBody.addView(bagBody, layoutParams);
			}
			else
			{
                View bagBody = getLayoutInflater().inflate(AppLayouts.view_ocitem,
                        null);

				actionText = (TextView) bagBody.findViewById(AppResourceIds.actionText);

				if (isPurchaseConfirmation())
				{
					actionText.setVisibility(View.GONE);
				}
				else
				{
					actionText.setVisibility(View.VISIBLE);
				}

				titleText = (TextView) bagBody.findViewById(AppResourceIds.titleText);
				sharedDisplayUtil.setFontTextBold(titleText, "Bags");

				subtitleText = (TextView) bagBody.findViewById(AppResourceIds.subtitleText);
				
				if (passenger.getBagInfo() != null)
				{
					String numberOfBagsSelected = passenger.getBagInfo().getNumberOfBagsSelected();
					
					if(NULL_STRING_LITERAL.equalsIgnoreCase(numberOfBagsSelected))
						numberOfBagsSelected = "0";
					
					if(!"0".equalsIgnoreCase(numberOfBagsSelected))
					{
						String bagsSelectedLabel = new ResourceHelper(getCurrentContext()).getString(AppStrings.bagsSelectedLabel);
						String bagsSubtitle = bagsSelectedLabel + " (" + numberOfBagsSelected + ")";
						sharedDisplayUtil.setFontText(subtitleText, bagsSubtitle);
					} else {
                        DeltaAndroidUIUtils.setViewVisibility(bagBody.findViewById(AppResourceIds.bagCountContainer), View.GONE);
                    }
				} else {
                    DeltaAndroidUIUtils.setViewVisibility(bagBody.findViewById(AppResourceIds.bagCountContainer), View.GONE);
                }

				actionText = (TextView) bagBody.findViewById(AppResourceIds.actionText);
				actionText.setTag(CHANGE_BAGS);
				// Clickable is set explicitly here, while the purchasable branch relies only on
				// the listener being attached.
				actionText.setClickable(true);
				actionText.setOnClickListener(this);

				purchaseBody.addView(bagBody, layoutParams);
			}
		}
		setBody(purchaseBody);
		addView(purchaseBody);
	}

	/**
	 * Counts check-in bags whose type equals "FREE" in any case. For example, types FREE, PAID and
	 * free give 2; missing bag info gives 0.
	 */
	private int getFreeBagsCount()
	{
		int numberOfFreeBags = 0;

		if (ociControlPresenter.hasBagInfo(bagInfoResponse))
		{
			List<CheckinBaggage> checkinBaggages = bagInfoResponse.getCheckinBaggages();

			for(CheckinBaggage checkinBaggage: checkinBaggages)
			{
				if (checkinBaggage.getType().equalsIgnoreCase("FREE"))
					numberOfFreeBags += 1;
			}
			return numberOfFreeBags;
		}

		return 0;
	}

	private void hideMilitaryStar()
	{
		militaryStar.setVisibility(View.INVISIBLE);
	}

	/**
	 * Increments first and then clamps. With 3 baggage entries: 2 becomes 3, the plus button is
	 * disabled and 3 is shown; a further tap makes 4, which is reset to 3 and returns without
	 * touching the text.
	 */
	private void incrementBags()
	{
		if (ociControlPresenter.hasBagInfo(bagInfoResponse))
		{
			maxBags = bagInfoResponse.getCheckinBaggages().size();

			// Minus is enabled on every tap with bag info, even when the count is then clamped
			// back down.
			minusButton.setEnabled(true);
			++bagsCounter;

			if (bagsCounter > maxBags)
			{
				bagsCounter = maxBags;
				return;
			}
			if (bagsCounter == maxBags)
				plusButton.setEnabled(false);
			sharedDisplayUtil.setPlainText(bagsCountText, Integer.toString(bagsCounter));
		}
	}

	private boolean isEFirst()
	{
		return false;
	}

	public boolean isMilitary()
	{
		return isMilitary;
	}

	private boolean isPurchaseConfirmation()
	{
		return isPurchaseConfirmation;
	}

	private boolean isShownInMilitaryScreen()
	{
		return shownInMilitaryScreen;
	}

	private boolean isShownInPeltaNiaScreen()
	{
		return isShownInPeltaNiaScreen;
	}

	/**
	 * Reads the passenger from the data provider. The branches are checked in order and the first
	 * match decides the info text, so a checked-in passenger shows CHECKED IN even when items are
	 * still purchasable.
	 */
	private void populateHeader()
	{
		Passenger passenger = this.getDataProvider();
		String currency = passenger.getPurchaseCurrency();
		// The header price is the passenger's total purchase cost in the purchase currency, not
		// the stepper total.
		String bagPriceText = ListUtils.formatPrice(currency, passenger.getTotalCostOfPurchases()) + " " + currency;

		sharedDisplayUtil.setFontText(passengerMainText, passenger.getFirstName() + " " + passenger.getLastName());

		boolean showInfantIcon = ociControlPresenter.isInfantIconVisible(passenger);
		infantIcon.setVisibility(showInfantIcon ? View.VISIBLE : View.GONE);

		// On the military and PeltaNia screens the info text is hidden and the checked-in
		// selection below is skipped.
		if (isShownInMilitaryScreen() || isShownInPeltaNiaScreen())
		{
			passengerInfoText.setVisibility(View.GONE);
			return;
		}

		if (passenger.isCheckedIn())
		{
			iconControl.setState(2);
			this.setSelected(true);
			passengerInfoText.setVisibility(View.VISIBLE);
			sharedDisplayUtil.setFontText(passengerInfoText, "CHECKED IN");
		} else if (passenger.isHasBagsToPurchase() && passenger.isHasPeltaNiaPass()
				&& passenger.getBagInfo() != null) {
			// When bags and a pass are both offered, the total is shown only if the bag currency
			// is USD; otherwise the info text is hidden.
			if (!"USD".equalsIgnoreCase(passenger.getBagInfo().getCurrency()))
				passengerInfoText.setVisibility(View.GONE);
			else
				setPassengerInfoText(bagPriceText);
		} else if (passenger.isHasPeltaNiaPass()) {
			setPassengerInfoText(bagPriceText);
		} else if (passenger.isHasEUpgrade()) {
			//do nothing
		} else if (passenger.isHasBagsToPurchase()) {
			setPassengerInfoText(bagPriceText);
		} else {
			passengerInfoText.setVisibility(View.GONE);
		}
	}

	/**
	 * The view id and military flag go out with the total, so a receiver collecting several
	 * passengers can tell whose total this is.
	 */
	private void sendBagsTotalIntent(String currency)
    {
		Intent bagsIntent = IntentFactory.packageIntent("com.cynorix.mobile.android.view.DISPATCH_FROM_CONTROL", this.getContext());
		bagsIntent.putExtra("com.cynorix.mobile.android.WHERE", UPDATE_BAG_TOTAL).putExtra(BAGS_TOTAL_COST, this.getTotalBagsCost()).putExtra(CURRENCY, currency).putExtra(ID, this.getId()).putExtra(MILITARY, isMilitary);
		LocalBroadcastManager.getInstance(getCurrentContext()).sendBroadcast(bagsIntent);
	}

	public void setPurchaseConfirmation(boolean purchaseConfirmation)
	{
		this.isPurchaseConfirmation = purchaseConfirmation;
	}

	public void setMilitary(boolean military)
	{
		this.isMilitary = military;
	}

	public void setShownInMilitaryScreen(boolean shownInMilitaryScreen)
	{
		this.shownInMilitaryScreen = shownInMilitaryScreen;
	}
	
	public void setShownInPeltaNiaScreen(boolean isShownInPeltaNiaScreen)
	{
		this.isShownInPeltaNiaScreen = isShownInPeltaNiaScreen;
	}

	private void setPassengerInfoText(String bagPriceText){
		passengerInfoText.setVisibility(View.VISIBLE);

		// In miles mode the given price text is ignored when the passenger has bag info.
		if(currencyIsMiles && passenger.getBagInfo() != null)
		{
			String miles = getCurrentContext().getString(AppStrings.milesPriceFormat, CurrencyFormatter.formatMiles(passenger.getBagInfo().getMilesPrice()));
			sharedDisplayUtil.setFontText(passengerInfoText, miles);
		}
		else
			sharedDisplayUtil.setFontText(passengerInfoText, bagPriceText);
	}

	/**
	 * The null check keeps a second header from being added if initialization runs again; the view
	 * lookups only happen the first time.
	 */
	private void setUpHeader()
	{
		if (getHeader() == null)
		{
            View headerBody = getLayoutInflater().inflate(AppLayouts.component_ocpheader,
                    null);
			addView(headerBody);
			setHeader(headerBody);
			passengerMainText = (TextView) headerBody.findViewById(AppResourceIds.passengerNameTextId);
			passengerInfoText = (TextView) headerBody.findViewById(AppResourceIds.passengerInfoTextId);
			iconControl = (IconControl) headerBody.findViewById(AppResourceIds.iconControlId);
			passengerContainer = (RelativeLayout) headerBody.findViewById(AppResourceIds.passengerContainerId);
			militaryStar = (ImageView) headerBody.findViewById(AppResourceIds.militaryStarId);
			infantIcon = (ImageView) headerBody.findViewById(AppResourceIds.infantIconId);
		}
	}

	/**
	 * Computes the cost of the first bagsCounter bags in list order and broadcasts it.
	 * Special-item or military mode instead shows the unavailable text, sets the total to 0.0 and
	 * still broadcasts.
	 */
	private void updateBagTotal()
	{
		if (ociControlPresenter.hasBagInfo(bagInfoResponse))
		{
			List<CheckinBaggage> checkinBaggages = bagInfoResponse.getCheckinBaggages();
			// The currency is taken from the first baggage entry; a null becomes "" for the
			// broadcast and the suffix.
			String baggageCurrency = checkinBaggages.get(0).getBaggagePrice().getCurrency();
			String currency = baggageCurrency != null ? baggageCurrency : "";

			if (isSpecialItemChecked || isMilitary)
			{
				sharedDisplayUtil.setPlainText(finalTotalText, getCurrentContext().getString(AppStrings.totalUnavailableText));
				sharedDisplayUtil.setPlainText(specialInstructionsText, getCurrentContext().getString(AppStrings.specialInstructionsMessage));
				setTotalBagsCost(0.0);
				sendBagsTotalIntent(currency);
				return;
			}

			if (isEFirst())
			{
				setTotalBagsCost(0.0);
				return;
			}

			maxBags = checkinBaggages.size();

			List<String> allBagTotals = new ArrayList<String>();

			for (CheckinBaggage checkinBaggage : checkinBaggages)
				allBagTotals.add(checkinBaggage.getBaggagePrice().getTotal());

			double[] bagsArray = new double[checkinBaggages.size()];

			// For example, totals "30.00", "40.00" and "50.00" with bagsCounter 2 give 30.0 + 40.0
			// = 70.0.
			for (int i = 0; i < allBagTotals.size(); i++)
				bagsArray[i] = Double.parseDouble(allBagTotals.get(i));

			double result = 0.0;

			for (int i = 0; i < bagsCounter; i++)
				result += bagsArray[i];

			// specialInstructionsText is only looked up by drawExpandedHasBagsState, so it can
			// still be null here.
			if (specialInstructionsText != null)
				specialInstructionsText.setVisibility(View.GONE);

			String bagPriceText = ListUtils.formatPrice(baggageCurrency, result) + " " + currency;
			sharedDisplayUtil.setPlainText(finalTotalText, bagPriceText);
			setTotalBagsCost(result);
			sendBagsTotalIntent(currency);
		}
	}

	/**
	 * The order matters: the font helper and inflater must exist before setUpHeader inflates and
	 * reads the header, and the initial state is set last.
	 */
	@Override
	public void initializePrivate()
	{
		setOrientation(LinearLayout.VERTICAL);
		sharedDisplayUtil = new FontApplier(getCurrentContext());
		setLayoutInflater(LayoutInflater.from(getCurrentContext()));
		setUpHeader();
		setComponentState(561719);
	}

	/**
	 * The header is refreshed at once, so this needs initializePrivate to have created the header
	 * views.
	 */
	@Override
	public void setDataProvider(Object obj)
	{
		this.passenger = (Passenger) obj;
		populateHeader();
	}

	@Override
	public Passenger getDataProvider()
	{
		return this.passenger;
	}

	/**
	 * Checked ids other than the two bag radios leave the flag unchanged, but the total is
	 * recomputed in every case.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		if (checkedId == AppResourceIds.specialItemRadioId)
			isSpecialItemChecked = true;
		else if (checkedId == AppResourceIds.standardBagRadioId)
			isSpecialItemChecked = false;

		updateBagTotal();
	}

	@Override
	public void onClick(View view)
	{
		TripControlEvent event;

		// Every clickable view wired to this listener carries an Integer tag; the cast depends on
		// that.
		int which = (Integer) view.getTag();

		switch (which)
		{
			case PLUS:
				incrementBags();
				updateBagTotal();
				break;
			case MINUS:
				// For example, with minBags 1 and maxBags 3, going from 2 to 1 disables minus,
				// enables plus and, because the count equals the floor, returns to the no-bags
				// expanded state.
				--bagsCounter;
				minusButton.setEnabled(bagsCounter > minBags);
				plusButton.setEnabled(bagsCounter < maxBags);
				if (bagsCounter == minBags)
					setComponentState(561721);
				sharedDisplayUtil.setPlainText(bagsCountText, Integer.toString(bagsCounter));
				updateBagTotal();
				break;
			case PLUS_NO_BAGS:
				// The first bag starts the count at 1 and moves to the state that layoutView turns
				// into a purchase request.
				bagsCounter = 1;
				setComponentState(561732);
				break;
			case LINK_SPECIAL_ITEMS:
				Intent specialItemsIntent = IntentFactory.packageIntent("com.cynorix.mobile.android.view.DISPATCH_FROM_CONTROL", this.getContext());
				specialItemsIntent.putExtra("com.cynorix.mobile.android.WHERE", LINK_SPECIAL_ITEMS);
				LocalBroadcastManager.getInstance(getCurrentContext()).sendBroadcast(specialItemsIntent);
				break;
			case CHANGE_BAGS:
				event = new TripControlEvent("com.cynorix.mobile.services.core.TripControlEvent");
				event.setIsAddModifyPeltaNia(false);
				dispatcher.publish(event);
				break;
			case CHANGE_SKY_CLUB:
				event = new TripControlEvent("com.cynorix.mobile.services.core.TripControlEvent");
				event.setIsAddModifyPeltaNia(true);
				dispatcher.publish(event);
				break;
			case VIEW_EFIRST:
				event = new TripControlEvent("com.cynorix.mobile.services.core.TripControlEvent");
				// The upgrade action publishes the same event as CHANGE_BAGS, with the PeltaNia
				// flag false.
				event.setIsAddModifyPeltaNia(false);
				dispatcher.publish(event);
				break;
			default:
				break;
		}
	}

	/**
	 * Maps a component state onto the selection flag. Only state 561720 also shows the icon, state
	 * 561732 leaves selection as it is, and unknown states clear it.
	 */
	@Override
	public void onUserSelectControl(int state)
	{
		switch (state)
		{
			case 561719:
				iconControl.setState(24);
				setSelected(false);
				break;
			case 561720:
				iconControl.setState(2);
				setSelected(true);
				iconControl.setVisibility(View.VISIBLE);
				break;
			case 561721:
				setSelected(true);
				break;
			case 561729:
				setSelected(false);
				break;
			case 561732:
				// selection stays unchanged
				break;
			default:
				setSelected(false);
				break;
		}
	}

	/** Shows the selected mark (without changing the selection itself). */
	public void applyToggleSelectedState()
	{
		iconControl.setState(2);
		iconControl.setVisibility(View.VISIBLE);
	}

	/** Shows the unselected mark (without changing the selection itself). */
	public void applyToggleUnselectedState()
	{
		iconControl.setState(24);
	}

	/** Removes the body of the state drawn before, so the next state's body replaces it. */
	private void refresh()
	{
		if (getBody() != null)
		{
			removeView(getBody());
			setBody(null);
		}
	}

	/**
	 * Each pass first removes the previous body, so only one body is attached at a time. State
	 * 561732 draws nothing itself and hands control to the presenter.
	 */
	@Override
	public void layoutView()
	{
		refresh();
		switch (getComponentState())
		{
			case 0:
				drawDisabledState();
				break;
			case 561719:
				// Type 495655 draws the unselected-bags look, 495657 the purchase look, and any
				// other type the selected default.
				if (this.getType() == 495655)
					drawDefaultUnselectedBagsState();
				else if (this.getType() == 495657)
					drawDefaultPurchaseState();
				else
					drawDefaultState();
				break;
			case 561721:
				drawExpandedHasNoBagsState();
				break;
			case 561729:
				drawDefaultUnselectedBagsState();
				break;
			case 561732:
				ociControlPresenter.onPurchaseRequested();
				break;
			case 561734:
				drawPurchaseExpandedState();
				break;
			case 561735:
				drawDefaultPurchaseState();
				break;
			default:
				break;
		}
	}

	public void disableOciHeader()
	{
		if (getHeader() != null)
		{
			getHeader().setClickable(false);
			getHeader().setEnabled(false);
		}
	}

	@Override
	public void disablePlusSelector()
	{
		plusButton.setEnabled(false);
	}

	/**
	 * Stepper body for passengers with bags to check. It restores the special-item choice, seeds
	 * the count and finishes by computing and broadcasting the total once the body is attached.
	 */
	@Override
	public void drawExpandedHasBagsState(PassengerStatusViewModel passengerStatusViewModel)
	{
		iconControl.setState(3);

        View body = getLayoutInflater().inflate(AppLayouts.component_checkin_bag,
                null);
		plusButton = (Button) body.findViewById(AppResourceIds.plusButtonId);
		plusButton.setTag(PLUS);
		minusButton = (Button) body.findViewById(AppResourceIds.minusButtonId);
		minusButton.setTag(MINUS);
		if(!hasPurchasedBags)
		{
			plusButton.setOnClickListener(this);
			minusButton.setOnClickListener(this);
		}

		bagsCountText = (TextView) body.findViewById(AppResourceIds.bagsCountTextId);

		RadioGroup radioGroup = (RadioGroup) body.findViewById(AppResourceIds.bagsRadioGroupId);
		TextView specialLinkText = (TextView) body.findViewById(AppResourceIds.specialItemsLinkId);

		radioGroup.setOnCheckedChangeListener(this);

		// A special item picked earlier in this control wins; otherwise the previous status from
		// the baggage response is used.
		boolean hasPreviousSpecialItemStatus = isSpecialItemChecked;
		if (!isSpecialItemChecked)
		{
			hasPreviousSpecialItemStatus = bagInfoResponse != null
					&& bagInfoResponse.getBaggageStatus() != null
					&& bagInfoResponse.getBaggageStatus().isHasPreviousSpecialItemStatus();
		}

		RadioButton specialItemRadio = (RadioButton) radioGroup.findViewById(AppResourceIds.specialItemRadioId);
		specialItemRadio.setChecked(hasPreviousSpecialItemStatus);

		RadioButton standardBagRadio = (RadioButton) radioGroup.findViewById(AppResourceIds.standardBagRadioId);
		standardBagRadio.setChecked(!hasPreviousSpecialItemStatus);
		// The view model's getMaxLines value is passed straight through as the radio group's
		// visibility constant.
		radioGroup.setVisibility(passengerStatusViewModel.getMaxLines());

		specialLinkText.setOnClickListener(this);
		specialLinkText.setTag(LINK_SPECIAL_ITEMS);

		specialInstructionsText = (TextView) body.findViewById(AppResourceIds.specialInstructionsTextId);
		freeBagsText = (TextView) body.findViewById(AppResourceIds.freeBagsTextId);
		finalTotalText = (TextView) body.findViewById(AppResourceIds.finalTotalTextId);
		int pending = 0;

		if (bagInfoResponse != null)
		{
			BaggageStatus baggagestatus = bagInfoResponse.getBaggageStatus();

			if (baggagestatus != null)
			{
				pending = baggagestatus.getNumberOfPendingBags();
			}
		}

		// The count starts one above the pending bags. For example, 2 pending bags give 3, so one
		// new bag is proposed on top of them.
		if (pending > 0)
			bagsCounter = pending + 1;

		populateFreeBagTextView();
		ociControlPresenter.updateBagStatus(bagInfoResponse);
		sharedDisplayUtil.setPlainText(bagsCountText, Integer.toString(bagsCounter));

		updateBaggageStepperState();
		setBody(body);
		addView(body);

		updateBagTotal();
	}

	/**
	 * This only disables plus when the count equals the number of baggage entries; it never
	 * re-enables it.
	 */
	private void updateBaggageStepperState()
	{
		if(ociControlPresenter.hasBagInfo(bagInfoResponse)) {
			if(bagInfoResponse.getCheckinBaggages().size() == bagsCounter){
				plusButton.setEnabled(false);
			}
		}
	}

	public RetrieveBaggageInfoResponse getBagInfoResponse()
	{
		return bagInfoResponse;
	}

	public int getBagsCount()
	{
		return bagsCounter;
	}

	/**
	 * Reads the passenger's bag info directly, so it needs a passenger with bag info set.
	 */
	public int getMilesCost()
	{
		return passenger.getBagInfo().getMilesPrice();
	}

	public double getTotalBagsCost()
	{
		return totalBagsCost;
	}


	@Override
	public boolean isSelected()
	{
		return isSelected;
	}

	public boolean isSpecialItemChecked()
	{
		return isSpecialItemChecked;
	}

	/**
	 * For example, 1 free bag gives the prefix, " 1 " and the singular label, and 3 give the
	 * prefix, " 3 " and the plural label. Zero clears the text; the count is taken again for each
	 * use.
	 */
	public void populateFreeBagTextView()
	{
		if (this.getFreeBagsCount() > 0)
		{
			String freeBagLabel = this.getFreeBagsCount() == 1 ?
					getCurrentContext().getString(AppStrings.freeBagSingularLabel) : 
						getCurrentContext().getString(AppStrings.freeBagsPluralLabel);
			String freeBagsMessage = getCurrentContext().getString(AppStrings.freeBagsPrefix)
					+ " " + this.getFreeBagsCount() + " " + freeBagLabel;
			sharedDisplayUtil.setPlainText(freeBagsText, freeBagsMessage);
		}
		else
			sharedDisplayUtil.setPlainText(freeBagsText, "");
	}

	/**
	 * Clearing the flag and recomputing rebroadcasts a priced total, then the header container is
	 * asked to lay out again.
	 */
	public void removeMilitaryBags()
	{
		this.isMilitary = false;
		hideMilitaryStar();
		updateBagTotal();
		passengerContainer.requestLayout();
	}

	public void setBagInfoResponse(RetrieveBaggageInfoResponse bagInfoResponse)
	{
		this.bagInfoResponse = bagInfoResponse;
	}

	/**
	 * The flag is set after drawing, so only bodies drawn later leave their stepper listeners off.
	 */
	public void setBagsStateAfterPurchase()
	{
		drawDefaultUnselectedBagsState();
		hasPurchasedBags = true;
	}

	/**
	 * Setting military before updateBagTotal makes the total 0.0 with the unavailable text, and
	 * that total is broadcast.
	 */
	public void setForMilitaryBags()
	{
		this.isMilitary = true;
		militaryStar.setVisibility(View.VISIBLE);
		updateBagTotal();
		passengerContainer.requestLayout();
	}

	@Override
	public void setSelected(boolean selected)
	{
		this.isSelected = selected;
	}
	
	public void setSpecialItemChecked(boolean checked)
	{
		this.isSpecialItemChecked = checked;
	}

	public void setTotalBagsCost(double totalCost)
	{
		this.totalBagsCost = totalCost;
	}

	/**
	 * Only Boolean data is acted on. The body is redrawn before the header is repopulated, so both
	 * reflect the new miles or currency mode.
	 */
	@Override
	public void update(Observable observable, Object data)
	{
		if(data instanceof Boolean) {
			currencyIsMiles = (Boolean) data;
			layoutView();
			populateHeader();
		}
	}
}

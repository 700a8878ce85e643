/*
 * Backs the dralavik payment screen with data-binding values built from the host's remaining
 * price, gift-card mode and edoc lists, plus a list of summary items that can be replaced. The
 * remaining amount is the host's price minus the sum of each item's amountValue, floored at zero,
 * and it is recomputed on every read. Visibility getters turn the presence of items, price and
 * each edoc list into View.VISIBLE or View.GONE. Text getters pick string resources by gift-card
 * mode, first-item type, passenger presence and login state. setItems swaps the items and tells
 * bound views to re-read them.
 */
package com.cynorix.mobile.android.dralavik.viewmodel;

import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils.findOptional;
import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils.firstOptional;
import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils.forEachInList;
import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils.isEmpty;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.IntegerResourceIds;
import com.cynorix.mobile.android.ResourceIds;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.dralavik.DralavikData;
import com.cynorix.mobile.android.dralavik.DralavikUtils;
import com.cynorix.mobile.android.payment.emv3ds.model.Price;
import com.cynorix.mobile.android.core.domain.booking.request.EdocPersonName;
import com.cynorix.mobile.services.bean.dralavik.DralavikPassengerModel;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.google.common.util.concurrent.AtomicDouble;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import currency.CurrencyFormatter;
import edocsview.DralavikMainView;

/**
 * View model for the dralavik payment screen. Remaining price, gift-card mode and the edoc lists are
 * all read once in the constructor.
 */
public class DralavikPaymentViewModel extends BaseObservable
{
	/**
	 * Identity of a passenger across dralavik. Equality and hash use only loyaltyMemberId. The name
	 * is carried for display but ignored, and all keys with a null id equal each other.
	 */
	public static class PassengerKey
	{
		/**
		 * Set only by the edoc constructor; a key built with the no-argument constructor has a
		 * null name and a null id.
		 */
		private EdocPersonName personName;
		private String loyaltyMemberId;

		PassengerKey()
		{
		}

		PassengerKey(DralavikResponseModel responseModel)
		{
			this.personName = responseModel.getPersonName();
			this.loyaltyMemberId = responseModel.getLoyaltyMemberId();
		}

		public String getLoyaltyMemberId()
		{
			return loyaltyMemberId;
		}

		public EdocPersonName getPersonName()
		{
			return personName;
		}

		@SuppressWarnings( { "NonFinalFieldReferenceInEquals", "NonFinalFieldReferencedInHashCode" } )
		@Override
		public boolean equals(Object o)
		{
			if (this == o)
			{
				return true;
			}
			if (o == null || getClass() != o.getClass())
			{
				return false;
			}
			PassengerKey that = (PassengerKey)o;
			return Objects.equals(loyaltyMemberId, that.loyaltyMemberId);
		}

		@Override
		public int hashCode()
		{
			// Hashes the id alone so that it agrees with equals.
			return Objects.hash(loyaltyMemberId);
		}
	}

	/**
	 * Keeps first-seen order. When several dralavik share a loyalty id, the name from the first of
	 * them is the one kept.
	 */
	public static ArrayList<PassengerKey> uniquePassengers(List<DralavikResponseModel> items)
	{
		ArrayList<PassengerKey> passengers = new ArrayList<>();
		// Each edoc is checked against the keys gathered so far with a linear contains, so the
		// cost grows with the square of the list size; edocs with ids A, B, A give the keys A, B.
		forEachInList(responseModel -> addUniquePassenger(passengers, responseModel), items);
		return passengers;
	}

	public static String getPassengerLabel(@NonNull Context context, PassengerKey passengerKey)
	{
		String passengerName = passengerKey.getPersonName().getFirstName() + " " + passengerKey.getPersonName().getLastName();
		return context.getString(ResourceIds.nameHeaderFormat, passengerName.toUpperCase());
	}

	private static void addUniquePassenger(ArrayList<PassengerKey> passengers, DralavikResponseModel edoc)
	{
		PassengerKey key = new PassengerKey(edoc);

		// contains relies on PassengerKey.equals, so a later edoc whose loyalty id was already
		// seen is dropped together with its name.
		if (!passengers.contains(key))
		{
			passengers.add(key);
		}
	}

	private static void addItemAmount(AtomicDouble total, EdocSummaryViewModel item)
	{
		// AtomicDouble works as a mutable accumulator that the lambda in totalAppliedAmount can
		// update, since a captured local double cannot be reassigned.
		total.addAndGet(item.amountValue());
	}

	private static boolean isGiftCardDocument(DralavikResponseModel dralavikResponseModel)
	{
		// The type code alone decides the classification, through DralavikUtils.isGiftCard.
		return DralavikUtils.isGiftCard(dralavikResponseModel.getDocumentTypeCode());
	}
	private final Optional<Price> remainingPrice;
	/**
	 * Not final: setItems replaces it, while every other field is fixed once the constructor
	 * returns.
	 */
	private List<EdocSummaryViewModel> items;
	private final Optional<DralavikPassengerModel> passenger;

	private final List<DralavikResponseModel> eVouchers;
	private final List<DralavikResponseModel> eTickets;
	private final List<DralavikResponseModel> refundDralavik;
	private final List<DralavikResponseModel> paymentCardDralavik;
	private final List<DralavikResponseModel> appliedGiftCardDralavik;
	private final List<DralavikResponseModel> giftCardDralavik;
	private final boolean giftCardMode;
	private final DralavikMainView host;
	private final UserSessionManager userSessionManager;
	private final int maxPassengers = 8;
	public DralavikPaymentViewModel(@NonNull DralavikMainView host, @Nullable DralavikPassengerModel passenger, @Nullable List<EdocSummaryViewModel> items,
								 @NonNull UserSessionManager userSessionManager, @NonNull DralavikData dralavikData)
	{
		this.host = host;
		this.remainingPrice = host.getRemainingPriceForPassenger();
		// A null list becomes an empty one, so hasItems, the count text and the sum can call size
		// and iterate without null checks.
		this.items = items != null ? items : new ArrayList<>();

		// Wrapped so that null means no passenger; hasPassenger and the add-gift-card action
		// branch on it.
		this.passenger = Optional.fromNullable(passenger);
		this.userSessionManager = userSessionManager;
		this.eVouchers = dralavikData.getEVouchers();
		this.eTickets = dralavikData.getETickets();
		this.refundDralavik = dralavikData.getRefundDralavik();
		this.paymentCardDralavik = dralavikData.getPaymentCardDralavik();
		this.appliedGiftCardDralavik = dralavikData.getAppliedGiftCardDralavik();
		this.giftCardDralavik = dralavikData.getGiftCardDralavik();
		giftCardMode = host.isGiftCardMode();
	}

	/**
	 * With a price of 100 and items of 30 and 50 this gives 20. Items totalling 120 would give
	 * -20, which Math.max clamps to 0. With no price the result is 0.
	 */
	private double remainingAmount()
	{
		double remaining = 0;

		if (remainingPrice.isPresent())
		{
			remaining = remainingPrice.get().getCurrencyEquivalentPriceAmt().getCurrencyAmt()-totalAppliedAmount();
		}
		return Math.max(remaining, 0);
	}

	private double totalAppliedAmount()
	{
		AtomicDouble total = new AtomicDouble();
		forEachInList(item -> addItemAmount(total, item), items);
		return total.doubleValue();
	}

	private boolean hasGiftCardDralavik()
	{
		// eVouchers and gift card edocs both count as gift-card content here.
		return !isEmpty(eVouchers) || !isEmpty(giftCardDralavik);
	}

	private boolean hasRefundDralavik()
	{
		return !isEmpty(refundDralavik);
	}

	private boolean hasAppliedDralavik()
	{
		return !isEmpty(appliedGiftCardDralavik);
	}

	private boolean hasAnyDralavik()
	{
		return hasAppliedDralavik() || hasETicketDralavik() || hasRefundDralavik() || hasPaymentCardDralavik();
	}

	private boolean hasPaymentCardDralavik()
	{
		return !isEmpty(paymentCardDralavik);
	}

	private boolean hasETicketDralavik()
	{
		return !isEmpty(eTickets);
	}

	private boolean hasItems()
	{
		return !items.isEmpty();
	}

	private boolean hasPassenger()
	{
		return passenger.isPresent();
	}

	@Bindable
	public String getRemainingPriceText()
	{
		// remainingPrice.get() runs only when getPriceVisibility is VISIBLE, which holds only when
		// the price is present; otherwise the text is empty. The currency code comes from the
		// price and the amount from remainingAmount.
		return getPriceVisibility() == View.VISIBLE ? CurrencyFormatter.format(remainingPrice.get().getCurrencyEquivalentPriceAmt().getCurrencyCode(), remainingAmount()) : "";
	}

	@Bindable
	public int getPriceVisibility()
	{
		return remainingPrice.isPresent() ? View.VISIBLE : View.GONE;
	}

	private boolean isFirstItemOpen()
	{
		// An item counts as open when it is not of edoc type. Only the first item is inspected, so
		// a mixed list is labelled by its first element.
		return items != null && !items.isEmpty() && !items.get(0).isEdocType();
	}

	private boolean isFirstItemEdocType()
	{
		return items != null && !items.isEmpty() && items.get(0).isEdocType();
	}

	public String getItemCountText(@NonNull Context context)
	{
		int count = items.size();

		// Branch order matters: gift-card mode wins over item types, and an empty list matches
		// neither first-item check, so it falls through to the generic count. The count is passed
		// twice, once to choose the plural form and once as the format argument.
		if(giftCardMode)
		{
			return context.getResources().getQuantityString(IntegerResourceIds.giftCardItemCount, count, count);
		}
		else if(isFirstItemEdocType())
		{
			return context.getResources().getQuantityString(IntegerResourceIds.edocItemCount, count, count);

		}
		else if(isFirstItemOpen())
		{
			return context.getResources().getQuantityString(IntegerResourceIds.openItemCount, count, count);
		}

		return context.getResources().getQuantityString(IntegerResourceIds.itemCount, count, count);
	}

	@Bindable
	public int getEmptyPriceVisibility()
	{
		// Shown only when items exist and no price is present, so this view and the price view
		// never show at the same time.
		return hasItems() && !remainingPrice.isPresent() ? View.VISIBLE : View.GONE;
	}

	@Bindable
	public boolean isItemListVisible()
	{
		return hasItems();
	}

	public void onAddGiftCardClicked()
	{
		// Passes null when no passenger was given, and hands the full giftCardDralavik list to the
		// host.
		host.showAddGiftCardScreen(giftCardDralavik, passenger.isPresent() ? passenger.get() : null);
	}

	public void setItems(@NonNull List<EdocSummaryViewModel> items)
	{
		this.items = items;
		// Notifies six property ids after the swap so that bound views re-read the values computed
		// from items.
		notifyPropertyChanged(573);
		notifyPropertyChanged(574);
		notifyPropertyChanged(168);
		notifyPropertyChanged(637);
		notifyPropertyChanged(117);
		notifyPropertyChanged(495);
	}

	public int getAppliedDralavikVisibility()
	{
		return hasAppliedDralavik() ? View.VISIBLE : View.GONE;
	}

	public String getSessionNameLabel(@NonNull Context context)
	{
		if(giftCardMode)
		{
			return context.getString(ResourceIds.giftCardNameHeader);
		}
		else if (userSessionManager.isUserSessionAvailable())
		{
			// Reached only outside gift-card mode with a live session; the display name is
			// upper-cased into the same header format that passenger labels use.
			return context.getString(ResourceIds.nameHeaderFormat, userSessionManager.getUserSession().getSmDisplayName().toUpperCase());
		}

		// With neither gift-card mode nor a session, the label is empty.
		return  "";
	}

	public int getGiftCardSectionVisibility()
	{
		// Needs a session, at least one applied, eTicket, refund or payment-card edoc, and at
		// least one eVoucher or gift card edoc. hasAnyDralavik does not count eVouchers or
		// giftCardDralavik.
		return userSessionManager.isUserSessionAvailable() && hasAnyDralavik() && hasGiftCardDralavik() ? View.VISIBLE : View.GONE;
	}

	@Bindable
	@StringRes
	public int getAddButtonTextRes()
	{
		return hasPassenger() ? ResourceIds.addButtonWithPassenger : ResourceIds.addButtonWithoutPassenger;
	}

	private boolean hasAppliedGiftCards()
	{
		// True only if at least one applied edoc has a gift card type code; on an empty list
		// hasAppliedDralavik short-circuits the search.
		return hasAppliedDralavik() && findOptional(DralavikPaymentViewModel::isGiftCardDocument, appliedGiftCardDralavik).isPresent();
	}

	public int getRefundVisibility()
	{
		return hasRefundDralavik() ? View.VISIBLE : View.GONE;
	}

	public String getPrimaryActionText(Context context)
	{
		// The primary and secondary action texts switch together on hasAppliedGiftCards.
		return context.getString(hasAppliedGiftCards() ? ResourceIds.giftCardPrimaryAction : ResourceIds.primaryAction);
	}

	public String getSecondaryActionText(Context context)
	{
		return context.getString(hasAppliedGiftCards() ? ResourceIds.giftCardSecondaryAction : ResourceIds.secondaryAction);
	}

	@Bindable
	@StringRes
	public int getHeaderTextRes()
	{
		return giftCardMode ? ResourceIds.giftCardHeader : ResourceIds.header;
	}

	@Bindable
	public int getItemsVisibility()
	{
		return hasItems() ? View.VISIBLE : View.GONE;
	}

	public String getPaymentCardLabel(@NonNull Context context)
	{
		// Only the first payment-card edoc is shown.
		Optional<DralavikResponseModel> edoc = firstOptional(paymentCardDralavik);
		if(edoc.isPresent())
		{
			String formattedCardNo = edoc.get().getPaymentCardNumber();
			// Keeps at most the last eight characters: a 16-character number starts at index 8,
			// and a number of 8 or fewer characters starts at 0 and is shown whole.
			int displayNoStartPos = formattedCardNo.length() > 8 ? formattedCardNo.length()-8 : 0;
			String lastFourDigits = formattedCardNo.substring(displayNoStartPos);
			// For numbers of 8 or fewer characters both branches give the same string, since the
			// substring from 0 is the whole number.
			return context.getString(ResourceIds.paymentCardLabelFormat, formattedCardNo.length() <= 8 ? formattedCardNo :lastFourDigits);
		}
		else
		{
			return  "";
		}
	}

	public int getPaymentCardVisibility()
	{
		return hasPaymentCardDralavik() ? View.VISIBLE : View.GONE;
	}

	@Bindable
	@StringRes
	public int getSubtitleRes()
	{
		return giftCardMode ? ResourceIds.giftCardSubtitle : ResourceIds.subtitle;
	}

	@Bindable
	public int getNonGiftCardVisibility()
	{
		// The complement of getGiftCardModeVisibility, so exactly one of the two groups shows.
		return giftCardMode ? View.GONE : View.VISIBLE;
	}

	@Bindable
	public int getGiftCardModeVisibility()
	{
		return giftCardMode ? View.VISIBLE : View.GONE;
	}

	public int getETicketVisibility()
	{
		return hasETicketDralavik() ? View.VISIBLE : View.GONE;
	}

	@Bindable
	@StringRes
	public int getActionTextRes()
	{
		if(giftCardMode)
		{
			return ResourceIds.giftCardActionText;
		}
		else
		{
			// Gift-card mode overrides passenger presence.
			return hasPassenger() ? ResourceIds.actionTextWithPassenger : ResourceIds.actionTextWithoutPassenger;
		}
	}
}

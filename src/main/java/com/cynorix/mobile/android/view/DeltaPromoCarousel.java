/*
 * Shows trip promos as a rotating carousel built on the ViewFlipper, dot indicator and touch
 * fields inherited from PromoView. setupUI stores where the screen was opened from, clears the
 * flipper, adds one bound item view per upsell offer and then a seat-map item if that purchase is
 * allowed. It then sizes the dots to the child count and decides whether to auto-flip and whether
 * the whole view is shown. refresh restarts rotation only when there is more than one child.
 * Horizontal drags are intercepted and become manual swipes that stop auto-flipping. Before a
 * purchase flow opens, the two origin flags are copied into the shared PaymentModel singleton.
 */
package com.cynorix.mobile.android.view;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingUtil;

import anim.AnimResources;

import app.databinding.OptionsBinding;

import com.cynorix.bridge.Launcher;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DrawableIds;
import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.util.AssetReader;
import com.cynorix.mobile.android.payment.PaymentModel;
import com.cynorix.mobile.android.payment.upsell.constants.PaymentMode;
import com.cynorix.mobile.android.seatmap.SeatMapChannel;
import com.cynorix.mobile.android.seatmap.SeatMapFlowConfiguration;
import com.cynorix.mobile.android.upsell.UpsellFareDisplay;
import com.cynorix.mobile.android.upsell.UpsellInfo;
import com.cynorix.mobile.android.upsell.UpsellPromoListener;
import com.cynorix.mobile.android.upsell.alacarte.clicklistener.UpsellPromoClickListener;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.services.bean.alacarte.AlaCarteUpsellFare;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import promo.PromoActionListener;

import app.trips.cache.TripsStore;

import app.itinerary.upsell.UpsellState;

import promo.ListItemModel;
import promo.SeatMapPromo;
import promo.UpsellPromo;

public class DeltaPromoCarousel extends PromoView {

    /**
     * Set by setupUI and read only when updatePaymentModelOrigin runs, so setupUI has to run
     * before any promo click can report the right origin.
     */
    private boolean isComingFromTripList;
    private boolean isComingFromTripOverview;

    public DeltaPromoCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Re-fetches the flipper and, only with two or more children, shows it with its dots and
     * restarts rotation. With zero or one child, visibility and flipping are left as they are.
     */
    public void refresh() {
        this.promoViewFlipper = setPromoViewFlipper(AppResourceIds.promo_view_flipper);
        if (hasMoreThanOneChild()) {
            this.promoViewFlipper.setVisibility(View.VISIBLE);
            this.radioGroup.setVisibility(View.VISIBLE);
            // The check is cleared before the dots are rebuilt for the current child count, so the
            // only checked dot afterwards is the one for the child now on screen.
            this.radioGroup.clearCheck();
            this.setupPromoCarouselView(AppResourceIds.promo_carousel_view);
            this.radioGroup.setupCarouselDots(promoViewFlipper.getChildCount());
            this.radioGroup.setChecked(promoViewFlipper.getDisplayedChild());
            this.promoViewFlipper.startFlipping();
        }
    }

    private boolean hasMoreThanOneChild() {
        return promoViewFlipper.getChildCount() > 1;
    }

    /**
     * Call order matters: the flipper is emptied first so repeated calls don't stack promos, and
     * the dots are built only after the promos are added so their count matches. For example, two
     * upsell items plus an allowed seat-map purchase give three children and three dots, and
     * flipping starts automatically.
     */
    public void setupUI(UpsellState upsellState, UpsellPromoListener upsellPromoListener,
            boolean isComingFromTripList, boolean isComingFromTripOverview, PromoActionListener promoActionListener) {
        this.isComingFromTripList = isComingFromTripList;
        this.isComingFromTripOverview = isComingFromTripOverview;
        promoViewFlipper = setPromoViewFlipper(AppResourceIds.promo_view_flipper);
        promoViewFlipper.removeAllViews();
        setupPromoCarouselView(AppResourceIds.promo_carousel_view);
        setRotatingTripPromos(promoViewFlipper, upsellState, upsellPromoListener, promoActionListener);
        radioGroup.setupCarouselDots(promoViewFlipper.getChildCount());
        // With one promo the dots are hidden and auto-start is turned off, so the single item
        // stays put. The base-class count checks decide which branch applies.
        if (hasOnePromoIn()) {
            radioGroup.setVisibility(GONE);
            promoViewFlipper.setAutoStart(false);
            promoViewFlipper.stopFlipping();
        } else if (hasMoreThanOneChild()) {
            radioGroup.setVisibility(VISIBLE);
            promoViewFlipper.setAutoStart(true);
            promoViewFlipper.startFlipping();
        }
        // The whole carousel collapses when the base class reports no promos, so an empty strip
        // takes no space.
        if (hasNoPromosIn()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    private void setRotatingTripPromos(ViewFlipper promoViewFlipper, UpsellState upsellState,
            UpsellPromoListener upsellPromoListener, PromoActionListener promoActionListener) {
        if (upsellState != null) {
            setNewUpsellPromo(promoViewFlipper, upsellState, promoActionListener);
        }
    }

    /**
     * Upsell items are added in the order the state lists them, and the seat-map item always comes
     * last.
     */
    private void setNewUpsellPromo(ViewFlipper promoViewFlipper, UpsellState upsellState,
            PromoActionListener promoActionListener) {
        for (UpsellPromo upsellPromo : upsellState.getUpsellItems()) {
            // Each offer gets its own listener, which carries the seat-map channel derived from
            // that offer's fare together with the fare itself.
            addViewForAlaCartePromo(promoViewFlipper, upsellPromo,
                    new UpsellPromoClickListener(promoActionListener,
                            getSeatMapChannel(upsellPromo.getUpsellFare()), upsellPromo.getUpsellFare()));
        }
        if (upsellState.canBuyEc()) {
            // The seat-map listener reacts only to the item's button id, so a click on any other
            // view inside the item does nothing.
            addViewForAlaCartePromo(promoViewFlipper, new SeatMapPromo(), view -> {
                if (view.getId() == AppResourceIds.seat_map_promo_button) {
                    promoActionListener.onSeatMapSelected(SeatMapChannel.MY_TRIPS);
                }
            });
        }
    }

    @SuppressWarnings("unused")
    private void setOldUpsellPromo(ViewFlipper promoViewFlipper, UpsellState upsellState,
            UpsellPromoListener upsellPromoListener, Context context) {
        if (upsellState.canBuyUpsell()) {
            addViewForPromo(promoViewFlipper, context, upsellState.getUpsellHandler(),
                    getUpsellPromoListener(upsellPromoListener, upsellState, upsellState.getUpsellInfo()));
        }
        if (upsellState.canBuyComfortPlus()) {
            addViewForPromo(promoViewFlipper, context, upsellState.getSecondaryHandler(),
                    getUpsellPromoListener(upsellPromoListener, upsellState, upsellState.getSecondaryUpsellInfo()));
        }
        if (upsellState.canBuyEc()) {
            promoViewFlipper.addView(setupPromoContainer(
                    seatMapOnClickListener(upsellState, context), DrawableIds.seat_promo_image,
                    String.format(context.getString(ResourceIds3.seat_promo_title_format),
                            context.getString(ResourceIds3.seat_promo_product_name)),
                    context.getString(ResourceIds3.seat_promo_action)));
        }
    }

    private void addViewForAlaCartePromo(ViewFlipper promoViewFlipper, ListItemModel itemModel, View.OnClickListener clickListener) {
        promoViewFlipper.addView(setupAlaCarteUpsellPromoContainer(itemModel, clickListener));
    }

    @SuppressWarnings("unused")
    private void addViewForPromo(ViewFlipper promoViewFlipper, Context context, UpsellFareDisplay upsellFareDisplay,
            View.OnClickListener clickListener) {
        View promoView = setupPromoContainer(clickListener, upsellFareDisplay.getUpsellTextColorRes(new ResourceHelper(context)),
                upsellFareDisplay.getFormattedFareLabel(new ResourceHelper(context)),
                context.getString(ResourceIds3.upsell_promo_action));
        setupUpsellPromo(promoView, upsellFareDisplay.getFormattedFarePerPassenger(),
                upsellFareDisplay.getCurrencySymbol());
        promoViewFlipper.addView(promoView);
    }

    /**
     * The item is inflated with no parent and not attached, so the flipper's addView is what puts
     * it into the hierarchy. The binding then gets the model and the click listener that its
     * layout wires up.
     */
    private View setupAlaCarteUpsellPromoContainer(ListItemModel itemModel, View.OnClickListener clickListener) {
        OptionsBinding itemOptionBinding = DataBindingUtil
                .inflate(LayoutInflater.from(getContext()),
                        LayoutIds.item_option, null, false);
        // the title view takes the item's own id so that clicks can be told apart
        itemOptionBinding.getRoot().findViewById(AppResourceIds.promo_title).setId(itemModel.getViewId());
        itemOptionBinding.setItemModel(itemModel);
        itemOptionBinding.setClickListener(clickListener);
        return itemOptionBinding.getRoot();
    }

    /**
     * Builds a non-bound promo item with an image, two text lines and a click handler. The image
     * is decoded scaled on devices whose memory class is 192 MB or less, and at full size
     * otherwise.
     */
    private View setupPromoContainer(View.OnClickListener clickListener, int resourceId, String promoTextSmall,
            String promoTextBig) {
        RelativeLayout promoView = (RelativeLayout) LayoutInflater.from(getContext())
                .inflate(LayoutIds.promo_item, this.promoViewFlipper, false);
        ImageView promotionImage = promoView.findViewById(AppResourceIds.promotion_image);
        Drawable drawable = promotionImage.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmapDrawable.getBitmap().recycle();
        }
        if (((ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass()
                <= 192) {
            promotionImage.setImageBitmap(AssetReader.decodeScaledBitmap(resourceId, getContext()));
        } else {
            promotionImage.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), resourceId));
        }

        // The tag keeps the drawable resource id on the image view, so the source image can be
        // recovered later without decoding the bitmap.
        promotionImage.setTag(resourceId);
        // Flipping is stopped before delegating the click, so the carousel doesn't rotate away
        // from the promo the user just tapped.
        promoView.setOnClickListener(v -> {
            promoViewFlipper.stopFlipping();
            clickListener.onClick(v);
        });

        ((TextView) promoView.findViewById(AppResourceIds.promo_title)).setText(promoTextSmall);
        ((TextView) promoView.findViewById(AppResourceIds.promo_subtitle)).setText(promoTextBig);
        return promoView;
    }

    /**
     * Reveals the three price views, which the layout keeps hidden until now, and fills in the
     * price and currency. The label's text comes from the layout.
     */
    private static void setupUpsellPromo(View promoView, String displayPrice, String currencySymbol) {
        TextView upsellLabel = promoView.findViewById(AppResourceIds.upsell_label);
        TextView upsellFarePrice = promoView.findViewById(AppResourceIds.upsell_fare_price);
        TextView upsellCurrencySymbol = promoView.findViewById(AppResourceIds.upsell_currency_symbol);

        upsellLabel.setVisibility(View.VISIBLE);
        upsellFarePrice.setVisibility(View.VISIBLE);
        upsellCurrencySymbol.setVisibility(View.VISIBLE);

        upsellFarePrice.setText(displayPrice);
        upsellCurrencySymbol.setText(currencySymbol);
    }

    @SuppressWarnings("unused")
    private View.OnClickListener seatMapOnClickListener(UpsellState upsellState, Context context) {
        return view -> {
            updatePaymentModelOrigin();
            String convNumber = TripsStore.create(context)
                    .getStoredValue(upsellState.getRecordLocator());
            Passenger passenger = upsellState.getPassenger();
            Launcher.launchSeatMapFlow(context,
                    SeatMapFlowConfiguration.fromMyTrips(convNumber,
                            upsellState.getSegmentId(), passenger, PaymentMode.getDefaultPaymentMode()));
        };
    }

    @SuppressWarnings("unused")
    private View.OnClickListener getUpsellPromoListener(UpsellPromoListener upsellPromoListener, UpsellState upsellState, UpsellInfo upsellInfo) {
        return view -> {
            updatePaymentModelOrigin();
            upsellPromoListener.onUpsellPromoClick(upsellState, upsellInfo);
        };
    }

    /**
     * The channel depends only on the fare's isWUpsell flag, passed to
     * SeatMapChannel.getUpsellChannel.
     */
    private SeatMapChannel getSeatMapChannel(AlaCarteUpsellFare offer) {
        return SeatMapChannel.getUpsellChannel(offer.isWUpsell());
    }

    /**
     * All three origin flags on the shared PaymentModel are cleared first, so values left by an
     * earlier screen don't leak in. Only the list and overview flags can then be set back, from
     * this view's stored booleans, and both may end up true.
     */
    private void updatePaymentModelOrigin() {
        PaymentModel paymentModel = PaymentModel.getInstance();
        paymentModel.setPointOfOriginListTrips(false);
        paymentModel.setPointOfOriginTripOverview(false);
        paymentModel.setPointOfOriginFlightDetails(false);
        if (isComingFromTripList) {
            paymentModel.setPointOfOriginListTrips(true);
        }
        if (isComingFromTripOverview) {
            paymentModel.setPointOfOriginTripOverview(true);
        }
    }

    @Override
    protected void promoClick(int position) {
    }

    @Override
    protected void swipeFromLeftToRight(int position) {
        manualSwipeFromLeftToRight(position);
    }

    @Override
    protected void swipeFromRightToLeft(int position) {
        manualSwipeFromRightToLeft(position);
    }

    @SuppressWarnings("unused")
    private boolean lastChild(int displayedChild) {
        return (displayedChild == promoViewFlipper.getChildCount() - 1);
    }

    @SuppressWarnings("unused")
    private boolean firstChild(int displayedChild) {
        return displayedChild == 0;
    }

    @SuppressWarnings("unused")
    private boolean leftToRightSwipe(float touchUpX) {
        return touchDownX < touchUpX;
    }

    /**
     * Auto-flipping stops first so the timer can't advance at the same moment. The animations are
     * then set for a left-to-right slide before the flipper steps back one child and the dots
     * follow.
     */
    private void manualSwipeFromLeftToRight(int currentPageIndex) {
        promoViewFlipper.stopFlipping();
        promoViewFlipper
                .setInAnimation(this.getContext(), AnimResources.slide_in_left);
        promoViewFlipper
                .setOutAnimation(this.getContext(), AnimResources.slide_out_right);
        promoViewFlipper.showPrevious();
        this.radioGroup.setChecked(currentPageIndex - 1);
    }

    /**
     * This mirrors the left-to-right swipe: flipping stops, slide-from-right animations are set,
     * the flipper advances one child and the checked dot moves forward by one.
     */
    private void manualSwipeFromRightToLeft(int currentPageIndex) {
        promoViewFlipper.stopFlipping();
        promoViewFlipper.setInAnimation(this.getContext(), AnimResources.slide_in_right);
        promoViewFlipper.setOutAnimation(this.getContext(), AnimResources.slide_out_left);
        promoViewFlipper.showNext();
        this.radioGroup.setChecked(currentPageIndex + 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // The down position is only recorded and the event is never taken, so taps still reach the
        // promo items underneath.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchDownX = event.getX();
                this.touchDownY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                // a mostly horizontal drag is taken over as a carousel swipe
                if (Math.abs(touchDownX - event.getX()) > 50 && Math.abs(touchDownY - event.getY()) < 80) {
                    // Taking a drag over as a swipe needs a horizontal move of more than 50 px
                    // with less than 80 px of vertical drift. For example, a down at (100, 200)
                    // and a move to (40, 230) give dx 60 and dy 30, so the drag is taken. The
                    // parent is then told not to intercept, so an enclosing scroll container can't
                    // claim the rest of the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                } else {
                    return false;
                }
            default:
                return false;
        }
    }
}

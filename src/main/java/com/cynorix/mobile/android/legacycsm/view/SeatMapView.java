/*
 * Builds an airline seat map as a vertical LinearLayout. renderCabin is called once per cabin, top
 * to bottom. It records the cabin's top Y offset, then stacks a name label, a header row of column
 * letters and the seat rows for each section. Seat cells get one square size from the window
 * width, and each seat view is tagged with its SeatViewModel. updateSeat later reads that tag to
 * draw the seat on the Five0 path or the older path. The recorded offsets and wing offsets serve
 * scroll lookups. The seat click listener must be set before rendering, because addSeat reads it
 * only when it creates each seat.
 */
package com.cynorix.mobile.android.legacycsm.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cynorix.mobile.android.DrawableIds;
import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.ResourceIds;
import com.cynorix.mobile.android.StringIds;
import com.cynorix.mobile.android.ViewIds;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtil;
import com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView;
import com.cynorix.mobile.android.core.commons.accessibility.AccessibilityUtil;
import com.cynorix.mobile.android.legacycsm.model.CabinModel;
import com.cynorix.mobile.android.legacycsm.model.CabinSection;
import com.cynorix.mobile.android.legacycsm.model.Seat;
import com.cynorix.mobile.android.legacycsm.model.SeatConfiguration;
import com.cynorix.mobile.android.legacycsm.model.SeatRow;
import com.cynorix.mobile.android.legacycsm.viewmodel.SeatRowViewModel;
import com.cynorix.mobile.android.legacycsm.viewmodel.SeatViewModel;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import w2.BaseModuleThemeIds;
import w2.ColorIds;
import w2.DimensionIds;

public class SeatMapView extends LinearLayout {

    /**
     * These seat-type strings are compared against SeatViewModel.getSeatType() when choosing
     * backgrounds and text styles.
     */
    private static final String COMPANION_SEAT = "companionSeat";
    private static final String PREFERRED_SEAT = "preferredSeat";
    private static final String SELECTED_SEAT = "selectedSeat";

    /**
     * Keys are cabins in render order and values are their top Y offsets in pixels;
     * getCabinAtLocation assumes the values rise in that order.
     */
    private Map<CabinModel, Integer> cabinLocationMap;
    /**
     * Read only when a valid seat is created in addSeat, so replacing it later leaves existing
     * seat views on the old listener.
     */
    private View.OnClickListener seatClickListener;
    private boolean isFive0Redesign;
    /**
     * Per-row flag: addCabinRows sets it to true before each row, and addSeat clears it once any
     * cell is a real or visible seat.
     */
    private boolean isEmptyRow;

    /**
     * Y offsets of the wing rows, measured while rows are added; both stay 0 if no row is flagged
     * as a wing start or end.
     */
    private int wingStartOffset = 0;
    private int wingEndOffset = 0;

    /**
     * Only the exact value "booking" enables the booking hint in updateSeat.
     */
    private String channelName;


    /**
     * Seat types treated as bookable; only these receive the booking hint in accessibility text.
     */
    private static final Set<String> AVAILABLE_SEAT_TYPE = new HashSet<String>(Arrays.asList(
            "availableSeat", PREFERRED_SEAT,
            COMPANION_SEAT, "tasrSeat",
            "dlComfortSeat", "availableDCSeat", "ecSeat"
    ));

    /**
     * SeatMapView constructor
     *
     * @param context              context
     * @param isFive0Redesign      whether the Five0 redesign is applied
     * @param channelNameCompanion name of the channel the seat map is shown in
     */
    public SeatMapView(Context context, boolean isFive0Redesign, String channelNameCompanion) {
        this(context, null, isFive0Redesign, channelNameCompanion);
    }

    /**
     * SeatMapView constructor
     *
     * @param context              context
     * @param attrs                AttributeSet
     * @param isFive0Redesign      whether the Five0 redesign is applied
     * @param channelNameCompanion name of the channel the seat map is shown in
     */
    public SeatMapView(Context context, AttributeSet attrs, boolean isFive0Redesign, String channelNameCompanion) {
        this(context, attrs, 0, isFive0Redesign, channelNameCompanion);
    }

    /**
     * SeatMapView constructor
     *
     * @param context              context
     * @param attrs                AttributeSet
     * @param defStyle             style to be applied
     * @param isFive0Redesign      whether the Five0 redesign is applied
     * @param channelNameCompanion name of the channel the seat map is shown in
     */
    public SeatMapView(Context context, AttributeSet attrs, int defStyle, boolean isFive0Redesign, String channelNameCompanion) {
        super(context, attrs, defStyle);
        // These two fields must be set before init(), which reads isFive0Redesign to choose
        // padding and background.
        this.isFive0Redesign = isFive0Redesign;
        channelName = channelNameCompanion;
        init();
    }

    /**
     * Adds the cabin's seat configuration to the SeatMap i.e. A B C D
     *
     * @param seatConfigurations seat configuration i.e. A B C D
     */
    private void addCabinConfiguration(ArrayList<SeatConfiguration> seatConfigurations, int maxColumnCount) {
        // Each header cell is made square at the shared seat width, so the letters line up with
        // the seat cells below.
        LinearLayout layout = getLinearLayout(getContext(), LinearLayout.HORIZONTAL);
        for (SeatConfiguration seatConfiguration : seatConfigurations) {
            TextView cabinConfig = (TextView) getLayoutInflater().inflate(LayoutIds.cabin_config, this, false);
            ViewGroup.LayoutParams layoutParams = cabinConfig.getLayoutParams();
            layoutParams.width = layoutParams.height = getWidthPerSeat(maxColumnCount);
            cabinConfig.setText(seatConfiguration.getValue());
            cabinConfig.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
            layout.addView(cabinConfig);
        }
        // With a null model the two exit icons are only inserted at both ends, so the header
        // carries the same side slots as the seat rows; their inflated visibility and params stay
        // unchanged.
        addExitRowViews(layout, null);
        addView(layout);
    }

    /**
     * Add the cabin's name to the SeatMap
     *
     * @param cabinName name of the cabin
     */
    private void addCabinName(String cabinName) {
            // Reuses the cabin_config text layout but replaces its params with wrap_content,
            // centered horizontally.
            TextView cabinNameView = (TextView) getLayoutInflater().inflate(LayoutIds.cabin_config, this, false);
            cabinNameView.setId(ViewIds.cabin_name);
            cabinNameView.setText(cabinName);
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            cabinNameView.setLayoutParams(layoutParams);
            addView(cabinNameView);
    }

    /**
     * Helper method to add the cabin's seat rows to the SeatMap i.e. 9 30A 30B 30C
     *
     * @param sections          sections for the cabin, see {@link CabinSection}
     * @param maxColumnCount    maxColumnCount for the cabin
     * @param isLastCabinSection marks the cabin section to be the last one
     */
    private void addCabinRows(CabinSection sections, int maxColumnCount, boolean isLastCabinSection) {
        // Each row is a RelativeLayout holding a centered horizontal strip of seat cells plus exit
        // icons pinned to its start and end.
        LinearLayout cabinRows = getLinearLayout(getContext(), LinearLayout.VERTICAL);
        cabinRows.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (SeatRow seatRow : sections.getSeatRows()) {
            final SeatRowViewModel seatRowViewModel = new SeatRowViewModel(seatRow, sections.getCabinName(), isFive0Redesign);
            RelativeLayout seatRowContainer = new RelativeLayout(getContext());
            LinearLayout seatRowLayout = getLinearLayout(getContext(), LinearLayout.HORIZONTAL);
            seatRowContainer.setLayoutParams(getSeatRowContainerParams());
            seatRowLayout.setLayoutParams(getSeatRowParams());
            // Reset before the seats so that addSeat can clear it while it walks the columns.
            isEmptyRow = true;
            for (SeatViewModel seatColumn : seatRowViewModel.getSeatColumns()) {
                addSeat(seatColumn, seatRowLayout, getWidthPerSeat(maxColumnCount));
            }

            // A row whose cells are all no-seat or aisle cells, with no exit on either side, keeps
            // its seats and exit icons out; its empty container is still added to cabinRows below.
            if (isEmptyRow && (!seatRowViewModel.hasLeftExit() && !seatRowViewModel.hasRightExit())) {
                // skip the row if it is "empty" and there's no exit
            } else {
                seatRowContainer.addView(seatRowLayout);
                addExitRowViews(seatRowContainer, seatRowViewModel);
            }
            if (seatRow.isWingStart()) {
                // Both views are measured at natural size before this row is added. The result is
                // this view's content so far, adjusted by its padding, plus the rows already in
                // this section. For example, 1000 + 40 − 60 + 300 = 1280 is the wing row's top.
                // The end offset is set too, so it equals the start until a wing-end row follows.
                cabinRows.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                this.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                wingStartOffset = wingEndOffset = (getMeasuredHeight() + this.getPaddingTop() - this.getPaddingBottom()) + cabinRows.getMeasuredHeight();
            }

            if (seatRow.isWingEnd()) {
                // Computed the same way as the wing start; a row flagged as both start and end
                // gives equal offsets.
                this.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                cabinRows.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                wingEndOffset = (getMeasuredHeight() + this.getPaddingTop() - this.getPaddingBottom()) + cabinRows.getMeasuredHeight();
            }

            cabinRows.addView(seatRowContainer);
            // Tags the strip with its row number, so callers can find a row's layout by its tag.
            seatRowLayout.setTag(seatRow.getRowNumber());
        }

        if (isLastCabinSection) {
            LayoutParams lp = (LayoutParams) cabinRows.getLayoutParams();
            lp.bottomMargin = getResources().getDimensionPixelSize(DimensionIds.cabin_spacing);
        }
        addView(cabinRows);

    }

    @NonNull
    private LayoutParams getSeatRowContainerParams() {
        // Full width with weight 1, so the RelativeLayout spans the row and its exit icons can pin
        // to both edges.
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
    }

    @NonNull
    private RelativeLayout.LayoutParams getSeatRowParams() {
        RelativeLayout.LayoutParams seatParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centers the seat strip inside the row container while the exit icons sit at the edges.
        seatParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return seatParams;
    }

    /**
     * Adds the exit row orientation images to the seat map
     *
     * @param parent       parent container where the images will be added
     * @param seatRowModel seatRowModel for the exit indication of the image
     */
    private void addExitRowViews(ViewGroup parent, SeatRowViewModel seatRowModel) {
        ImageView leftExit = (ImageView) getLayoutInflater().inflate(LayoutIds.exit_icon, parent, false);
        // Index 0 places the left icon before any existing children, and the right icon is
        // appended last.
        parent.addView(leftExit, 0);

        ImageView rightExit = (ImageView) getLayoutInflater().inflate(LayoutIds.exit_icon, parent, false);
        parent.addView(rightExit);

        // The header row passes null, so it gets the two icons without positioning or visibility
        // changes.
        if (seatRowModel == null) {
            return;
        }

        // The same margin is used on the outer side of both icons, so the left and right icons
        // mirror each other.
        final int exitRowIconMargin = getResources().getDimensionPixelSize(DimensionIds.exit_row_icon_margin);

        RelativeLayout.LayoutParams layoutParamsLeft = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsLeft.addRule(RelativeLayout.ALIGN_PARENT_START);
        layoutParamsLeft.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParamsLeft.setMargins(exitRowIconMargin, 0, 0, 0);

        leftExit.setLayoutParams(layoutParamsLeft);

        RelativeLayout.LayoutParams layoutParamsRight = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsRight.setMargins(0, 0, exitRowIconMargin, 0);
        layoutParamsRight.addRule(RelativeLayout.ALIGN_PARENT_END);
        layoutParamsRight.addRule(RelativeLayout.CENTER_VERTICAL);

        rightExit.setLayoutParams(layoutParamsRight);

        // Icons on a side without an exit keep the visibility they were inflated with; the Five0
        // design tints the exit drawable with SRC_IN.
        if (seatRowModel.hasLeftExit()) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), DrawableIds.exit_row_left);
            if (isFive0Redesign) {
                drawable.setColorFilter(getResources().getColor(ColorIds.exit_icon_tint), PorterDuff.Mode.SRC_IN);
            }
            leftExit.setImageDrawable(drawable);
            leftExit.setVisibility(VISIBLE);
        }

        if (seatRowModel.hasRightExit()) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), DrawableIds.exit_row_right);
            if (isFive0Redesign) {
                drawable.setColorFilter(getResources().getColor(ColorIds.exit_icon_tint), PorterDuff.Mode.SRC_IN);
            }
            rightExit.setImageDrawable(drawable);
            rightExit.setVisibility(VISIBLE);
        }
    }

    /**
     * Create the seat elements for the SeatMap.
     *
     * @param seat   seat to create the element for
     * @param parent parent ViewGroup that the seat stats to be added to
     * @param width  width of each seat as distributed based on the device size
     */
    private View addSeat(SeatViewModel seat, ViewGroup parent, int width) {
        View seatView;

        ViewGroup.LayoutParams seatViewLayoutParams;
        // Aisle cells reuse the header text layout to show the row number and are hidden from
        // accessibility.
        if (seat.isAisle()) {
            seatView = getLayoutInflater().inflate(LayoutIds.cabin_config, parent, false);
            seatViewLayoutParams = seatView.getLayoutParams();
            TextView cabinConfig = (TextView) seatView;
            cabinConfig.setText(seat.getRowNumber());
            cabinConfig.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        } else {
            seatView = getLayoutInflater().inflate(LayoutIds.seat, parent, false);
            seatViewLayoutParams = seatView.getLayoutParams();
            // The tag holds the SeatViewModel that updateSeat and the click listener read back.
            seatView.setTag(seat);
            if (seat.isNoSeat()) {
                // INVISIBLE keeps the cell's space, unlike GONE, so the columns stay aligned with
                // the header.
                seatView.setVisibility(INVISIBLE);
            } else if (seat.isValidSeat()) {
                seatView.setOnClickListener(seatClickListener);
                // An empty seat number marks the initial draw, so the Five0 preferred-seat overlay
                // is allowed.
                updateSeat("",seatView);
            } else {
                // Cells that are neither absent nor valid seats get no click listener; they only
                // get a stretched background image.
                ImageFetcherView seatImage = (ImageFetcherView) seatView.findViewById(ViewIds.iv_SeatOrSpace);

                seatImage.setScaleType(ImageView.ScaleType.FIT_XY);
                setBackgroundForSeat(seatView, seatImage, seat.getSeatImage(), seat.getSeat());
            }
        }
        // Stays true only while every cell so far is no-seat or aisle; for example, the cells
        // aisle, no-seat, seat leave it false.
        isEmptyRow = (seat.isNoSeat() || seat.isAisle()) && isEmptyRow;

        // Every cell is square at the given width, overriding the size from the inflated layout.
        seatViewLayoutParams.width = seatViewLayoutParams.height = width;
        parent.addView(seatView);
        return seatView;
    }

    /**
     * Add the preferred seat icon for Five0Redesign
     *
     * @param seat        if seat is marked as preferred
     * @param seatImage   seat view
     * @param bitmap      seat bitmap
     */
    private void addRedesignPreferredIconIfApplicable(SeatViewModel seat, ImageFetcherView seatImage, Bitmap bitmap) {

        // The match is exact and case-sensitive; only preferredSeat gets the decoded icon drawn
        // over the seat bitmap.
        boolean isPreferredSeat = seat.getSeatType().equals(PREFERRED_SEAT);
        Bitmap drawableResult = isPreferredSeat
                ? DeltaAndroidUIUtils.overlayBitmaps(bitmap,
                        BitmapFactory.decodeResource(getResources(), DrawableIds.preferred_seat_icon))
                : bitmap;

        seatImage.setImageBitmap(drawableResult);
    }

    /**
     * Apply background image/solid color for non Five0 redesign seats
     *
     * @param seat        seat stats to be added to
     * @param seatImage   seat ImageFetcherView
     * @param seatType    seat type for the seat
     */
    private void applySeatBackgroundForNonFive0Redesign(SeatViewModel seat, ImageFetcherView seatImage, String seatType) {
        // Selected seats are matched without regard to case and use the fixed selected_seat
        // drawable; every other type uses the seat's own image.
        if (SELECTED_SEAT.equalsIgnoreCase(seatType)) {
            seatImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), DrawableIds.selected_seat));
        } else {
            setBackgroundForNonFive0RedesignSeat(seatImage, seat, seat.getSeat());
        }
    }

    private LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(getContext());
    }

    /**
     * Helper method to create a LinearLayout for SeatMap
     *
     * @param context     context
     * @param orientation orientation of the LinearLayout to be created
     * @return a LinearLayout based on the given arguments
     */
    static LinearLayout getLinearLayout(Context context, int orientation) {
        // Static, so it can be used without a SeatMapView; each layout gets the row padding on
        // both sides, weight 1 and centered gravity.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(orientation);
        int seatMapRowPadding = context.getResources().getDimensionPixelSize(DimensionIds.seat_map_row_padding);
        linearLayout.setPadding(seatMapRowPadding, 0, seatMapRowPadding, 0);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);
        layoutParams.gravity = Gravity.CENTER;
        linearLayout.setLayoutParams(layoutParams);
        return linearLayout;
    }

    /**
     * Lets a seat cell grow to at most 20% above seat_min_size.
     */
    private static final float MAX_SCALE = 1.2f;

    /**
     * Calculate the width each seat need to be for the SeatMap
     *
     * @param maxColumns maximum columns for the cabin
     * @return width that the seat need to be
     */
    private int getWidthPerSeat(int maxColumns) {
        // The reserved width is margins on both sides plus two seat_min_size widths of side space.
        // Example: outer 16 and inner 8 give 48, plus 2 × 40 = 128. With rect.right 1080 and 10
        // columns, 952 / 10 = 95, which is clamped to max round(40 × 1.2) = 48. With 30 columns,
        // 32 is raised to min 40. A maxColumns of 0 gives Infinity, which rounds to
        // Integer.MAX_VALUE and so yields maxSize.
        float seatRowMargins = 2 * (getResources().getDimensionPixelSize(DimensionIds.seat_map_outer_margin) + getResources().getDimensionPixelSize(DimensionIds.seat_map_inner_margin));
        float seatRowPaddings = 2 * getResources().getDimensionPixelSize(DimensionIds.seat_min_size);
        float paddingTotal = seatRowMargins + seatRowPaddings;
        Rect rect = new Rect();
        getRootView().getWindowVisibleDisplayFrame(rect);
        float availableWidth = rect.right - paddingTotal;
        int minSize = getResources().getDimensionPixelSize(DimensionIds.seat_min_size);
        int maxSize = Math.round(minSize * MAX_SCALE);
        int calculatedSize = Math.round(availableWidth / maxColumns);
        int result;
        if (minSize > calculatedSize) {
            result = minSize;
        } else if (calculatedSize > maxSize) {
            result = maxSize;
        } else {
            result = calculatedSize;
        }
        return result;
    }

    private void init() {
        // LinkedHashMap keeps cabins in render order, which the location lookups depend on.
        cabinLocationMap = new LinkedHashMap<>();
        setOrientation(VERTICAL);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Top and bottom padding depend on the design flag; left and right padding use the same
        // row padding as each row layout.
        int seatMapPaddingTop = isFive0Redesign
                ? getResources().getDimensionPixelOffset(DimensionIds.seat_map_padding_top_redesign)
                : getResources().getDimensionPixelOffset(DimensionIds.seat_map_padding_top);
        int seatMapPaddingBottom = isFive0Redesign
                ? getResources().getDimensionPixelSize(DimensionIds.seat_map_padding_bottom_redesign)
                : getResources().getDimensionPixelSize(DimensionIds.seat_map_padding_bottom);
        if (isFive0Redesign) {
            setBackgroundColor(getResources().getColor(ColorIds.seat_map_background_redesign));
        } else {
            setBackgroundColor(getResources().getColor(ColorIds.seat_map_background));
        }
        setId(ViewIds.seat_map_view);
        int seatMapLeftRightPadding = getResources().getDimensionPixelSize(DimensionIds.seat_map_row_padding);
        setPadding(seatMapLeftRightPadding, seatMapPaddingTop, seatMapLeftRightPadding, seatMapPaddingBottom);
        setLayoutParams(layoutParams);
    }

    private void mapCabinTopLocation(CabinModel cabinModel) {
        // This runs before the cabin's views are added, so the measured height covers only earlier
        // content and padding. Example: an empty view measures 40 + 60 = 100; with an offset of 24
        // the top is 100 − 24 + 40 − 60 = 56, floored at 0.
        this.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int cabinOffset = isFive0Redesign
                ? getResources().getDimensionPixelSize(DimensionIds.cabin_offset_redesign)
                : getResources().getDimensionPixelSize(DimensionIds.cabin_spacing);
        int top = Math.max(0, ((getMeasuredHeight() - cabinOffset) + this.getPaddingTop()) - this.getPaddingBottom());

        cabinLocationMap.put(cabinModel, top);
    }

    private void setBackgroundForNonFive0RedesignSeat(ImageFetcherView seatImage, SeatViewModel seatViewModel, Seat seat) {
        // get seat image
        String seatIconUrl = seat.getIconUrl();
        // The local bitmap fills both image and background; a non-empty icon URL is then handed to
        // the view, and otherwise the background is reset to the plain resource.
        Bitmap seatBitmap = BitmapFactory.decodeResource(getResources(), seatViewModel.getSeatImage());

        // setSeatImage
        seatImage.setImageBitmap(seatBitmap);
        seatImage.setBackground(new BitmapDrawable(getResources(), seatBitmap));

        if (!StringUtil.isNullOrEmpty(seatIconUrl)) {
            seatImage.setUrl(seatIconUrl);
        } else {
            seatImage.setBackgroundResource(seatViewModel.getSeatImage());
        }
    }

    private void setBackgroundForSeat(View seatView, ImageFetcherView seatPlaneIcon, int defaultBackground, Seat seat) {
        String iconUrl  = seat.getIconUrl();

        // With an icon URL, the given resource is used as both the default and the error image for
        // the fetch; without one, it becomes the view's background.
        if (!StringUtil.isNullOrEmpty(iconUrl)) {
            seatPlaneIcon.setDefaultResourceId(defaultBackground);
            seatPlaneIcon.setErrorResourceId(defaultBackground);
            seatPlaneIcon.setUrl(iconUrl);
        } else {
            seatView.setBackgroundResource(defaultBackground);
        }

        RelativeLayout seatImageRelLayout = (RelativeLayout) seatView.findViewById(ViewIds.rl_SeatImage);
        if (seatImageRelLayout != null && !StringUtil.isNullOrEmpty(seat.getSeatType())) {
            // Galley, lavatory and closet cells become focusable for accessibility, with the raw
            // type string as their description.
            if (seat.getSeatType().equals("galley") || seat.getSeatType().equals("lavatory") || seat.getSeatType().equals("closet")) {
                seatImageRelLayout.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
                seatImageRelLayout.requestFocus();
                seatImageRelLayout.setContentDescription(seat.getSeatType());
            }
        }
    }

    /**
     * Return the CabinModel for which the given location falls in that cabin's range
     *
     * @param seatMapLocation seat map location
     * @return CabinModel for the given location
     */
    public CabinModel getCabinAtLocation(int seatMapLocation) {
        CabinModel cabinFound = null;
        // Walks the cabins in render order, keeping the last one whose top is strictly above the
        // location. Example with tops 0, 800 and 1600: location 900 gives the second cabin, while
        // 800 gives the first, because equality stops the walk. A location at or above the first
        // top returns the first cabin, and an empty map returns null.
        for (Map.Entry<CabinModel, Integer> cabinModelIntegerEntry : cabinLocationMap.entrySet()) {
            if (seatMapLocation > cabinModelIntegerEntry.getValue()) {
                cabinFound = cabinModelIntegerEntry.getKey();
            } else {
                if (cabinFound == null) {
                    cabinFound = cabinModelIntegerEntry.getKey();
                }
                break;
            }
        }
        return cabinFound;
    }

    /**
     * Return the top Y location for the cabin SeatMap element
     *
     * @param cabinName cabin name of the SeatMap element
     * @return top Y location for the SeatMap element
     */
    public int getLocationForCabin(@Nullable String cabinName) {
        // Matches the cabin type without regard to case and returns the first match; null or no
        // match gives 0, the same as a cabin whose top is 0.
        if (cabinName != null) {
            for (Map.Entry<CabinModel, Integer> cabinModelIntegerEntry : cabinLocationMap.entrySet()) {
                if (cabinName.equalsIgnoreCase(cabinModelIntegerEntry.getKey().getCabinType())) {
                    return cabinModelIntegerEntry.getValue();
                }
            }
        }
        return 0;
    }

    public Bitmap getRedesignedSeatBackground(String seatBackground, SeatViewModel seat) {

        int imageResourceId;
        int color1;
        int color2;

        // Selected and companion seats use the transparent seat image with one color for both
        // ends, which gives a flat fill. Other types use the seat's own image and its start and
        // end colors, with the gradient strength taken from an integer resource.
        switch (seatBackground) {
            case SELECTED_SEAT:
                imageResourceId = seat.getTransparentSeatImage();
                color1 = ContextCompat.getColor(getContext(), ColorIds.selected_seat_color);
                color2 = ContextCompat.getColor(getContext(), ColorIds.selected_seat_color);
                break;
            case COMPANION_SEAT:
                imageResourceId = seat.getTransparentSeatImage();
                color1 = ContextCompat.getColor(getContext(), ColorIds.companion_seat_color);
                color2 = ContextCompat.getColor(getContext(), ColorIds.companion_seat_color);
                break;
            default:
                // Default Background
                imageResourceId = seat.getImageResource();
                color1 = seat.getBackgroundStartEndColors(getResources())[0];
                color2 = seat.getBackgroundStartEndColors(getResources())[1];
                break;
        }

        Bitmap bgResult = BitmapFactory.decodeResource(getResources(), imageResourceId);

        return DeltaAndroidUIUtils.createGradientBitmap(bgResult, getResources(), color1, color2,
                getResources().getInteger(ResourceIds.seat_gradient_value));
    }

    public void renderCabin(CabinModel cabin, boolean isLastCabinSection) {
        // The top is recorded before any of the cabin's views are added, so it marks where the
        // cabin begins.
        mapCabinTopLocation(cabin);
        for (CabinSection section : cabin.getSections()) {
            addCabinName(section.getSectionDisplayName());
            addCabinConfiguration(section.getSeatConfiguration(), cabin.getMaxColumnCount());
            // The same isLastCabinSection flag goes to every section of the cabin, so each section
            // gets the bottom margin when it is true.
            addCabinRows(section, cabin.getMaxColumnCount(), isLastCabinSection);
        }
    }

    public void setBackgroundForAllSeats(String seatBackground, SeatViewModel seatViewModel, ImageFetcherView seatImage, boolean showRedesignPreferredSeatIcon) {

        Seat seat = seatViewModel.getSeat();
        String seatIconUrl = seat.getIconUrl();

        Bitmap result = getRedesignedSeatBackground(seatBackground,
                seatViewModel);

        // With an icon URL the gradient bitmap is set as both image and background before the URL
        // is passed on. Without one, only the image is set, and the preferred overlay may then
        // replace it.
        if (!StringUtil.isNullOrEmpty(seatIconUrl)) {
            seatImage.setImageBitmap(result);
            seatImage.setBackground(new BitmapDrawable(getResources(), result));
            seatImage.setUrl(seatIconUrl);
        } else {

            seatImage.setImageBitmap(result);

            if (showRedesignPreferredSeatIcon) {
                addRedesignPreferredIconIfApplicable(seatViewModel,
                        seatImage, result);
            }
        }
    }

    /**
     * Must be called before renderCabin, because addSeat copies the listener onto each seat view
     * only when it creates it.
     */
    public void setOnSeatClickListener(View.OnClickListener seatClickListener) {
        this.seatClickListener = seatClickListener;
    }

    public int getWingEndOffset() {
        return wingEndOffset;
    }

    public int getWingStartOffset() {
        return wingStartOffset;
    }

    /**
     * seatView must carry a SeatViewModel tag, as addSeat sets; an empty seatNumber allows the
     * preferred overlay, and a non-empty one is shown as text instead.
     */
    public void updateSeat(String seatNumber, View seatView) {
        SeatViewModel seatViewModel = (SeatViewModel) seatView.getTag();
        String seatType;
        ImageFetcherView seatImage = seatView.findViewById(ViewIds.iv_SeatOrSpace);

        seatView.setContentDescription( seatViewModel.getSeatNumber());

        boolean showRedesignPreferredSeatIcon = StringUtil.isNullOrEmpty(seatNumber);

        // These changes write to the model, so they persist: blocked overrides any type, and an
        // occupied seat changes only from unavailableSeat to occupiedSeat.
        if (seatViewModel.isBlockedSeat()) {
            seatViewModel.setSeatType("blockedSeat");
        } else if (seatViewModel.isOccupiedSeat()) {
            if ("unavailableSeat".equals(seatViewModel.getSeatType())) {
                seatViewModel.setSeatType("occupiedSeat");
            }
        }
        seatType = seatViewModel.getSeatType();
        // 0 stays in place for the older design and for Five0 types other than companion and
        // selected.
        int textAppearance = 0;
        if (isFive0Redesign) {
            if ("unavailableSeat".equals(seatType)) {
                setBackgroundForSeat(seatView, seatImage, DrawableIds.unavailable_seat, seatViewModel.getSeat());
            } else if ("blockedSeat".equals(seatType) || "occupiedSeat".equals(seatType)) {
                setBackgroundForSeat(seatView, seatImage, seatViewModel.getSeatImage(), seatViewModel.getSeat());
            } else {
                switch (seatType) {
                    case COMPANION_SEAT:
                        textAppearance = BaseModuleThemeIds.companion_seat_text_appearance;
                        break;
                    case SELECTED_SEAT:
                        textAppearance = BaseModuleThemeIds.selected_seat_text_appearance;
                        break;
                    default:
                        textAppearance = 0;
                        break;
                }
                setBackgroundForAllSeats(seatType, seatViewModel, seatImage, showRedesignPreferredSeatIcon);
            }
        } else {
            applySeatBackgroundForNonFive0Redesign(seatViewModel, seatImage, seatType);
        }
        TextView textView = (TextView) seatView.findViewById(ViewIds.tv_SeatNumber);
        textView.setTextAppearance(getContext(), textAppearance);
        textView.setText(seatNumber);

        String bookingHintMessage = "";
        // The hint is added only when the channel is exactly "booking" and the type is in
        // AVAILABLE_SEAT_TYPE; otherwise it stays empty.
        if(seatViewModel.getSeatType() != null && AVAILABLE_SEAT_TYPE.contains(seatViewModel.getSeatType()) && !StringUtil.isNullOrEmpty(channelName) && channelName.equals("booking")) {
            bookingHintMessage = getResources().getString(StringIds.booking_seat_hint);
        }
        // Accessibility text is set only when both the seat number and the type are present.
        if(seatViewModel.getSeatNumber() != null && seatViewModel.getSeatType() != null) {
            String accessTextValue = StringUtil.join(seatViewModel.getSeatNumber(), "", seatViewModel.getSeatType());
            AccessibilityUtil.setViewAccessibility(seatView, accessTextValue, bookingHintMessage);
        }
    }
}

/*
 * Lays out an aircraft seat map inside a RelativeLayout: renderCabins builds a fresh SeatMapView,
 * renders each cabin into it, then frames it with wing images placed from the map's wing offsets.
 * Seat clicks from the map come back through this container's onClick, which forwards only
 * SeatViewModel-tagged views to the registered listener. Seats are found by walking the view tree
 * for a matching content description, and the update methods redraw a found seat through the map.
 * Almost every method here uses seatMapView, so renderCabins must be called first.
 */
package com.cynorix.mobile.android.legacycsm.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds4;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.legacycsm.model.CabinModel;
import com.cynorix.mobile.android.legacycsm.viewmodel.SeatViewModel;

import java.util.List;
import java.util.stream.IntStream;

import ColorResources.ColorIds;
import ColorResources.DimensionIds;

public class SeatMapContainer extends RelativeLayout implements View.OnClickListener {

    /**
     * Wing sides; getWing treats any value other than WING_TYPE_LEFT as the right wing.
     */
    private static final int WING_TYPE_LEFT = 0, WING_TYPE_RIGHT = 1;
    private SeatClickListener onSeatClickListener;
    private SeatMapView seatMapView;
    /**
     * Set only by the two-argument constructor, after the chained constructors finish, so views
     * built from XML attributes keep false. It picks the wing tint and is passed to each new
     * SeatMapView.
     */
    private boolean isFive0Redesign;

    public SeatMapContainer(Context context, boolean isFive0Redesign) {
        this(context, null);
        this.isFive0Redesign = isFive0Redesign;
    }

    public SeatMapContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeatMapContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Wings are drawn only when the start and end offsets differ. With wings, children are added
     * as left wing, map, right wing: the map sits END_OF the left wing and the right wing END_OF
     * the id seatMap. Without wings the map instead gets wingCenterMargin on both sides.
     */
    private void addWings(int wingStartOffset, int wingEndOffset) {
        boolean addWings = wingEndOffset != wingStartOffset;
        // This is the map's own params object, so addRule below changes it in place; the cast
        // needs the map to already hold RelativeLayout params.
        RelativeLayout.LayoutParams layoutParamsWingCenter = (RelativeLayout.LayoutParams) seatMapView.getLayoutParams();
        int wingCenterMargin = getResources().getDimensionPixelSize(DimensionIds.wingCenterMargin);

        if (addWings) {
            View leftWing = getWing(WING_TYPE_LEFT, wingStartOffset, wingEndOffset);
            View rightWing = getWing(WING_TYPE_RIGHT, wingStartOffset, wingEndOffset);

            leftWing.setId(AppResourceIds.leftWing);
            rightWing.setId(AppResourceIds.rightWing);

            layoutParamsWingCenter.addRule(RelativeLayout.END_OF, AppResourceIds.leftWing);

            addView(leftWing);
            addView(seatMapView);
            addView(rightWing);
        } else {
            layoutParamsWingCenter.setMargins(wingCenterMargin, 0, wingCenterMargin, 0);
            seatMapView.setLayoutParams(layoutParamsWingCenter);
            addView(seatMapView);
        }
    }

    private LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(getContext());
    }

    private LinearLayout getWing(int type, int wingStartOffset, int wingEndOffset) {
        // create the wing container
        LinearLayout parent = SeatMapView.getLinearLayout(getContext(), LinearLayout.VERTICAL);
        parent.setPadding(0, 0, 0, 0);

        WingConfig wingConfig = new WingConfig(type);

        int wingEndHeight = getResources().getDimensionPixelOffset(DimensionIds.wingEndHeight) + getResources().getDimensionPixelOffset(DimensionIds.wingEndPadding);

        parent.addView(getWingImage(wingConfig.startImageRes, wingConfig, wingEndHeight));
        // The middle piece fills what the two end caps leave of the span, each cap being the end
        // height plus its padding. Example: offsets 100 and 700 with a cap of 50 give a middle
        // height of 600 - 100 = 500.
        parent.addView(getWingImage(wingConfig.middleImageRes, wingConfig, (wingEndOffset - wingStartOffset) - (wingEndHeight * 2)));
        parent.addView(getWingImage(wingConfig.endImageRes, wingConfig, wingEndHeight));

        // create layout params
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The top margin lowers the wing so it starts at wingStartOffset within this container.
        layoutParams.setMargins(0, wingStartOffset, 0, 0);

        if (type == WING_TYPE_LEFT) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        } else {
            layoutParams.addRule(RelativeLayout.END_OF, AppResourceIds.seatMap);
        }

        parent.setLayoutParams(layoutParams);
        return parent;
    }

    @NonNull
    private ImageView getWingImage(@DrawableRes int imageId, WingConfig wingConfig, int wingHeight) {
        // Inflating against this RelativeLayout without attaching gives the image RelativeLayout
        // params, which the cast further down depends on.
        ImageView wingImageView = (ImageView)getLayoutInflater().inflate(ResourceIds2.seatMapWingImage, this, false);
        if (isFive0Redesign){
            wingImageView.setColorFilter(getResources().getColor(ColorIds.five0WingColor));
        } else {
            wingImageView.setColorFilter(getResources().getColor(ColorIds.wingColor));
        }
        wingImageView.setVisibility(VISIBLE);
        wingImageView.setPadding(wingConfig.leftPadding, 0, wingConfig.rightPadding, 0);
        wingImageView.setImageResource(imageId);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) wingImageView.getLayoutParams();
        layoutParams.height = wingHeight;
        return wingImageView;
    }

    /**
     * Depth-first walk that returns the view itself when its id matches, else null; each parent
     * then sets the size, in sp, on any child that matched. So the root passed in is never
     * resized, and a matching view that is not a TextView throws ClassCastException. Example: map,
     * then row, then a label with the id: the label's call returns the label, and the row's loop
     * resizes it.
     */
    private View scaleTextViewsWithId(View view, @IdRes int id, float fontSize) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                View child = viewGroup.getChildAt(i);
                View scaledView = scaleTextViewsWithId(child, id, fontSize);
                if (scaledView != null) {
                    ((TextView) scaledView).setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                }
            }
        }

        return view.getId() == id ? view : null;
    }

    public View findSeatBySeatNumber(final String seatNumber) {
        return findSeatBySeatNumber(seatMapView, seatNumber);
    }

    public CabinModel getCabinAtLocation(int location) {
        return seatMapView.getCabinAtLocation(location);
    }

    public int getLocationForCabin(String cabinKey) {
        return seatMapView.getLocationForCabin(cabinKey);
    }

    public SeatMapView getSeatMapView() {
        return seatMapView;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();

        // Only views tagged with a SeatViewModel count as seats; other clicks, and any click while
        // no listener is set, are ignored.
        if (tag instanceof SeatViewModel) {
            if (onSeatClickListener != null) {
                onSeatClickListener.onSeatClick(v, (SeatViewModel) tag);
            }
        }
    }

    /**
     * Builds a new SeatMapView on every call, in place of the seat map and wings of an earlier
     * call. Call this before any other method here that uses seatMapView. An empty list renders no
     * cabins, but the wing check still runs.
     */
    public void renderCabins(List<CabinModel> cabinModels, String callingScreen) {
        removeAllViews();
        seatMapView = new SeatMapView(this.getContext(), isFive0Redesign, callingScreen);
        final int numCabins = cabinModels.size();

        // isLast is true only for the final index: with 3 cabins, indexes 0 and 1 pass false and
        // index 2 passes true.
        IntStream.range(0, numCabins).forEach(index -> {
            seatMapView.setOnSeatClickListener(this);
            boolean isLast = index == numCabins - 1;
            seatMapView.renderCabin(cabinModels.get(index), isLast);
        });

        // Runs after every cabin is rendered, since the offsets are read from the finished map.
        addWings(seatMapView.getWingStartOffset(), seatMapView.getWingEndOffset());
    }

    public void scaleCabinNameLabels(float fontSize) {
        scaleTextViewsWithId(seatMapView, AppResourceIds.cabinNameLabel, fontSize);
    }

    public void scaleSeatMapLabels(float fontSize) {
        scaleTextViewsWithId(seatMapView, AppResourceIds.seatMapLabel, fontSize);
    }

    public void setOnSeatClickListener(SeatClickListener onSeatClickListener) {
        this.onSeatClickListener = onSeatClickListener;
    }

    public void updateSeatPaxInitials(String paxInitial, String seatNumber) {
        // A null or empty seat number, or one with no matching view, leaves the map unchanged.
        if (!StringUtils2.isNullOrEmpty(seatNumber)) {
            View seatView = findSeatBySeatNumber(seatNumber);
            if (seatView != null) {
                seatMapView.updateSeat(paxInitial, seatView);
            }
        }
    }

    public void updateSeatSelection(String paxInitial, String seatNumber, String seatType) {
        if (!StringUtils2.isNullOrEmpty(seatNumber)) {
            View seatView = findSeatBySeatNumber(seatNumber);

            if (seatView != null) {
                // Unlike updateSeatPaxInitials, this first rewrites the seat's model, setting its
                // type to seatType and marking it available before the redraw. The tag is assumed
                // to be a SeatViewModel.
                SeatViewModel model = (SeatViewModel) seatView.getTag();
                model.setSeatType(seatType);
                model.setIsAvailable(true);

                seatMapView.updateSeat(paxInitial, seatView);
            }
        }
    }

    private View findSeatBySeatNumber(View parentView, final String seatNumber) {
        // The view itself is checked before its children. TextUtils.equals compares characters, so
        // a non-String description can still match, and a null seatNumber matches the first view
        // found with no description.
        if (parentView != null && TextUtils.equals(parentView.getContentDescription(), seatNumber)) {
            return parentView;
        }

        if (parentView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parentView;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View view = findSeatBySeatNumber(viewGroup.getChildAt(i), seatNumber);

                if (view != null) {
                    return view;
                }
            }
        }

        return null;
    }

    public interface SeatClickListener {
        void onSeatClick(View view, SeatViewModel model);
    }

    /**
     * Picks the start, middle and end drawables for one wing side, plus a padding of -16dp in
     * pixels on that side's outer edge. At density 2.0 that is -32 px; the int cast truncates
     * toward zero.
     */
    private class WingConfig {
        @DrawableRes
        int startImageRes, middleImageRes, endImageRes;
        int leftPadding, rightPadding;

        WingConfig(int type) {
            int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -16, getResources().getDisplayMetrics());

            if (type == WING_TYPE_LEFT) {
                startImageRes = ResourceIds4.leftWingStart;
                middleImageRes = ResourceIds4.leftWingMiddle;
                endImageRes = ResourceIds4.leftWingEnd;
                leftPadding = pixels;
            }

            if (type == WING_TYPE_RIGHT) {
                startImageRes = ResourceIds4.rightWingStart;
                middleImageRes = ResourceIds4.rightWingMiddle;
                endImageRes = ResourceIds4.rightWingEnd;
                rightPadding = pixels;
            }
        }
    }
}

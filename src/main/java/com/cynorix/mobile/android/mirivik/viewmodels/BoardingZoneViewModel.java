/*
 * Backs one row of a boarding-status list. It copies a zone's name, display name, gradient colors,
 * angle and boarding flag once at construction, and takes the cancelled, delayed, active and
 * my-zone flags through setters afterwards. Getters turn those flags into texts, drawables and
 * visibility values for the bound layout, while the static binding adapters start flip, slide and
 * walking-figure animations on the views. Nothing notifies the binding when a setter runs, so
 * flags are expected to be set before the row is bound.
 */
package com.cynorix.mobile.android.mirivik.viewmodels;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BindingAdapter;

import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.basemodule.uikit.util.GradientUtil;
import com.cynorix.mobile.android.core.domain.boarding.response.BoardingZone;
import com.cynorix.mobile.android.mirivik.BR;
import com.cynorix.mobile.android.mirivik.LayoutResources;
import com.cynorix.mobile.android.mirivik.MiriVikResIds;
import toggles.FeatureFlagChecker;
import uiresources.AnimResources;
import uiresources.ColorIds;
import uiresources.DrawableIds;
import uiresources.FontIds;
import uiresources.StringIds;

public class BoardingZoneViewModel implements RecyclerComponent {

    /**
     * Boxed Float constants, unboxed when passed to the animation constructors.
     */
    private static final Float ZERO = 0.0f;
    private static final Float ONE = 1.0f;
    private static final Float TWO = 2.0f;
    private static final Float MINUS_ONE = -1.0f;
    /**
     * These four flags default to false; only boarding comes from the zone itself.
     */
    private boolean cancelled;
    private boolean delayed;
    private boolean active;
    private boolean myZone;
    private boolean boarding;
    private String displayName;
    private String zoneName;
    private String startGradient;
    private String endGradient;
    private String angle;
    private FeatureFlagChecker featureFlags;

    public BoardingZoneViewModel(BoardingZone boardingStatusZone, FeatureFlagChecker featureFlags) {
        zoneName = boardingStatusZone.getName();
        displayName = boardingStatusZone.getDisplayName();
        startGradient = boardingStatusZone.getStartGradient();
        endGradient = boardingStatusZone.getEndGradient();
        // Stored as text, so an angle of 45 becomes "45", because GradientUtil receives it as a
        // string.
        angle = String.valueOf(boardingStatusZone.getAngle());
        boarding = boardingStatusZone.isBoarding();
        this.featureFlags = featureFlags;
    }

    /**
     * Shared by both flipper adapters. It sets the in and out animations before flipping starts,
     * switches child views every 1500 ms, and starts flipping now as well as whenever the view is
     * attached.
     */
    private static void startFlipAnimation(ViewFlipper claimStatusViewflipper) {
        Animation slideInLeft = AnimationUtils.loadAnimation(claimStatusViewflipper.getContext(),
                AnimResources.flipIn);
        Animation slideOutRight = AnimationUtils.loadAnimation(claimStatusViewflipper.getContext(),
                AnimResources.flipOut);

        claimStatusViewflipper.setInAnimation(slideInLeft);
        claimStatusViewflipper.setOutAnimation(slideOutRight);
        claimStatusViewflipper.setFlipInterval(1500);
        claimStatusViewflipper.setAutoStart(true);
        claimStatusViewflipper.startFlipping();
    }

    /**
     * Pairs with animateMyZoneActiveBoarding. This one animates only when boarding is active and
     * the zone is not the user's, and the other only when it is, so each flipper in the layout
     * runs in exactly one of the two cases. With boarding inactive, neither starts.
     */
    @BindingAdapter({"animateActiveBoarding", "animateActiveMyZone"})
    public static void animateFlipperActiveBoarding(ViewFlipper claimStatusViewflipper, boolean activeBoarding, boolean myZone) {
        if (activeBoarding && !myZone) {
            startFlipAnimation(claimStatusViewflipper);
        }
    }

    @BindingAdapter("animateActiveBoardingBackground")
    public static void animateActiveBoardingBackground(ImageView imageBackground, boolean activeBoarding) {
        // After a 1000 ms delay and over 2000 ms, the background fades from invisible to opaque
        // and moves from one parent width to the left into place. It also stretches to twice its
        // width, anchored at its left-bottom corner.
        if (activeBoarding) {
            final AlphaAnimation alphaAnimation = new AlphaAnimation(ZERO, ONE);
            final ScaleAnimation scaleAnimation = new ScaleAnimation(ONE, TWO, ONE, ONE, Animation.RELATIVE_TO_SELF, ZERO, Animation.RELATIVE_TO_SELF, ONE);
            final TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, MINUS_ONE, Animation.RELATIVE_TO_PARENT, ZERO, Animation.RELATIVE_TO_PARENT, ZERO, Animation.RELATIVE_TO_PARENT, ZERO);

            // Passing true makes the set's accelerate interpolator apply to all three child
            // animations.
            final AnimationSet slideAway = new AnimationSet(true);
            slideAway.addAnimation(alphaAnimation);
            slideAway.addAnimation(scaleAnimation);
            slideAway.addAnimation(translateAnimation);
            slideAway.setInterpolator(new AccelerateInterpolator());
            slideAway.setDuration(2000L);
            slideAway.setRepeatCount(0);
            slideAway.setStartOffset(1000L);
            // Keeps the final frame after the animation ends instead of snapping back.
            slideAway.setFillAfter(true);
            imageBackground.startAnimation(slideAway);
        }
    }

    @BindingAdapter({"animateMyZoneActiveBoarding", "animateMyZoneActiveZone"})
    public static void animateMyZoneActiveBoarding(ViewFlipper claimStatusViewflipper, boolean activeBoarding, boolean myZone) {
        if (activeBoarding && myZone) {
            startFlipAnimation(claimStatusViewflipper);
        }
    }

    @BindingAdapter({"animateWalkFigureBoardingMyZone", "animateWalkFigureMyZoneBoarding"})
    public static void animateWalkFigureBoardingMyZone(ImageView imageWalkViewAnimation, boolean boardingZone, boolean myZone) {

        // The cast requires the walking-figure drawable to be an animation list. It is set as the
        // background first so that getBackground returns it.
        if (boardingZone && myZone) {
            imageWalkViewAnimation.setBackgroundResource(DrawableIds.walkingFigure);
            final AnimationDrawable walkFigureAnimation = (AnimationDrawable) imageWalkViewAnimation.getBackground();
            walkFigureAnimation.start();
        }
    }

    @BindingAdapter({"animateWalkFigureBoarding", "animateWalkFigureMyZone"})
    public static void animateWalkFigureBoarding(ImageView imageWalkViewAnimation, boolean boardingZone, boolean myZone) {

        // Same animation as the my-zone variant, chosen for boarding zones that are not the
        // user's.
        if (boardingZone && !myZone) {
            imageWalkViewAnimation.setBackgroundResource(DrawableIds.walkingFigure);
            final AnimationDrawable walkFigureAnimation = (AnimationDrawable) imageWalkViewAnimation.getBackground();
            walkFigureAnimation.start();
        }
    }

    @BindingAdapter("boldFont")
    public static void setBoldFont(TextView textView, boolean shouldBold) {
        // The regular branch sets only the typeface, so the text color stays whatever the view
        // already had.
        if (shouldBold) {
            Typeface customFont = ResourcesCompat.getFont(textView.getContext(), FontIds.bold);
            textView.setTypeface(customFont);
            textView.setTextColor(ResourcesCompat.getColor(textView.getResources(),
                    ColorIds.boldText, null));
        } else {
            Typeface customFont = ResourcesCompat.getFont(textView.getContext(), FontIds.regular);
            textView.setTypeface(customFont);
        }
    }

    public String formatZoneLabel(Context context, String input) {
        // Supplies "#" and the raw gradient value as the two format arguments of the
        // hexColorFormat string resource.
        return context.getString(MiriVikResIds.hexColorFormat, "#", input);
    }

    /**
     * Chooses among three backgrounds, checked in order. A boarding zone that is the user's gets
     * its own start-to-end gradient. A cancelled zone, or a boarding zone that is not the user's,
     * gets a gradient with the boardingGradientColor string at both ends. Anything else gets the
     * plain zone background. For example, cancelled with boarding false takes the second case, and
     * a boarding user zone takes the first even if cancelled.
     */
    public Drawable createBackground(Context context) {
        Drawable solidBg = ContextCompat.getDrawable(context, ColorIds.zoneBackground);
        if (boarding && myZone) {
            return GradientUtil.gradientBackground(solidBg, formatZoneLabel(context, startGradient),
                    formatZoneLabel(context, endGradient), angle);
        } else if (cancelled || (boarding && !myZone)) {
            return GradientUtil.gradientBackground(solidBg,
                    (context.getString(StringIds.boardingGradientColor)),
                    (context.getString(StringIds.boardingGradientColor)),
                    angle);
        }
        return solidBg;
    }

    /**
     * The four visibility getters split on myZone and boarding so that exactly one is VISIBLE for
     * each combination. Neither flag gives not-boarding, boarding alone gives this one, both give
     * my-zone-boarding, and my zone alone gives my-zone-active.
     */
    public int getBoardingVisibility() {
        return myZone || !boarding ? View.GONE : View.VISIBLE;
    }

    @Override
    public int dataBindingVariable() {
        return BR.boardingStatusModel;
    }

    public String getDisplayName() {
        // Falls back to the zone name when the display name is null or empty.
        return StringUtils2.isNullOrEmpty(displayName) ? zoneName : displayName;
    }

    public String getZoneName() {
        return zoneName;
    }

    public int getActiveVisibility() {
        return active ? View.VISIBLE : View.GONE;
    }

    public Drawable createStartGradientIcon(Context context) {
        final Drawable selectedIndicatorBg = ContextCompat.getDrawable(context, DrawableIds.selectedIndicator);
        return GradientUtil.gradientIndicator(selectedIndicatorBg,
                formatZoneLabel(context, startGradient),
                formatZoneLabel(context, endGradient),
                angle,
                TWO);
    }

    public Drawable createEndGradientIcon(Context context) {
        final Drawable selectedIndicatorBg = ContextCompat.getDrawable(context, DrawableIds.selectedIndicator);
        // Uses the end gradient for both ends, so this icon shows a single color while the start
        // icon runs from start to end.
        return GradientUtil.gradientIndicator(selectedIndicatorBg,
                formatZoneLabel(context, endGradient),
                formatZoneLabel(context, endGradient),
                angle,
                TWO);
    }

    public String getGroupLabel(Context context) {
        // The zone_to_group flag switches the label text from the zone wording to the group
        // wording.
        return featureFlags.isFeatureEnabled("zone_to_group")
                ? context.getString(StringIds.groupLabel)
                : context.getString(StringIds.zoneLabel);
    }

    public int getMyZoneBoardingVisibility() {
        return myZone && boarding ? View.VISIBLE : View.GONE;
    }

    public int getMyZoneActiveVisibility() {
        return myZone && !boarding ? View.VISIBLE : View.GONE;
    }

    @Override
    public int layoutResId() {
        return LayoutResources.layoutBoardingStatusView;
    }

    public String getStatusText(Context context) {
        // Delayed takes priority over cancelled; with neither set, the status is an empty string.
        return delayed ? context.getString(StringIds.delayedStatus)
                : cancelled ? context.getString(StringIds.cancelledStatus)
                : "";
    }

    public int getNotBoardingVisibility() {
        return myZone || boarding ? View.GONE : View.VISIBLE;
    }

    public boolean isBoarding() {
        return boarding;
    }

    public boolean isMyZone() {
        return myZone;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setDelayed(boolean delayed) {
        this.delayed = delayed;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setMyZone(boolean myZone) {
        this.myZone = myZone;
    }
}

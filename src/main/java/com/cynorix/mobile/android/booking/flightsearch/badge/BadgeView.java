package com.cynorix.mobile.android.booking.flightsearch.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.cynorix.mobile.android.basemodule.commons.logger.DLog;
import com.cynorix.mobile.android.basemodule.commons.tracking.CrashTracker;
import com.cynorix.mobile.android.booking.flightsearch.model.Badge;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *	Draws a feather shaped banner with a font size of 14 with FULL CAPS text
 *	Feeds on Arraylist<Badge>
 * 
 * */

public class BadgeView extends View {

	public static final float TRIANGLE_ANGLE = 45f;
	public static final int PADDING_ALIGNMENT_FACTOR = 2;
	public static final int TEXT_HORIZONTAL_PADDING = 10;
	public static final int FONT_SIZE = 14;
	public static final int BANNER_HEIGHT = 30;
	public static final int START_Y = 0;

	private Paint innerPaint;
	private Paint textPaint;

	private float triangleSideLength; // 'a' of triangle
	private float height; // 'h' of triangle
	private float start;// x of rectangle starting point
	private float padding;// additional width added to rectangle
	private int fontSize;// font size of text

	private Path path;// draws the rectangle with the feather on right end
	private Rect bounds; // bounds of text + pad to calculate ending of
							// rectangle
	private List<Badge> badges; // incoming badge list

	protected static final String TAG = BadgeView.class.getSimpleName();

	public BadgeView(Context context) {
		super(context);
		innerPaint = new Paint();
		textPaint = new Paint();
		path = new Path();
		bounds = new Rect();
		badges = new ArrayList<Badge>();
		init();
	}

	public BadgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		innerPaint = new Paint();
		textPaint = new Paint();
		path = new Path();
		bounds = new Rect();
		badges = new ArrayList<Badge>();
		init();
	}

	public BadgeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		innerPaint = new Paint();
		textPaint = new Paint();
		path = new Path();
		bounds = new Rect();
		badges = new ArrayList<Badge>();
		init();
	}

	// called while initializing to set instance variables
	private void init() {
		// Font size and padding are in sp, so they scale with the user's text size; height is in
		// dp.
		fontSize = DeltaAndroidUIUtils.spToPx(getContext(), FONT_SIZE);
		padding = DeltaAndroidUIUtils.spToPx(getContext(), TEXT_HORIZONTAL_PADDING);
		height = DeltaAndroidUIUtils.dpToPx(getContext(), BANNER_HEIGHT);
		triangleSideLength = (float) (height/Math.tan(Math.toRadians(TRIANGLE_ANGLE)));
	}

	/**
	 * sets the list of badges to be used to draw the views
	 * 
	 * @param badgeList
	 * 
	 * */
	public void setBadges(List<Badge> badgeList) {
		// Only stores the list; callers must request layout and a redraw for the change to show.
		badges = badgeList;
	}

	/**
	 * overriden to set height of viewbase if there are badges in the badge list
	 * 
	 * */

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		final int computedHeight = DeltaAndroidUIUtils.dpToPx(getContext(), BANNER_HEIGHT);
		
		// Height drops to 0 when there are no badges, so an empty list takes no space; width is
		// kept from super.
		setMeasuredDimension(getMeasuredWidth(), badges.isEmpty()? 0 : computedHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Reset on every draw because each badge advances start; without it badges drift right on
		// each redraw.
		start = 0;

		if (badges != null) {

			for (int i = 0; i < badges.size(); i++) {
				Badge b = badges.get(i);
				drawRectWTriangle(canvas, b.text.toUpperCase(), b.color, i);
			}
		}
	}

	/**
	 * draws a feather type shape
	 * 
	 * */
	private void drawRectWTriangle(Canvas canvas, String text, String color, int index) {

		path.reset();
			try {
			    // On a bad color string the failure is logged and tracked, and the paint keeps its
			    // previous color.
			    innerPaint.setColor(Color.parseColor(color));	
			} catch (IllegalArgumentException illegalEx) {
		        DLog.log(TAG, "Error retrieving badge color", Log.ERROR);
		        CrashTracker.trackStackTrace(TAG, illegalEx);
			}		
		
		innerPaint.setAntiAlias(true);
		innerPaint.setStyle(Paint.Style.FILL);
		innerPaint.setStrokeJoin(Paint.Join.ROUND);

		textPaint.setColor(Color.WHITE); 
		textPaint.setTextSize(fontSize);
		textPaint.getTextBounds(text, 0, text.length(), bounds);

		float textHeight = bounds.height();
		float end;

		// The first badge has a straight left edge; later ones start their bottom edge
		// triangleSideLength further left, so their slanted left edge fits the previous badge's
		// slanted right edge.
		if (index == 0) {
			end = start + padding + bounds.width();
			path.moveTo(start, START_Y);
			path.lineTo(end + triangleSideLength, START_Y);
			path.lineTo(end, height);
			path.lineTo(start, height);
			path.lineTo(start, START_Y);
		} else {
			end = start + padding + bounds.width();
			path.moveTo(start, START_Y);
			path.lineTo(end + triangleSideLength, START_Y);
			path.lineTo(end, height);
			path.lineTo(start - triangleSideLength, height);
			path.lineTo(start, START_Y);
		}

		path.close();
		canvas.drawPath(path, innerPaint);

		// Text sits half the padding in from start and is centered vertically: with height 90 and
		// text height 30 the baseline is at 60.
		canvas.drawText(text, start + padding / PADDING_ALIGNMENT_FACTOR, height- (height - textHeight) / PADDING_ALIGNMENT_FACTOR,textPaint);
		// With padding 20, text width 100 and triangleSideLength 10 from 0, the top edge ends at
		// 130 and the next badge starts there, its bottom edge at 120.
		start = end + triangleSideLength;

	}
}

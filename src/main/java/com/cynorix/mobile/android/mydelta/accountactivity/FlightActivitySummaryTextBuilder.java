/*
 * Renders a list of airport-code groups as a route summary, either as inflated views in a flow
 * layout or as plain text. Each inner list is one group, and codes within a group are joined by
 * arrows. The end of each group except the last gets a break: an extra open-jaw header view in the
 * view path, or a newline in the text path. Both paths use hasSeparator and isLast to decide these
 * breaks, so they split the same input at the same points. The style argument changes only the
 * text appearance and the arrow views of each inflated header.
 */
package com.cynorix.mobile.android.mydelta.accountactivity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.view.FlowLayout;

import java.util.List;

public class FlightActivitySummaryTextBuilder {
	/**
	 * Passed as the header id for every group-break view, so each of those views ends up with the
	 * same id once inflateHeader adds its offset.
	 */
	public static final int OPEN_JAW_HEADER_ID_SUFFIX = 99;

	private FlightActivitySummaryTextBuilder() {
	}

	/**
	 * Inflates the flight item layout with no parent, so it has no layout params until the caller
	 * adds it somewhere, then fills its repeatable flow layout.
	 */
	public static LinearLayout buildSummaryText(Activity activity, List<List<String>> listOfValues,
			FlightActivitySummaryTextStyle style) {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout headerLayout = (LinearLayout) inflater.inflate(
				R.layout.my_skymiles_account_activity_flight_item, null);
		buildSummaryTextWithLayout(activity, listOfValues, style, headerLayout);
		return headerLayout;
	}

	/**
	 * Expects headerLayout to contain the repeatable flow layout. Views are appended without
	 * clearing it first, so calling this twice on one layout shows the codes twice.
	 */
	public static void buildSummaryTextWithLayout(Activity activity, List<List<String>> listOfValues,
			FlightActivitySummaryTextStyle style, LinearLayout headerLayout) {
		FlowLayout repeatableLayout = (FlowLayout) headerLayout
				.findViewById(R.id.account_activity_flight_item_header_repeatable);

		for (int i = 0; i < listOfValues.size(); i++) {
			for (int j = 0; j < listOfValues.get(i).size(); j++) {
				// The id is the two indexes written side by side as digits, e.g. group 1, code 2
				// gives 12, before inflateHeader adds its offset.
				LinearLayout individualHeader = inflateHeader(activity, Integer.parseInt(i + "" + String.valueOf(j)),
						repeatableLayout, R.layout.my_skymiles_account_activity_flight_item_header_repeatable);

				boolean shouldRollBack = hasSeparator(listOfValues, i, j);

				buildAirportCode(activity, individualHeader, listOfValues.get(i).get(j), style);
				// The last code of each group gets no arrow, because isLast makes buildArrow
				// remove both arrow views.
				buildArrow(individualHeader, style, isLast(listOfValues.get(i), j));
				repeatableLayout.addView(individualHeader);

				// The break view is added right after a group's last code, so it sits between that
				// group and the next in the flow layout.
				if (shouldRollBack)
					repeatableLayout
							.addView(inflateHeader(
									activity,
									OPEN_JAW_HEADER_ID_SUFFIX,
									repeatableLayout,
									R.layout.my_skymiles_account_activity_flight_item_header_repeatable_for_open_jaw));
			}
		}
	}

	/**
	 * For [[A, B], [C, D]] this yields "A ▶ B", a newline, then "C ▶ D": arrows join codes within
	 * a group, and a newline ends every group except the last. An empty inner list adds nothing.
	 */
	public static String buildSummaryTextWithString(List<List<String>> listOfValues) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < listOfValues.size(); i++) {
			for (int j = 0; j < listOfValues.get(i).size(); j++) {
				boolean shouldRollBack = hasSeparator(listOfValues, i, j);

				builder.append(listOfValues.get(i).get(j));

				if (!isLast(listOfValues.get(i), j))
					builder.append(" \u25B6 ");

				if (shouldRollBack)
					builder.append("\n");
			}
		}

		return builder.toString();
	}

	private static boolean isLast(List<String> list, int position) {
		return position == list.size() - 1;
	}

	private static boolean hasSeparator(List<List<String>> listOfValues, int i, int j) {
		// True only for the last code of a group that is not the final group. With a single group
		// it is never true.
		return isLast(listOfValues.get(i), j) && (i < listOfValues.size() - 1);
	}

	private static void buildArrow(LinearLayout individualHeaderLayout, FlightActivitySummaryTextStyle style,
			boolean isLast) {
		ImageView solidArrow = (ImageView) individualHeaderLayout.findViewById(R.id.solid_blue_arrow);
		TextView lightArrow = (TextView) individualHeaderLayout.findViewById(R.id.light_blue_arrow);
		// WHITE only swaps the solid arrow image, picking the redesign drawable when that feature
		// toggle is on. Other styles keep the layout's default arrows.
		if (style == FlightActivitySummaryTextStyle.WHITE) {
			solidArrow.setImageResource(DeltaApplication.getEnvironmentsManager().isToggleOn("5_0_redesign") ?
					R.drawable.redesign_solid_right_arrow:R.drawable.arrow_solid_right_white);
		} else if (style == FlightActivitySummaryTextStyle.LIGHT_BLUE) {
			// LIGHT_BLUE hides the image arrow and shows the text arrow instead.
			solidArrow.setVisibility(View.GONE);
			lightArrow.setVisibility(View.VISIBLE);
		}

		// Removal runs after the style step, so the last code loses whichever arrow that step left
		// visible.
		if (isLast) {
			individualHeaderLayout.removeView(solidArrow);
			individualHeaderLayout.removeView(lightArrow);
		}
	}

	@SuppressWarnings("deprecation")
	private static void buildAirportCode(Activity activity, LinearLayout individualHeaderLayout, String airportCode,
			FlightActivitySummaryTextStyle style) {
		TextView airportView = (TextView) individualHeaderLayout.findViewById(R.id.origin_airport);
		airportView.setText(airportCode);
		if (style == FlightActivitySummaryTextStyle.WHITE) {
			// The redesign title style is used only when the same feature toggle as the arrow is
			// on.
			airportView.setTextAppearance(activity, DeltaApplication.getEnvironmentsManager().isToggleOn("5_0_redesign") ?
					R.style.Widget_App_TextView_Title_Redesign:R.style.Widget_App_TextView_Title);
		} else if (style == FlightActivitySummaryTextStyle.LIGHT_BLUE) {
			airportView.setTextAppearance(activity, R.style.Widget_App_Container_Secondary);
		}
	}

	private static LinearLayout inflateHeader(Activity activity, int headerId, FlowLayout repeatableLayout, int layout) {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated against the flow layout so its layout params suit that parent, but not
		// attached. Callers add it themselves.
		LinearLayout individualHeaderLayout = (LinearLayout) inflater.inflate(layout, repeatableLayout, false);
		individualHeaderLayout.setId(headerId + 2131887535);
		return individualHeaderLayout;
	}
}

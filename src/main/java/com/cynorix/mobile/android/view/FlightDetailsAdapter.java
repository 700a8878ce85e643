/*
 * Feeds an expandable list whose group headers show reissue fare totals and whose children are
 * prebuilt FlightDetailsControl views. Groups and children are parallel lists indexed by group
 * position, so children.get(i) holds the rows under groups.get(i). Each header is inflated anew
 * and filled with the total, "of" plus the title, and, for refundable groups, a layover line.
 * update swaps both lists.
 */
package com.cynorix.mobile.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.util.FlightFormatUtils;

import java.util.ArrayList;
import java.util.Locale;

import font.FontApplier;

public class FlightDetailsAdapter extends BaseExpandableListAdapter {

	private Context ctx;
	private ArrayList<ReissueFareDetails> groups;
	/**
	 * One inner list per group, in the same order as groups.
	 */
	private ArrayList<ArrayList<FlightDetailsControl>> children;
	private FontApplier sharedDisplayUtil;
	
	public FlightDetailsAdapter(Context context, ArrayList<ReissueFareDetails> groups, ArrayList<ArrayList<FlightDetailsControl>> children ) {
		ctx = context;
		sharedDisplayUtil = new FontApplier(ctx);
		this.groups=groups;
		this.children= children; 
	}

	public View getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Returns the stored child view itself and ignores convertView, so each FlightDetailsControl
	 * instance is shown in only one place.
	 */
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		return getChild(groupPosition, childPosition); 
	}

	public int getChildrenCount(int groupPosition) {
	
		return children.get(groupPosition).size();
	}

	public ReissueFareDetails getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	public int getGroupCount() {
		return groups.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		ReissueFareDetails group=getGroup(groupPosition);
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(
		 Context.LAYOUT_INFLATER_SERVICE);
		// A new header is inflated on every call rather than reusing convertView, so earlier
		// visibility changes never carry over.
		convertView=inflater.inflate(ResourceIds2.reissue_fare_details_tab,null); 
		
		TextView totalAmount = (TextView) convertView.findViewById(AppResourceIds.cardTotalAmount);
		TextView originalValue = (TextView) convertView.findViewById(AppResourceIds.cardOriginalValue);
		TextView layoverCity = (TextView) convertView.findViewById(AppResourceIds.layoverCityText);
		TextView lenghtcity = (TextView) convertView.findViewById(AppResourceIds.layoverCityLenght);
		
		sharedDisplayUtil.applyFont(totalAmount);
		sharedDisplayUtil.applyFont(originalValue);
		sharedDisplayUtil.applyFont(layoverCity);
		sharedDisplayUtil.applyFont(lenghtcity);
		
		totalAmount.setText(group.getTotalAmount());
		originalValue.setText("of " + group.getTitle()); 
		// Non-refundable groups leave the layover views at the visibility given in the layout
		// file.
		if(group.isRefundable()){
			if(!isExpanded){
				layoverCity.setVisibility(View.VISIBLE);
				lenghtcity.setVisibility(View.VISIBLE);
				// The layover line shows only when collapsed; a subtitle of "atl" becomes "LAYOVER
				// IN ATL", and the footer note is formatted as a duration.
				String subtitle = "LAYOVER IN "+group.getSubtitle().toUpperCase(Locale.US);
				String cityLeng = FlightFormatUtils.formatDuration(group.getFooterNote());
				layoverCity.setText(subtitle);
				lenghtcity.setText(cityLeng);
			}
			else{
				layoverCity.setVisibility(View.GONE);
				lenghtcity.setVisibility(View.GONE);
			}
		}
		return convertView; 
	}

	public boolean hasStableIds() {
		return true;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	/**
	 * Only replaces the lists; the caller must call notifyDataSetChanged for the list to redraw.
	 */
	public void update( ArrayList<ReissueFareDetails> groups, ArrayList<ArrayList<FlightDetailsControl>> children)
	{
		this.groups=groups;
		this.children= children; 
	}


}

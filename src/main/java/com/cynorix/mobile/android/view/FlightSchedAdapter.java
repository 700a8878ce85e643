/*
 * Feeds an expandable list whose group headers show cancellation fare totals and whose children
 * are prebuilt FlightSchedControl views. Groups and children are parallel lists indexed by group
 * position. Headers reuse convertView when given, and update swaps both lists.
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

import java.util.ArrayList;

public class FlightSchedAdapter extends BaseExpandableListAdapter {

	private Context ctx;
	private ArrayList<ReissueFareDetails> groups;
	/**
	 * One inner list of prebuilt rows per group, in the same order as groups.
	 */
	private ArrayList<ArrayList<FlightSchedControl>> children;
	
	public FlightSchedAdapter(Context context, ArrayList<ReissueFareDetails> groups, ArrayList<ArrayList<FlightSchedControl>> children ) {
		ctx = context;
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
	 * Returns the stored child view and ignores convertView.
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
		// A new header is inflated only when no recycled view is passed in.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(
			 Context.LAYOUT_INFLATER_SERVICE);
			convertView=inflater.inflate(ResourceIds2.cancel_fare_details_tab,null); 
		}
		TextView totalAmount = (TextView) convertView.findViewById(AppResourceIds.cardTotalCancelAmount);
		TextView originalValue = (TextView) convertView.findViewById(AppResourceIds.cardCancelValue);
		// Both fields are rewritten on every call, so a recycled header always shows this group,
		// e.g. a title of "Fare" shows as "of Fare".
		totalAmount.setText(group.getTotalAmount());
		originalValue.setText("of " + group.getTitle()); 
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
	public void update( ArrayList<ReissueFareDetails> groups, ArrayList<ArrayList<FlightSchedControl>> children)
	{
		this.groups=groups;
		this.children= children; 
	}

}

package com.cynorix.mobile.android.itinerarieslegacy;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import resources.StringIds;

/**
 * Help page for the find-trip search, opened from the My Trips and find-trip screens. It shows
 * the find-trip help text; back closes it.
 */
public class FindMyTripHelpActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int padding = Math.round(16 * getResources().getDisplayMetrics().density);
		TextView helpText = new TextView(this);
		helpText.setPadding(padding, padding, padding, padding);
		helpText.setText(StringIds.findTripHelpText);
		ScrollView content = new ScrollView(this);
		content.addView(helpText);
		setContentView(content);
	}
}

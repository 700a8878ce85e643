/*
 * Inflates the check-in terms layout and passes each of its three paragraph text views to the
 * inherited setLink, with the $$ designator and a per-paragraph integer.
 */
package com.cynorix.mobile.android.checkin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynorix.mobile.android.R;

/**
 * Handles the check in regulations formatting.
 *
 */
public class CheckInTermsFragment extends CheckInTermsBaseFragment
{
	/* Formats the present regulation tag. */
	private static final String REGULATION_FORMAT_DESIGNATOR = "$$";


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The base class's returned view is not used; this method returns the layout it inflates
		// itself.
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_checkin_terms, container, false);

		TextView regOne = view.findViewById(R.id.tc_para_1);
		TextView regTwo = view.findViewById(R.id.tc_para_2);
		TextView regThree = view.findViewById(R.id.tc_para_3);

		// The integers 64, 65 and 67 are passed as given; the base class's setLink decides what
		// each one selects.
		setLink(regOne, REGULATION_FORMAT_DESIGNATOR, 64);
		setLink(regTwo, REGULATION_FORMAT_DESIGNATOR, 65);
		setLink(regThree, REGULATION_FORMAT_DESIGNATOR, 67);
		return view;
	}

}

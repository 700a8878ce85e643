/*
 * Displays a list of special baggage items. It logs a page view, then fills a ListView from a
 * newly built view model, with a header and footer around the rows.
 */
package com.cynorix.mobile.android.baggage;

import android.os.Bundle;
import android.widget.ListView;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.baggage.adapter.SpecialItemsListAdapter;
import com.cynorix.mobile.android.baggage.viewmodel.SpecialItemsListViewModel;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.util.tracking.Omniture;

public class SpecialItems extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bag_special_items);
		new Omniture(getApplication()).trackCheckInSpecialItems();
		SpecialItemsListViewModel specialItemViewModel = new SpecialItemsListViewModel();
		SpecialItemsListAdapter adapter = new SpecialItemsListAdapter(this, specialItemViewModel.getSpecialItemViewModelList());
		ListView specialItemList = findViewById(R.id.special_item_list);
		specialItemList.setAdapter(adapter);
		// Inflating with the list as parent but without attaching keeps the header and footer
		// layout params. Each one becomes an extra list position, so item positions start after
		// the header.
		specialItemList.addHeaderView(getLayoutInflater().inflate(R.layout.bag_special_list_header, specialItemList, false));
		specialItemList.addFooterView(getLayoutInflater().inflate(R.layout.bag_special_list_footer, specialItemList, false));
	}

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }
}

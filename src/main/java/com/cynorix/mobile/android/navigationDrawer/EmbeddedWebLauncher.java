/*
 * Drawer launcher that opens the embedded web screen for a page identified by an integer code, or
 * sends an offline user to the offline screen instead. An optional tracker records a page view
 * just before the web screen starts, and the two lifecycle callbacks do nothing.
 */
package com.cynorix.mobile.android.navigationDrawer;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.cynorix.mobile.android.basemodule.commons.network.NetworkState;
import com.cynorix.mobile.android.mydelta.tracker.BaseTracker;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;

public class EmbeddedWebLauncher implements DrawerItemLauncher
{

	/**
	 * Integer page code passed to the web screen under the loadUrl_Type extra, not a URL string.
	 */
	private final int Url;
	private final BaseTracker tracker;

	public EmbeddedWebLauncher(int url, BaseTracker tracker)
	{
		this.Url = url;
		this.tracker = tracker;
	}

	public EmbeddedWebLauncher(int url) 
	{
		this(url, null);
	}

	@Override
	public DrawerItem launch(DrawerItem selectItem, DrawerItem previousItem, FragmentActivity activity, Bundle extras)
	{
		// The offline check comes first, so neither the tracker nor the web screen runs without a
		// network.
		if(NetworkState.getInstance().isOffline())
		{
			activity.startActivity(new Intent(activity, OfflineModeActivity.class));
			return selectItem;
		}
		if (tracker != null) {
			tracker.trackPage();
		}
		Intent intent = new Intent(activity, DeltaEmbeddedWeb.class);
		intent.putExtra("loadUrl_Type", Url);
		activity.startActivity(intent);
		
		return selectItem;
	}
	

	@Override
	public void reCreate(FragmentActivity activity, String fragmentTag)
	{
	}
	@Override
	public void onResult(int requestCode, int resultCode, Intent data)
	{
	}
}

/*
 * Supplies fixed small and large notification icon resource ids from ResourceIds4; the context is
 * kept in a protected field for subclasses.
 */
package com.cynorix.mobile.services.notification;

import android.content.Context;

import com.cynorix.mobile.android.ResourceIds4;

public class NotificationResourceMap {

	protected final Context context;
	
	public NotificationResourceMap(Context context) {
		this.context = context;
	}

	public Integer getSmallIcon() {
		return ResourceIds4.smallNotificationIcon;
	}

	public Integer getLargeIcon() {
		return ResourceIds4.largeNotificationIcon;
	}
}

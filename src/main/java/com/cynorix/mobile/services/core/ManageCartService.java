/*
 * Static entry points for frequent flier, info, cart, profile, purchase summary email, cart
 * retrieval, SSR, weather and receipt details requests. Each method wraps an action code, a
 * request object and an SSRResponseCallback in a new task object and calls its executeRequest. No
 * method waits or returns a result; outcomes reach the caller only through the callback it passes
 * in. The action is an int code such as those declared in ServiceRunnable; DeltaCartService, for
 * example, passes PROCESS_BAGGAGE or PURCHASE_EUPGRADE to sendCart.
 */
package com.cynorix.mobile.services.core;

import com.cynorix.mobile.android.profile.ProfileDTO;
import com.cynorix.mobile.android.profile.apiclient.ManageProfileTask;
import com.cynorix.mobile.services.bean.checkin.CartDTO;
import com.cynorix.mobile.services.bean.frequentflier.FrequentFlierDTO;
import com.cynorix.mobile.services.bean.frequentflier.FrequentFlierRunnable;
import com.cynorix.mobile.services.bean.info.InfoDTO;
import com.cynorix.mobile.services.bean.info.InfoRunnable;
import com.cynorix.mobile.services.bean.managecart.ManageCartDTO;
import com.cynorix.mobile.services.bean.managecart.PSReceiptEmailDO;
import com.cynorix.mobile.services.bean.managecart.PurchaseSummaryEmailRunnable;
import com.cynorix.mobile.services.bean.managecart.RetrieveCartRunnable;
import com.cynorix.mobile.services.bean.receipts.ReceiptsDetailsRequestDTO;
import com.cynorix.mobile.services.bean.receipts.ReceiptsDetailsRunnable;
import com.cynorix.mobile.services.bean.ssrs.SSRDTO;
import com.cynorix.mobile.services.bean.ssrs.SSRRunnable;
import com.cynorix.mobile.services.bean.weather.WeatherInfoRequestDTO;
import com.cynorix.mobile.services.bean.weather.WeatherRunnable;

import java.util.ArrayList;

import carts.CartRunnable;

@Deprecated
public class ManageCartService {

	/*
	 * FrequentFlier methods
	 */
	public static void sendFrequentFlier(int action, FrequentFlierDTO dto, SSRResponseCallback listener){
		FrequentFlierRunnable fr = new FrequentFlierRunnable(action, dto, listener);
		fr.executeRequest();
	}
	/*
	 * Info methods
	 */
	public static void sendInfo(int action, InfoDTO dto, SSRResponseCallback listener){
		InfoRunnable infoRunnable = new InfoRunnable(action, dto, listener);
		infoRunnable.executeRequest();
	}
	
	/*
	 * Cart methods
	 */
	public static void sendCart(int action, CartDTO dto, SSRResponseCallback listener){
		// Unlike its neighbours, this method keeps no local reference: the task is built and
		// started in one expression, and the action code is passed through unchanged.
		new CartRunnable(action, dto, listener).executeRequest();
	}
	
	/*
	 * Profile methods
	 */
	public static void sendProfile(int action, ProfileDTO dto, SSRResponseCallback listener){
		// Profile requests are built by ManageProfileTask from the profile module, not by a
		// runnable in this package.
		new ManageProfileTask(action, dto, listener).executeRequest();
	}
	
	/*
	 * ManageCart methods
	 */
	public static void sendPurchaseSummaryEmail(int action, ArrayList<PSReceiptEmailDO> psReceiptEmailDO, SSRResponseCallback listener){
		PurchaseSummaryEmailRunnable purchaseSummaryEmailRunnable = new PurchaseSummaryEmailRunnable(action, psReceiptEmailDO, listener);
		purchaseSummaryEmailRunnable.executeRequest();
	}

	public static void retrieveCart(int action, ManageCartDTO dto, SSRResponseCallback listener){
		// Cart retrieval goes through RetrieveCartRunnable with a ManageCartDTO, separate from the
		// CartRunnable and CartDTO that sendCart uses.
		RetrieveCartRunnable retrieveCartRunnable = new RetrieveCartRunnable(action, dto, listener);
		retrieveCartRunnable.executeRequest();
	}
	
	/*
	 * SSR methods
	 */
	public static void sendSsr(int action, final SSRDTO ssrDto, SSRResponseCallback requester){
		SSRRunnable ssrRunnable = new SSRRunnable(action, ssrDto, requester);
		ssrRunnable.executeRequest();
	}
	
	/*
	 * Weather methods
	 */
	public static void getWeather(int action, WeatherInfoRequestDTO dto, SSRResponseCallback listener){
		WeatherRunnable wr = new WeatherRunnable(action, dto, listener);
		wr.executeRequest();
	}
	
	/*
	 * ReceiptsDetails methods
	 */
	public static void getReceiptsDetails(int action, ReceiptsDetailsRequestDTO dto, SSRResponseCallback listener){
		ReceiptsDetailsRunnable receiptsDetailsRunnable = new ReceiptsDetailsRunnable(action, dto, listener);
		receiptsDetailsRunnable.executeRequest();
	}
}

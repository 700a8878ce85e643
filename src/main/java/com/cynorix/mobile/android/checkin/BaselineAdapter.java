/*
 * Turns a list of profile and reference objects into spinner-style rows, picking the object's
 * class and its label rule from the type code given to the constructor. getView and
 * getDropDownView each build a fresh BaselineItemView, each from a different layout. That view's
 * constructor casts the item, works out one line of text, sets it through FontApplier, and
 * attaches it with addRow or addDividedRow. The list, context and type are fixed at construction,
 * so the list's element class must match the chosen type code or the cast in the row view fails.
 */
package com.cynorix.mobile.android.checkin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;
import com.cynorix.mobile.android.database.common.CountryCode;
import com.cynorix.mobile.android.payment.FormOfPayment;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.bean.internationalcheckin.State;
import com.cynorix.mobile.services.bean.profile.AddressProfile;
import com.cynorix.mobile.services.bean.profile.CountryReference;
import com.cynorix.mobile.services.bean.profile.Email;
import com.cynorix.mobile.services.bean.profile.Phone;

import java.util.List;

import font.FontApplier;

import ColorResources.CommonLayoutIds;

public class BaselineAdapter extends BaseAdapter {

	/**
	 * Type codes switched on in BaselineItemView; STATE, DATABASE_COUNTRY_CODES_BY_THREE_ALPHA and
	 * COUNTRY_NEW rows get a spacer below the text, the other types do not.
	 */
	public static final int STATE = 1;

	public static final int TYPE_EMAIL = 3;
	public static final int TYPE_PHONE = 4;
	public static final int TYPE_WALLET = 5;
	public static final int TYPE_CREDIT_CARD = 6;
	public static final int TYPE_ADDRESS = 7;
	public static final int TYPE_CONTACT_METHOD = 8;
	public static final int DATABASE_COUNTRY_CODES_BY_THREE_ALPHA = 9;


	public static final int COUNTRY_NEW = 22;


	private final Context ctx;
	private final List<?> objects;
	private final int type;

	public BaselineAdapter(Context ctx, List<?> objects, int type) {

		this.ctx = ctx;
		this.objects = objects;
		this.type = type;
	}

	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public Object getItem(int i) {
		return objects.get(i);
	}



	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so an id stays tied to an item only while the list order
		// does not change.
		return i;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored; every call inflates a new row, here from the drop-down layout,
		// while getView uses the closed-spinner layout.
		return new BaselineItemView(ctx, objects.get(position), CommonLayoutIds.baselineDropDownItemLayout);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return new BaselineItemView(ctx, objects.get(position), ResourceIds2.baselineItemLayout);
	}

	/**
	 * Non-static so it can read the adapter's type field; one instance per row, wrapping a single
	 * TextView.
	 */
	private final class BaselineItemView extends RelativeLayout {
		private TextView textView;
		private Context context;

		public BaselineItemView(Context context, Object obj, int layoutResId) {
			super(context);

			this.context = context;

			final FontApplier f = new FontApplier(this.context);

			// Inflating with this as root but attachToRoot false gives the TextView
			// RelativeLayout.LayoutParams, which addRow and addDividedRow cast and extend.
			textView = (TextView) LayoutInflater.from(context).inflate(layoutResId, this, false);
			// The fixed id lets addDividedRow anchor its spacer BELOW the text.
			textView.setId(AppResourceIds.baselineItemText);
			FontHelper.applyFont(textView);

			// A type code with no matching case never adds the text view, so the row shows
			// nothing.
			switch(type){

			case TYPE_EMAIL:

				Email email = (Email) obj;
				String emailAddress = email.getEmailAddress();
				String emailNickName = email.getLongName();

				// A nickname wins over the address; the address shows only when getLongName
				// returns null.
				if(emailNickName != null){
					f.setText(textView, emailNickName);
				} else {
					f.setText(textView, emailAddress);
				}
				addRow();
				break;
			case TYPE_PHONE:

				Phone phone = (Phone) obj;
				String phoneNickName = phone.getLocationName();

				// The label is built as location, country code, area code, number, then contact
				// method; e.g. location "H", country "1", area "404", number "5551234", type "V"
				// gives "Home | (+1)404-5551234| Contact Method: Call".
				String phoneAreacodeNumber = "Other | "; // Default location

				if(phone.getLocation() != null){
					if("H".equalsIgnoreCase(phone.getLocation())){
						phoneAreacodeNumber = "Home | ";
					} else if("B".equalsIgnoreCase(phone.getLocation())){
						phoneAreacodeNumber = "Business | ";
					}
				}

				if(phone.getCountryCode() != null){
					phoneAreacodeNumber += "(+" + phone.getCountryCode()+ ")";
				}

				if(phone.getAreaCode() != null){
					phoneAreacodeNumber += phone.getAreaCode()+ "-";
				}

				if(phone.getPhoneNumber() != null){
					phoneAreacodeNumber += phone.getPhoneNumber();
				}

				// A type other than V or C still appends the "| Contact Method: " part, with no
				// method word after it.
				if(phone.getType() != null){
					phoneAreacodeNumber += "| Contact Method: ";
					if("V".equalsIgnoreCase(phone.getType())){
						phoneAreacodeNumber += "Call";
					}

					if("C".equalsIgnoreCase(phone.getType())){
						phoneAreacodeNumber += "Text";
					}
				}

				// As with email, a non-null location name replaces the whole built label.
				if(phoneNickName != null){
					f.setText(textView, phoneNickName);
				} else {
					f.setText(textView, phoneAreacodeNumber);
				}
				addRow();
				break;
			case TYPE_ADDRESS:
				AddressProfile addrs = (AddressProfile) obj;
				// Only the address type is shown, not its lines; a null type gives empty text and
				// any unknown code gives "Other".
				if(addrs.getType() != null) {
					if("H".equalsIgnoreCase(addrs.getType())){
						f.setText(textView, "Home");				
					} else if("B".equalsIgnoreCase(addrs.getType())){
						f.setText(textView, "Business");
					} else {
						f.setText(textView, "Other");					
					}
				}else {
					f.setText(textView, "");
				}
				addRow();
				break;
			case DATABASE_COUNTRY_CODES_BY_THREE_ALPHA:
				CountryCode countryCode = (CountryCode) obj;
				String formatted = countryCode.getCountryName();
				f.setText(textView, formatted);
				addDividedRow();
				break;
			case STATE:
				State state = (State) obj;
				f.setText(textView, state.getStatename());
				addDividedRow();
				break;
			case TYPE_CREDIT_CARD:
				FormOfPayment payment = (FormOfPayment) obj;
				f.setText(textView, payment.getTypeLongName());
				addRow();
				break;
			case TYPE_WALLET:
				FormOfPayment payment1 = (FormOfPayment)obj;
				String nickName = payment1.getAlias();

				// Every character except digits and periods is stripped from the formatted account
				// number, which is then prefixed with the type string.
				String nickNameAccountNumber = payment1.getType() + DeltaAndroidUIUtils.formatAccountNumber(payment1.getAccountNumberForDisplay()).replaceAll("[^0-9.]","");

				if(nickName != null){
					f.setText(textView, nickName);
				} else {
					f.setText(textView, nickNameAccountNumber);
				}
				addRow();
				break;
			case TYPE_CONTACT_METHOD:
				Phone phone1 = (Phone) obj;
				String contactMethod = phone1.getTypeLongName();
				// When getTypeLongName is null no text is set, so the row keeps whatever text the
				// layout was inflated with.
				if(contactMethod != null){
					f.setText(textView, contactMethod);
				}
				addRow();
				break;
			case COUNTRY_NEW:
				CountryReference countryobj = (CountryReference) obj;
				String name = countryobj.getCountryName();
				f.setText(textView, name);
				addDividedRow();
				break;
			}
		}

		private void addDividedRow() {

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
			// -1 is RelativeLayout.TRUE, centering the text vertically in the row.
			params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
			addView(textView, params);

			View v = new View(context);
			// An empty full-width view 20 pixels high, spacing divided rows apart.
			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 20);
			params2.addRule(RelativeLayout.BELOW, textView.getId());
			addView(v, params2);
		}

		private void addRow(){

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
			params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
			addView(textView, params);
		}
	}
}

/*
 * Lists saved addresses for fast payment. Each row shows a DEFAULT badge or a SET DEFAULT button,
 * the address type, a mobile number prefixed by country code according to AppConfig.FLAV, and
 * selection styling. The remaining fields are filled by data binding through setAddress. A tap on
 * SET DEFAULT for a non-default address tags the button with that AddressModel and passes it to
 * the callback given through setInterface.
 */
package com.galnoto.landmarkshops.VIEW.Adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galnoto.landmarkshops.API.Service.Model.AddressModel;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;
import com.galnoto.landmarkshops.databinding.FastPaymentAddressRowBinding;

import java.util.ArrayList;

public class FastPayAddress extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<AddressModel> arrayList;
	/**
	 * Holds the binding of the most recently built row.
	 */
	private FastPaymentAddressRowBinding mBinding;
	private ViewClickCallback clickCallback;

	public void setInterface(ViewClickCallback callback) {
		this.clickCallback = callback;
	}
	public FastPayAddress(Context context,ArrayList<AddressModel> arrayList2) {
		super();
		this.context = context;
		this.arrayList = arrayList2;
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public AddressModel getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final AddressModel model = getItem(position);
		String number = "";

		// The inflater is fetched only when no recycled view is offered, but a new row is inflated
		// on every call.
		if (convertView == null) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		mBinding= DataBindingUtil.inflate(inflater, R.layout.fast_payment_address_row, parent, false);
		
		if (model.defaultFastPayFlag){
			mBinding.setAsDefault.setText("DEFAULT");
			mBinding.setAsDefault.setBackgroundResource(R.drawable.green_rounded_corner);
		} else {
			mBinding.setAsDefault.setBackgroundResource(R.drawable.rounded_gray);
			mBinding.setAsDefault.setText("SET DEFAULT");
		}

		if ( model.addressType!=null && !model.addressType.isEmpty()){
			mBinding.addressTypeTxt.setVisibility( View.VISIBLE);
			mBinding.addressTypeTxt.setText(model.addressType);
		}
		else{
			mBinding.addressTypeTxt.setVisibility(View.GONE);

		}

		
		mBinding.setAsDefault.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The flag is read again at tap time, so an address that has since become default
				// ignores the tap.
				Boolean isDefault =  getItem(position).defaultFastPayFlag;
				if (!isDefault){
					OnclickData tag = new OnclickData();
					tag.obj = arrayList.get(position);
					mBinding.setAsDefault.setTag(tag);
					clickCallback.onViewClicked(mBinding.setAsDefault);
				}
			}
		});

		// The cellphone number is preferred, and the landline is used when the cellphone is
		// missing or empty.
		if(model.cellphone!=null && !model.cellphone.isEmpty()){
			number = model.cellphone;
		}else {
			number = model.phone;
		}


		// The mobile line is shown only for digits-only numbers: "0501234567" is shown, "050-1234"
		// is hidden.
		if(number!=null && !number.isEmpty() && TextUtils.isDigitsOnly(number)){
			mBinding.mobileTxt.setVisibility(View.VISIBLE);
		}else{
			mBinding.mobileTxt.setVisibility(View.GONE);
		}

		String countryId ="";
		if((AppConfig.FLAV != null) && AppConfig.FLAV.equals("uae")) {
			// For example, "0501234567" becomes "Mobile: +971 501234567".
			countryId="+971";
			// the leading digit is dropped, so an empty or missing number is skipped
			if (number != null && !number.isEmpty()) {
				mBinding.mobileTxt.setText("Mobile: " +  (countryId + " "+ number.substring(1)));
			}
		}
		else if((AppConfig.FLAV != null) && AppConfig.FLAV.equals("in")){
			// In this flavour the number is kept whole after the prefix.
			countryId = "+91";
			mBinding.mobileTxt.setText("Mobile: " +  (countryId +" "+ number));
		}

		// The selected address gets a blue border and a checked box; the others get the plain
		// background and an unchecked box.
		if (model.selected){
			mBinding.addressContent.setBackgroundResource(R.drawable.gray_background_blue_border);
			mBinding.addressCheckUncheck.setChecked(true);
		} else {
			mBinding.addressContent.setBackgroundResource(R.drawable.gray_rounded_corner_background);
			mBinding.addressCheckUncheck.setChecked(false);
		}
		
		mBinding.setAddress(model);
		// Pending bindings are flushed so the bound address fields are written before the row is
		// returned.
		mBinding.executePendingBindings();
		return  mBinding.getRoot();
	}

}

/*
 * Lists saved payment methods for fast payment. Cash-on-delivery rows show the COD panel, while
 * card rows show the last four digits, a brand icon and a default button that reports taps through
 * the callback. When the hosting context's class is named CheckoutBilling, the default button only
 * displays state, and the selected card shows a CVV field whose edits are written straight into
 * that PaymentInfo. model.selected drives the border and the check state of each row.
 */
package com.galnoto.landmarkshops.VIEW.Adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galnoto.landmarkshops.API.Service.Model.OrderDetails.PaymentInfo;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;
import com.galnoto.landmarkshops.databinding.FastPayPaymentListRowBinding;

import java.util.ArrayList;

public class FastPayPayment extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<PaymentInfo> arrayList;
	private FastPayPaymentListRowBinding mBinding;
	private ViewClickCallback clickCallback;

	public void setInterface(ViewClickCallback callback) {
		this.clickCallback = callback;
	}

	public FastPayPayment(Context context,ArrayList<PaymentInfo> arrayList2) {
		super();
		this.context = context;
		this.arrayList = arrayList2;
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public PaymentInfo getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final PaymentInfo model = getItem(position);

		if (convertView == null) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		mBinding = DataBindingUtil.inflate(inflater, R.layout.fast_pay_payment_list_row, parent,false);
		// The CVV field starts hidden and is shown only for the selected card during checkout.
		mBinding.cvv.setVisibility(View.GONE);

		
		// cardTypeCode must be non-null, and "COD" is matched case-sensitively while "visa" below
		// ignores case.
		if (model.cardTypeCode.equals("COD")){
			mBinding.cod.setVisibility(View.VISIBLE);
			mBinding.cardDetails.setVisibility(View.GONE);
		}else {
			mBinding.cod.setVisibility(View.GONE);
			mBinding.cardDetails.setVisibility(View.VISIBLE);

			String mCardNumber = model.cardNumber;
			// Keeps the last four characters: "4111111111111111" becomes "1111", shown as "••••
			// 1111"; numbers of four or fewer characters are kept whole.
			if(mCardNumber !=null && !mCardNumber.isEmpty()&& mCardNumber.length()>4) {
				mCardNumber = mCardNumber.substring(mCardNumber.length()-4, mCardNumber.length());
			}
			mBinding.cardNumber.setText("••••  " +mCardNumber);

			// Any card code other than visa gets the master icon.
			if (model.cardTypeCode.equalsIgnoreCase("visa")) {
				mBinding.visaMasters.setImageResource(R.drawable.visa_payment);
			} else {
				mBinding.visaMasters.setImageResource(R.drawable.master);
			}


			if (model.defaultFastPayFlag){
				mBinding.setAsDefault.setText("DEFAULT");
				mBinding.setAsDefault.setBackgroundResource(R.drawable.green_rounded_corner);
			} else {
				mBinding.setAsDefault.setText("SET DEFAULT");
				mBinding.setAsDefault.setBackgroundResource(R.drawable.rounded_gray);
			}
			
			mBinding.setAsDefault.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Boolean  isDefault = getItem(position).defaultFastPayFlag;
					// Only a non-default card forwards the tap, tagged with its PaymentInfo.
					if (!isDefault) {
						OnclickData tag = new OnclickData();
						tag.obj = arrayList.get(position);
						mBinding.setAsDefault.setTag(tag);
						clickCallback.onViewClicked(mBinding.setAsDefault);
					}
				}
			});
		}
			
		// The check uses the context's simple class name, so it matches only when the context is
		// an instance of a class named exactly CheckoutBilling.
		if (context.getClass().getSimpleName().equals("CheckoutBilling")){
			// During checkout only the default payment keeps its badge; the button is hidden on
			// every other row.
			if (model.defaultPayment){
				mBinding.setAsDefault.setText("DEFAULT");
				mBinding.setAsDefault.setBackgroundResource(R.drawable.green_rounded_corner);
			} else {
				mBinding.setAsDefault.setVisibility(View.GONE);
			}
			// Removing the listener makes the button display-only during checkout.
			mBinding.setAsDefault.setOnClickListener(null);
		}
		
		if (model.selected){
			if (model.cardTypeCode.equals("COD")){
				mBinding.cod.setBackgroundResource(R.drawable.gray_background_blue_border);
				mBinding.codCheck.setChecked(true);
			} else {
				mBinding.cardDetails.setBackgroundResource(R.drawable.gray_background_blue_border);
				mBinding.cardCheckUncheck.setChecked(true);

				if (context.getClass().getSimpleName().equals("CheckoutBilling")){
					mBinding.cvv.setVisibility(View.VISIBLE);
					// The CVV is prefilled from the model, and each edit is copied back into it,
					// so the value survives the row being rebuilt.
					mBinding.cvv.setText(model.cvv);
					mBinding.cvv.addTextChangedListener(new TextWatcher() {
						@Override
						public void beforeTextChanged(CharSequence  charSequence, int start, int count, int after) {

						}
						@Override
						public void onTextChanged(CharSequence  charSequence, int start, int before, int count) {
							model.cvv = charSequence.toString();

						}
						@Override
						public void afterTextChanged(Editable editable) {

						}
					});

				} else {
					mBinding.cvv.setVisibility(View.GONE);
				}
			}
		} else {
			if (model.cardTypeCode.equals("COD")){
				mBinding.cod.setBackgroundResource(R.drawable.gray_rounded_corner_background);
				mBinding.codCheck.setChecked(false);
			} else {
				// An unselected card row gets the plain background again.
				mBinding.cardDetails.setBackgroundResource(R.drawable.gray_rounded_corner_background);
			}
		}
		return mBinding.getRoot();
	}

}

/*
 * Lists saved payment cards. getView inflates a payment_list_row binding per row and shows the
 * card masked to its last four characters, a default badge and a logo chosen by card type. The
 * badge and the delete text each tag themselves with the row's card and pass themselves to the
 * callback set through setInterface. The handler tells the two actions apart by which view it
 * receives, and the callback must be set before any tap.
 */
package com.galnoto.landmarkshops.VIEW.Adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galnoto.landmarkshops.API.Service.Model.PaymentCardModel;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;
import com.galnoto.landmarkshops.databinding.PaymentListRowBinding;

import java.util.ArrayList;

public class PaymentCardAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mcontext;
    private ArrayList<PaymentCardModel> mlstcard;
    private PaymentListRowBinding mBinding;
    private ViewClickCallback clickCallback;
    public void setInterface(ViewClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public PaymentCardAdapter(Context context, ArrayList<PaymentCardModel> lstCard){
        mcontext=context;
        mlstcard=lstCard;

    }

    @Override
    public int getCount() {
        return mlstcard.size();
    }

    @Override
    public Object getItem(int position) {
        return mlstcard.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Ids are row positions, so they shift when cards are added or removed.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        PaymentCardModel model=mlstcard.get(position);
        if (view == null) {
            inflater =(LayoutInflater)mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        mBinding=DataBindingUtil.inflate(inflater,R.layout.payment_list_row,viewGroup,false);
        // Keeps only the last four characters and writes them back into the model:
        // "4111111111111111" becomes "1111" and is shown as "•••• 1111". A non-empty number must
        // hold at least four characters here, or substring throws.
        if(model.cardNumber!=null&&!model.cardNumber.isEmpty()){
            model.cardNumber = model.cardNumber.substring(model.cardNumber.length() - 4, model.cardNumber.length());
        }
        mBinding.cardNumber.setText("•••• "+model.cardNumber);
        // The badge is visible in both branches. A default card gets "DEFAULT" on the green
        // background, and any other card gets "SET DEFAULT" on gray.
        if(model.defaultPayment){
            mBinding.setAsDefaultbadge.setVisibility(View.VISIBLE);
            mBinding.setAsDefaultbadge.setText("DEFAULT");
            mBinding.setAsDefaultbadge.setBackgroundResource(R.drawable.green_rounded_corner);
        }else{
            mBinding.setAsDefaultbadge.setVisibility(View.VISIBLE);
            mBinding.setAsDefaultbadge.setText("SET DEFAULT");
            mBinding.setAsDefaultbadge.setBackgroundResource(R.drawable.rounded_gray);


        }
            // Only "visa" and "mastercard", in any case, pick a logo; other types keep whatever
            // the layout shows. cardTypecode must not be null.
            if(model.cardTypecode.equalsIgnoreCase("visa")){
                mBinding.cardLogo.setImageResource(R.drawable.visa_payment);}
        else if(model.cardTypecode.equalsIgnoreCase("mastercard")){
            mBinding.cardLogo.setImageResource(R.drawable.master);}
        mBinding.setAsDefaultbadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is set just before the callback so the handler reads the card from the
                // view it receives; the delete listener below does the same.
                OnclickData data=new OnclickData();
                data.obj=mlstcard.get(position);
                mBinding.setAsDefaultbadge.setTag(data);
                clickCallback.onViewClicked(mBinding.setAsDefaultbadge);
            }
        });
        mBinding.txtDeleteCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnclickData data=new OnclickData();
                data.obj=mlstcard.get(position);
                mBinding.txtDeleteCard.setTag(data);
                clickCallback.onViewClicked(mBinding.txtDeleteCard);
            }
        });
        return mBinding.getRoot ();
    }
  }

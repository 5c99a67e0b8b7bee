package com.galnoto.landmarkshops.VIEW.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.PaymentCardModel;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.Payment_parser;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Adapter.PaymentCardAdapter;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;
import com.galnoto.landmarkshops.VIEW.Utils.PageStatusHelper;
import com.galnoto.landmarkshops.VIEW.Utils.ShowHideProgressDialog;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;
import com.galnoto.landmarkshops.databinding.PaymentDetailLayoutBinding;

import java.util.ArrayList;

/**
 * My account saved cards (drawer link "/payment"): lists the cards, makes one the default,
 * deletes one after confirmation and adds one through PaymentAddNewCardActivity. Every change
 * reloads the whole list.
 */
public class PaymentDetailActivity extends AppCompatActivity implements NetworkRequestCallback, ViewClickCallback {
    private static final int addCardCode = 3;
    private PaymentDetailLayoutBinding mBinding;
    private PageStatusHelper pageStatusHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.payment_detail_layout);
        setSupportActionBar(mBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.payment);
        pageStatusHelper = new PageStatusHelper(mBinding.progressErrorLayout);
        pageStatusHelper.showProgressBar();
        mBinding.btnAddCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaymentDetailActivity.this, PaymentAddNewCardActivity.class);
                intent.putExtra("pageValue", "account");
                startActivityForResult(intent, addCardCode);
            }
        });
        StandardApiReq.getAllCards(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == addCardCode && resultCode == RESULT_OK) {
            ShowHideProgressDialog.showDialog(this);
            StandardApiReq.getAllCards(this, this);
        }
    }

    @Override
    public void NetworkResultAvailable(LmsReqResp lmsReqResp) {
        ShowHideProgressDialog.hideDialog();
        if (lmsReqResp.methodName.equals("getCards")) {
            if (lmsReqResp.respStatusCode == 200) {
                pageStatusHelper.hideProgressBar();
                ArrayList<PaymentCardModel> cards = new Payment_parser().getPaymentDetail(lmsReqResp.respJSON);
                boolean empty = cards == null || cards.isEmpty();
                mBinding.lnrCardEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
                mBinding.lnrCard.setVisibility(empty ? View.GONE : View.VISIBLE);
                if (!empty) {
                    PaymentCardAdapter adapter = new PaymentCardAdapter(this, cards);
                    adapter.setInterface(this);
                    mBinding.lstCard.setAdapter(adapter);
                }
            } else {
                pageStatusHelper.showNoInternetError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StandardApiReq.getAllCards(PaymentDetailActivity.this, PaymentDetailActivity.this);
                    }
                });
            }
        } else if (lmsReqResp.respStatusCode == 200) {
            // "defaultCard" or "removecard" done.
            StandardApiReq.getAllCards(this, this);
        } else {
            Toast.makeText(this, getString(R.string.oops_something), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rows report their card in an OnclickData tag: the badge makes it the default (a card that
     * already is stays so), the delete link removes it.
     */
    @Override
    public void onViewClicked(View view) {
        final PaymentCardModel model = (PaymentCardModel) ((OnclickData) view.getTag()).obj;
        if (view.getId() == R.id.txtDeleteCard) {
            new AlertDialog.Builder(this)
                    .setMessage("Delete this card?")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ShowHideProgressDialog.showDialog(PaymentDetailActivity.this);
                            StandardApiReq.removeCard(PaymentDetailActivity.this, PaymentDetailActivity.this, model.id);
                        }
                    })
                    .setNegativeButton("Cancel", null)
                    .show();
        } else if (!model.defaultPayment) {
            ShowHideProgressDialog.showDialog(this);
            StandardApiReq.makeDefaultCard(this, this, model);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

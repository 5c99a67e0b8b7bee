/*
 * Collects a product review: the product's name, concept, code and image arrive as intent extras,
 * and the user enters a title, a text and a star rating. Saving first validates all three inputs.
 * When the logged-in flag is set, it posts through StandardApiReq.writeReview under a progress
 * dialog; otherwise it opens LoginSignupActivity and posts after that activity returns OK.
 * NetworkResultAvailable hides the dialog and, on status 201, finishes with RESULT_OK for the
 * caller; any other status shows the response's error message.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.Conifguration.ApplicationPreferences;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Utils.PicassoCache;
import com.galnoto.landmarkshops.VIEW.Utils.ShowHideProgressDialog;
import com.galnoto.landmarkshops.VIEW.Utils.Validations;
import com.galnoto.landmarkshops.databinding.AddReviewBinding;

public class AddReview extends AppCompatActivity implements NetworkRequestCallback{

    private AddReviewBinding binding;
    private String productImage;
    private String productName;
    /**
     * Sent as the product key in writeReview; it is null if the "code" extra was not supplied.
     */
    private String productCode;
    private String productConcept;
    private ApplicationPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.add_review);

        preferences = new ApplicationPreferences (this);
        binding.header.crossImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.header.headerTxt.setText(R.string.write_review);
        binding.header.saveTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs before the login check, so a logged-out user still sees field
                // errors before being sent to log in.
                if(validate())  {

                    if(preferences.getDataBoolean(getString(R.string.logggedin))){
                        // The float rating is turned into text by concatenation, so four stars are
                        // sent as "4.0".
                        StandardApiReq.writeReview(AddReview.this,AddReview.this,binding.rating.getRating()+"",binding.review.getText().toString().trim(),binding.reviewTitle.getText().toString().trim(),
                               productCode );
                        // The dialog stays up until NetworkResultAvailable hides it.
                        ShowHideProgressDialog.showDialog(AddReview.this);
                    }else {

                        Intent intent = new Intent(AddReview.this, LoginSignupActivity.class);
                        // 1212 is matched in onActivityResult to post the review once login
                        // succeeds.
                        startActivityForResult(intent, 1212);
                    }
                }
            }
        });
        fetchIntentData ();
    }

    private boolean validate(){
        // Every check runs without returning early, so all invalid inputs show their errors at
        // once.
        Boolean isvalid=true;

            if (Validations.isValidField(binding.review.getText().toString().trim())) {
                binding.inputLayoutReview.setError(null);
                // Resetting the tint to gray clears a red tint left by an earlier failed attempt.
                binding.review.getBackground().setColorFilter(getResources().getColor(R.color.Gray), PorterDuff.Mode.SRC_ATOP);
            } else {
                isvalid=false;
                binding.inputLayoutReview.setError("Review can not be empty ");
                binding.review.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            }

            if (Validations.isValidField(binding.reviewTitle.getText().toString().trim())) {
                binding.inputLayoutReviewTitle.setError(null);
                binding.reviewTitle.getBackground().setColorFilter(getResources().getColor(R.color.Gray), PorterDuff.Mode.SRC_ATOP);
            } else {
                isvalid=false;
                binding.inputLayoutReviewTitle.setError("Review title can not be empty ");
                binding.reviewTitle.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            }

        // A rating of 0 means no star was picked; this case shows only a toast and marks no field.
        if(binding.rating!= null && binding.rating.getRating() == 0){
            isvalid=false;
            Toast.makeText(this,"Please rate this product",Toast.LENGTH_SHORT).show();
        }

        return isvalid;
    }

    private void fetchIntentData () {
        if(getIntent() != null){
            productName = getIntent().getStringExtra("name");
            productImage = getIntent().getStringExtra("imgHiRes");
            productCode = getIntent().getStringExtra("code");
            productConcept = getIntent().getStringExtra("concept");
            binding.productName.setText(productName);
            binding.productConcept.setText(productConcept);
            showImage (binding.productImage , productImage);
        }
    }

    private void showImage(ImageView imageView , String url){
        try {
            // Picasso rejects an empty path with an exception but treats null as "show the
            // placeholder", hence the conversion.
            if (TextUtils.isEmpty(url))
                url = null;
            PicassoCache.getPicassoInstance(this).load(url)
                    .placeholder(R.drawable.loading_150)
                    .error(R.drawable.loading_150)
                    .into(imageView);
        } catch (Exception e) {
            PicassoCache.getPicassoInstance(this).load(R.drawable.loading_150);
        }
    }

    @Override
    public void NetworkResultAvailable(LmsReqResp lmsReqResp) {
        ShowHideProgressDialog.hideDialog();
        // Only writeReview responses are handled; a null response still has its dialog hidden but
        // is otherwise ignored.
        if (lmsReqResp != null && lmsReqResp.methodName.equals("writeReview")) {

            // 201 is the only status treated as success; any other code is reported through
            // ErrorMessage.
            if (lmsReqResp.respStatusCode == 201) {
                Intent resultIntent = new Intent();
                setResult(RESULT_OK, resultIntent);
                finish();

            }else {
                Toast.makeText(this,lmsReqResp.ErrorMessage,Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // The typed review stays in place during login, so it is validated again and posted
            // with the same values.
            if(requestCode == 1212 && validate()) {
                StandardApiReq.writeReview(this,this,binding.rating.getRating()+"",binding.review.getText().toString().trim(),binding.reviewTitle.getText().toString().trim(),
                        productCode );
                ShowHideProgressDialog.showDialog(this);

            }

        }
    }
}

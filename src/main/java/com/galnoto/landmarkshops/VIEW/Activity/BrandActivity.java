/*
 * Shows a set of tiles, each tied to a fixed Android application ID, plus a close icon. A tap on a
 * tile stores that ID in packageName and calls openApp, which opens the app's store details page,
 * and the close icon finishes the activity.
 */
package com.galnoto.landmarkshops.VIEW.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.databinding.ActivityBrandBinding;

public class BrandActivity extends AppCompatActivity {

    private ActivityBrandBinding binding;
    /**
     * Holds the ID of the most recently tapped tile; each tile listener overwrites it before
     * calling openApp.
     */
    String packageName = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil inflates the layout, sets it as the content view and returns a binding
        // whose fields refer to the layout's views by ID.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_brand);

        // Each tile listener follows the same pattern: it sets packageName to that tile's
        // application ID and passes it to openApp. The blank assignment before it is immediately
        // overwritten.
        binding.lnrCentrepoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                packageName  = "";
                packageName  = "com.galnoto.centrepointstores";
                openApp(packageName  );
            }
        });

        binding.lnrBabyshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                packageName  = "";
                packageName  = "com.galnoto.babyshopstores";
                openApp(packageName  );
            }
        });

        binding.lnrMax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                packageName  = "";
                packageName  = "com.galnoto.maxstores";
                openApp(packageName  );
            }
        });

        binding.lnrLifestyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                packageName  = "";
                packageName  = "com.galnoto.lifestylegulf";
                openApp(packageName  );
            }
        });

        binding.lnrHomecentre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                packageName  = "";
                packageName  = "com.galnoto.homecentrestores";
                openApp(packageName  );
            }
        });

        binding.lnrSplash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                packageName  = "";
                packageName  = "com.galnoto.splashfashions";
                openApp(packageName  );
            }
        });

        binding.lnrShoemart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                packageName  = "";
                packageName  = "com.galnoto.shoemartgulf";
                openApp(packageName  );
            }
        });

        // The cross icon closes the screen without opening anything.
        binding.crossImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * Appends the ID as the "id" query value of the store's web details URL and fires ACTION_VIEW,
     * so Android picks the handler for it, such as the store app or a browser.
     */
    public void openApp(String appname)
    {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://play.google.com/store/apps/details?id="+appname));
        startActivity(i);
    }

}

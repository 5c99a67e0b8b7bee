/*
 * Lists the user's saved addresses and lets them add, edit, delete or choose the default.
 * onActivityCreated requests the list and shows a progress panel. NetworkResultAvailable handles
 * both "addresses" and "deleteAddresses" replies and shows the list, the empty view or an error
 * panel. Row clicks come back through onViewClicked, which takes the AddressModel from the view's
 * OnclickData tag. Adding and editing open AddEditAddressActivity for a result, and any RESULT_OK
 * reloads the list.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Toast;

import com.galnoto.landmarkshops.API.Service.Interfaces.NetworkRequestCallback;
import com.galnoto.landmarkshops.API.Service.Model.AddressModel;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.AddressListParser;
import com.galnoto.landmarkshops.AppController;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.AddEditAddressActivity;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;
import com.galnoto.landmarkshops.VIEW.Adapter.AddressListAdapter;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Utils.LmsAnalytics;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;
import com.galnoto.landmarkshops.VIEW.Utils.PageStatusHelper;
import com.galnoto.landmarkshops.VIEW.Utils.ShowHideProgressDialog;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.FragmentCallback;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;
import com.galnoto.landmarkshops.databinding.AddressListFragmentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * AddressFragment displays the list of the user's addresses.
 */
public class AddressFragment extends Fragment implements NetworkRequestCallback, ViewClickCallback{

    /**
     * Request codes for AddEditAddressActivity; onActivityResult does not check which one came
     * back.
     */
    public static final int addAddressCode = 110;
    public static final int editAddressCode = 115;

    private AddressListFragmentBinding binding;
    private FragmentCallback callback;
    private AddressListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Holds the last parsed address list; the adapter is built from it, and setAddressDefault
     * changes default flags in it directly.
     */
    private ArrayList<AddressModel> array ;
    /**
     * Set in onActivityCreated, which must run before an "addresses" reply because
     * NetworkResultAvailable uses it without a null check.
     */
    private PageStatusHelper pageStatusHelper;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.address_list_fragment, container ,false);
        MainActivity.toolbarHandler.toolbarFixed(getString(R.string.nav_address_book));
        return binding.getRoot();
    }
    /**
     * Hides all six menu icons; "addaddress" is turned back on only when the list has entries.
     */
    private void handleToolbaricon(){
        if(callback != null) {
            callback.setMenuIcon("searchBlack", false);
            callback.setMenuIcon("searchWhite", false);
            callback.setMenuIcon("share", false);
            callback.setMenuIcon("basket", false);
            callback.setMenuIcon("addaddress", false);
            callback.setMenuIcon("switch",false);
        }
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            Map<String, Object> map = new HashMap<>();
            map.put("value", "Checking addresses");
            LmsAnalytics.gtmPushEvent(getContext(), "myAccountOpen", map);
            if (getActivity() != null && binding != null) {
                // The host must implement FragmentCallback; otherwise this cast throws, the catch
                // only logs it, and no request is sent.
                callback = (FragmentCallback)getActivity();
                binding.addressList.setHasFixedSize(false);
                // The reply comes back to this fragment's NetworkResultAvailable with methodName
                // "addresses".
                StandardApiReq.getAddressList(getActivity(), this);
                // findViewById finds the stub only before its first inflate; the panel it produces
                // backs pageStatusHelper for progress and error states.
                View importPanel = ((ViewStub) binding.getRoot().findViewById(R.id.stub_import)).inflate();
                pageStatusHelper = new PageStatusHelper(importPanel);
                pageStatusHelper.showProgressBar();

                binding.addYourAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addAddress();
                    }
                });

                Map<String, Object> gtmMap = new HashMap<>();
                gtmMap.put("screenName", "MyAccount > AddressBook");
                LmsAnalytics.gtmPushEvent(getActivity(), "OpenScreen", gtmMap);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getActivity() != null){
            MainActivity activity = (MainActivity)getActivity();
            // The cast assumes the host is a MainActivity, and it runs again on every resume.
            activity.setAddressFragmentContext(this);
        }
    }

    public void addAddress(){
        if(getActivity() != null) {
            Intent intent = new Intent(getActivity(), AddEditAddressActivity.class);
            startActivityForResult(intent, addAddressCode);
        }
    }
    @Override
    public void NetworkResultAvailable(LmsReqResp lmsReqResp) {

        // The progress dialog is hidden before the null checks, so even a reply that arrives after
        // the view is gone still clears it.
        ShowHideProgressDialog.hideDialog();
        if(lmsReqResp == null || getActivity() == null || binding == null){
            return;
        }
        handleToolbaricon();
        if(lmsReqResp.methodName.equals("addresses")) {
            if (lmsReqResp.respJSON != null) {
                pageStatusHelper.hideProgressBar();
                AddressListParser objectMapper = new AddressListParser();
                array =  objectMapper.readValue(lmsReqResp.respJSON);
                mLayoutManager = new LinearLayoutManager(getActivity());
                // A new layout manager and adapter are made on each list reply, so a reload
                // rebuilds the rows instead of updating the old adapter.
                mAdapter = null;
                binding.addressList.setLayoutManager(mLayoutManager);
                if (array.size() == 0) {
                    showEmptyScreen();
                } else {
                    callback.setMenuIcon("addaddress", true);
                    binding.addressListFrame.setVisibility(View.VISIBLE);
                    binding.emptyAddressLL.setVisibility(View.GONE);
                    // Old rows are removed before the new adapter is attached.
                    binding.addressList.removeAllViews();
                    mAdapter = new AddressListAdapter(getActivity(), array);
                    mAdapter.setInterface(this);
                    binding.addressList.setAdapter(mAdapter);
                }
            }else if (lmsReqResp.respStatusCode != -1 && lmsReqResp.respStatusCode != -2 && lmsReqResp.respStatusCode != -3) {
                pageStatusHelper.showApiError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(callback != null)
                            callback.changeFragmentUsingReplace("/");
                    }
                });
            } else {
                pageStatusHelper.showNoInternetError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry sends the same request again, and its reply comes back into this
                        // method.
                        StandardApiReq.getAddressList(getActivity(), AddressFragment.this);
                    }
                });
            }

        }else if (lmsReqResp.methodName.equalsIgnoreCase("deleteAddresses")){
            // A successful delete reloads the whole list rather than removing the row locally;
            // other statuses only show a toast.
            if(lmsReqResp.respStatusCode == 200){
                StandardApiReq.getAddressList(getActivity(), this);
            }else{
                Toast.makeText(getActivity(), getActivity().getString(R.string.oops_something), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showEmptyScreen() {

        if(callback!= null && binding != null){
            callback.setMenuIcon("addaddress", false);
            binding.emptyAddressLL.setVisibility(View.VISIBLE);
            binding.addressListFrame.setVisibility(View.GONE);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Any RESULT_OK reloads the list with a progress dialog, which NetworkResultAvailable
        // later hides.
        if (resultCode == Activity.RESULT_OK && getActivity() != null) {
            StandardApiReq.getAddressList(getActivity(), this);
            ShowHideProgressDialog.showDialog(getContext());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleanup runs only when both callback and binding exist. It cancels pending requests
        // tagged with the three method names this screen uses.
        if(callback != null && binding != null){
            callback.setMenuIcon("addaddress", false);
            AppConfig.releaseAllViews(binding.getRoot());
            AppController.cancelAllRequests("deleteAddresses");
            AppController.cancelAllRequests("addresses");
            AppController.cancelAllRequests("defaultAddress");
        }
    }

    @Override
    public void onViewClicked(View view) {
        try {
            // Each row view carries an OnclickData tag whose obj is that row's AddressModel; a
            // missing tag or wrong type throws and is only logged below.
            if (view.getId() == R.id.deleteAddress) {

                OnclickData modelData = (OnclickData) view.getTag();
                deleteAddress((AddressModel) modelData.obj);

            } else if (view.getId() == R.id.setAsDefault) {

                OnclickData modelData = (OnclickData) view.getTag();
                setAddressDefault((AddressModel) modelData.obj);

            } else if (view.getId() == R.id.edit) {
                Intent i = new Intent(getActivity(), AddEditAddressActivity.class);
                OnclickData modelData = (OnclickData) view.getTag();
                AddressModel model = (AddressModel) modelData.obj;
                // putExtra needs AddressModel to be Serializable or Parcelable for this call to
                // compile.
                i.putExtra("Model", model);
                startActivityForResult(i, editAddressCode);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public void setAddressDefault(final AddressModel model){

        // This request has its own callback, so "defaultAddress" replies never reach the
        // fragment's NetworkResultAvailable.
        StandardApiReq.makeDefaultAddress(getActivity(), model, new NetworkRequestCallback() {
            @Override
            public void NetworkResultAvailable(LmsReqResp lmsReqResp) {
                ShowHideProgressDialog.hideDialog();
                Map<String, Object> map = new HashMap<>();
                // The outcome is sent to analytics before methodName is checked.
                map.put("Success", lmsReqResp.respStatusCode == 200);
                LmsAnalytics.gtmPushEvent(AddressFragment.this.getContext(), "setDefaultAddress", map);
                if(lmsReqResp.methodName.equals("defaultAddress")) {
                    if (lmsReqResp.respStatusCode==200) {
                        int i;
                        // The first pass clears every default flag and the second sets it on
                        // entries whose id equals model.id. For example, with ids a, b and c and
                        // model b, only b ends up flagged.
                        for (i = 0; i < array.size(); i++) {
                            if (array.get(i).defaultAddress) {
                                array.get(i).defaultAddress = false;
                            }
                        }
                        for (i = 0; i < array.size(); i++) {
                            if (array.get(i).id.equals(model.id)) {
                                array.get(i).defaultAddress = true;
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }else{
                        Toast.makeText(getActivity(), getActivity().getString(R.string.oops_something), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // The dialog opens after the request is queued, and the callback hides it.
        ShowHideProgressDialog.showDialog(getContext());

    }

    public void deleteAddress(final AddressModel model){

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The delete request and the progress dialog start only after the user confirms; the reply
        // returns to NetworkResultAvailable as "deleteAddresses".
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                StandardApiReq.deleteAddress(getActivity(), AddressFragment.this, model);
                ShowHideProgressDialog.showDialog(getContext());
                Map<String, Object> map = new HashMap<>();
                // Success true here records the user's confirmation, not the server's result.
                map.put("Success", true);
                LmsAnalytics.gtmPushEvent(AddressFragment.this.getContext(), "deleteAddress", map);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Map<String, Object> map = new HashMap<>();
                // Cancel logs the same event with Success false and sends no request.
                map.put("Success", false);
                LmsAnalytics.gtmPushEvent(AddressFragment.this.getContext(), "deleteAddress", map);
            }
        });
        builder.setMessage(getActivity().getString(R.string.alert_delete_address));
        AlertDialog dialog = builder.create();
        dialog.show();

    }
}

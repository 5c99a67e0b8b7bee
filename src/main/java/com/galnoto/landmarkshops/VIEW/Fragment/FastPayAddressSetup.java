/*
 * Shows the user's saved addresses as the shipping step of FastPay setup and records the chosen
 * one as the FastPay default. Once the activity exists, the header, footer and list click handling
 * are wired, the address list is requested and a progress panel is shown. NetworkResultAvailable
 * is the single entry point for every response, told apart by method name: the address list fills
 * the adapter and preselects an entry, and the default-address reply moves on to the review page
 * or back. addressModelArrayList, selectedPosition and adapter are shared by the click handlers
 * and the response code. Each item's selected and defaultFastPayFlag are kept true on at most one
 * entry.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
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
import com.galnoto.landmarkshops.VIEW.Adapter.FastPayAddress;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Utils.LmsAnalytics;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;
import com.galnoto.landmarkshops.VIEW.Utils.PageStatusHelper;
import com.galnoto.landmarkshops.VIEW.Utils.ShowHideProgressDialog;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.FragmentCallback;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;
import com.galnoto.landmarkshops.databinding.FastPayAddressAddChooseBinding;
import com.galnoto.landmarkshops.databinding.FastPayFooterBinding;
import com.galnoto.landmarkshops.databinding.FastpayHeaderBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FastPayAddressSetup extends Fragment implements NetworkRequestCallback, ViewClickCallback {
    private FastpayHeaderBinding header;
    private FastPayFooterBinding footer;
    private FastPayAddressAddChooseBinding binding;
    private FastPayAddress adapter;
    private ArrayList<AddressModel> addressModelArrayList;
    private PageStatusHelper pageStatusHelper;
    /**
     * Index into addressModelArrayList of the highlighted entry, or -1 for none. It starts at 0,
     * so the first selectPosition call clears index 0 before it marks the new entry.
     */
    private int selectedPosition;
    /**
     * Set from the "FragTag" argument. When true, the stepper is hidden and a successful save
     * returns to the previous fragment instead of opening the review page.
     */
    private boolean DirectToFastPay = false;
    /**
     * Address id taken from the "URL" argument after '#'. It overrides the preselection once the
     * list loads, and "0" means nothing should be preselected.
     */
    private String selectedAddress = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fast_pay_address_add_choose, container, false);
        MainActivity.toolbarHandler.toolbarFixed("FastPay");
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            AppConfig.releaseAllViews(binding.getRoot());
            AppController.cancelAllRequests("addresses");
            AppController.cancelAllRequests("defaultFastPayAddress");
            AppController.cancelAllRequests("defaultAddress");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Any item missing from the current menu makes findItem return null. The resulting
        // exception is swallowed, so the items after it stay as they were.
        try {
            menu.findItem(R.id.search_white).setVisible(false);
            menu.findItem(R.id.share_black).setVisible(false);
            menu.findItem(R.id.search_black).setVisible(false);
            menu.findItem(R.id.basket).setVisible(false);
            menu.findItem(R.id.add_address).setVisible(false);
        } catch (Exception ignored) {
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            if (binding != null) {
                setFooter(binding.footer);
                setHeader(binding.header);
                setBody();
                // The request goes out after setFooter has read selectedAddress from the
                // arguments, so the address response can apply it.
                StandardApiReq.getAddressList(getActivity(), this);
                View importPanel = ((ViewStub) binding.getRoot().findViewById(R.id.stub_import)).inflate();
                // The response handler dereferences pageStatusHelper, so it has to be created
                // before any address response is delivered.
                pageStatusHelper = new PageStatusHelper(importPanel);
                pageStatusHelper.showProgressBar();
                Map<String, Object> gtmMap = new HashMap<>();
                gtmMap.put("screenName", "MyAccount > FastPayOverview > AddAddress");
                LmsAnalytics.gtmPushEvent(getActivity(), "OpenScreen", gtmMap);
            }
        }
    }

    private void setBody() {
        binding.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPosition(position);
            }
        });
    }

    /**
     * Keeps the one-entry invariant. It clears the old selection, marks the new index, clears
     * defaultFastPayFlag on every entry and sets it only on this one, then redraws. An empty or
     * null list leaves everything unchanged.
     */
    private void selectPosition(int position) {
        if (addressModelArrayList != null) {
            if (addressModelArrayList.size() != 0) {
                if (selectedPosition != -1) {
                    addressModelArrayList.get(selectedPosition).selected = false;
                }
                addressModelArrayList.get(position).selected = true;
                selectedPosition = position;
                for (int i = 0; i < addressModelArrayList.size(); i++) {
                    if (addressModelArrayList.get(i).defaultFastPayFlag) {
                        addressModelArrayList.get(i).defaultFastPayFlag = false;
                    }
                }
                addressModelArrayList.get(position).defaultFastPayFlag = true;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Besides styling the stepper, this reads the fragment arguments. It must therefore run before
     * the address list response arrives.
     */
    public void setFooter(FastPayFooterBinding footer) {
        this.footer = footer;
        this.footer.continueActivate.setText("CONTINUE");
        this.footer.continueActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving happens only when selectedPosition is in range and that entry is still
                // flagged selected. Otherwise the user is asked to pick an address. A null list,
                // meaning nothing has loaded yet, does nothing.
                if (addressModelArrayList != null) {
                    if (addressModelArrayList.size() >= 0) {
                        if(selectedPosition >= 0 && addressModelArrayList.size() != 0 && addressModelArrayList.get(selectedPosition).selected) {
                            // The chosen model is stored in AppConfig before the request, and the
                            // progress dialog is hidden again by the next network result.
                            AppConfig.addressModel = addressModelArrayList.get(selectedPosition);
                            StandardApiReq.setDefaultFastPayAddress(getActivity(), FastPayAddressSetup.this, addressModelArrayList.get(selectedPosition).id);
                            ShowHideProgressDialog.showDialog(getContext());
                        } else{
                            Toast.makeText(getContext(), "Please select a address.", Toast.LENGTH_SHORT).show();
                        }
                    } else{
                        Toast.makeText(getContext(), "Please select a address.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Stepper colouring: payment as a filled green step, shipping as the current bordered
        // green step, activate as a grey step not yet reached.
        this.footer.payment.setTextColor(Color.parseColor(getActivity().getString(R.string.congo_green)));
        this.footer.shipping.setTextColor(Color.parseColor(getActivity().getString(R.string.congo_green)));
        this.footer.activate.setTextColor(getActivity().getResources().getColor(R.color.checkout_grey));
        this.footer.paymentBadge.setBackgroundResource(R.drawable.green_oval);
        this.footer.shippingBadge.setBackgroundResource(R.drawable.green_circle_with_border);
        this.footer.activateBadge.setBackgroundResource(R.drawable.grey_circle_with_border);
        this.footer.paymentBadge.setTextColor(getActivity().getResources().getColor(R.color.white));
        this.footer.shippingBadge.setTextColor(Color.parseColor(getActivity().getString(R.string.congo_green)));
        this.footer.activateBadge.setTextColor(getActivity().getResources().getColor(R.color.white));
        String newTag = "";
        Bundle extras = getArguments();
        if (extras != null) {
            newTag = extras.getString("FragTag");
            String path = extras.getString("URL");
            if (path != null) {
                // split with limit -1 keeps trailing empty pieces, so element 1 exists whenever
                // '#' is present. For example "addr#42" gives "42", and "addr#" gives an empty
                // string.
                if (path.contains("#")) {
                    selectedAddress = path.split("#", -1)[1];
                }
            }
        }
        if ("DirectToFastPay".equalsIgnoreCase(newTag)) {
            DirectToFastPay = true;
            this.footer.stepper.setVisibility(View.GONE);
            this.footer.shadow.setVisibility(View.GONE);
        }
    }

    /**
     * Both the plus icon and the empty-state view open the add/edit screen with request code 110.
     * A RESULT_OK from it reloads the list in onActivityResult.
     */
    public void setHeader(FastpayHeaderBinding header) {
        this.header = header;
        this.header.image.setVisibility(View.GONE);
        this.header.image.setImageResource(0);
        this.header.image2.setVisibility(View.VISIBLE);
        this.header.image2.setImageResource(R.drawable.no_address_placeholder);
        this.header.label1.setText(R.string.shipping);
        this.header.label2.setText(R.string.preferred_shipping_label);
        this.header.label3.setText(R.string.address_warning);
        this.header.label4.setText(R.string.add_address);
        this.header.plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddEditAddressActivity.class);
                startActivityForResult(intent, 110);
            }
        });
        this.header.noContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddEditAddressActivity.class);
                startActivityForResult(intent, 110);
            }
        });
    }

    @Override
    public void NetworkResultAvailable(LmsReqResp lmsReqResp) {
        // Hiding the dialog first pairs with every showDialog call made before a request,
        // whichever response comes back.
        ShowHideProgressDialog.hideDialog();
        if (lmsReqResp != null && getActivity() != null) {
            if (lmsReqResp.methodName.equals("addresses")) {
                if (lmsReqResp.respJSON != null) {
                    pageStatusHelper.hideProgressBar();
                    AddressListParser objectMapper = new AddressListParser();
                    // A fresh list and adapter are built on each load, so a reload after adding an
                    // address or a failed save replaces all previous selection state.
                    addressModelArrayList = new ArrayList<>();
                    addressModelArrayList.addAll(objectMapper.readValue(lmsReqResp.respJSON));
                    adapter = new FastPayAddress(getActivity(), addressModelArrayList);
                    adapter.setInterface(FastPayAddressSetup.this);
                    binding.list.setAdapter(adapter);
                    // An empty result shows the add-address prompt in the header instead of the
                    // list.
                    if (addressModelArrayList.size() == 0) {
                        binding.header.noContent.setVisibility(View.VISIBLE);
                        binding.list.setVisibility(View.GONE);
                    } else {
                        binding.header.noContent.setVisibility(View.GONE);
                        binding.list.setVisibility(View.VISIBLE);
                        for (int i = 0; i < addressModelArrayList.size(); i++) {
                            // An entry flagged as the FastPay default is moved to the front and
                            // selected there. For example, a default at index 2 becomes index 0,
                            // and the entries before it shift down by one.
                            if (addressModelArrayList.get(i).defaultFastPayFlag) {
                                // Select the default fast pay address
                                AddressModel model = addressModelArrayList.get(i);
                                addressModelArrayList.remove(i);
                                addressModelArrayList.add(0, model);
                                selectPosition(0);
                            }
                        }
                        // An id passed in the URL wins over the default. The matching entry,
                        // compared trimmed and case-insensitively, replaces the current selection.
                        // "0" clears the selection, so Continue then asks the user to choose.
                        if(selectedAddress != null) {
                            if (!selectedAddress.equals("0")) {
                                for (int i = 0; i < addressModelArrayList.size(); i++) {
                                    if (addressModelArrayList.get(i).id.trim().equalsIgnoreCase(selectedAddress)) {
                                        if (selectedPosition >= 0 && selectedPosition < addressModelArrayList.size()) {
                                            addressModelArrayList.get(selectedPosition).selected = false;
                                        }
                                        addressModelArrayList.get(i).selected = true;
                                        selectedPosition = i;
                                        break;
                                    }
                                }
                            } else if (selectedPosition >= 0) {
                                addressModelArrayList.get(selectedPosition).selected = false;
                                selectedPosition = -1;
                            }
                            adapter.notifyDataSetChanged();
                        }
                        adapter.notifyDataSetChanged();


                    }
                } else {
                    // The codes -1, -2 and -3 are treated as the connectivity case, which offers a
                    // retry of the same request. Any other failure shows an error whose action
                    // replaces this screen with the "/" route.
                    if (lmsReqResp.respStatusCode.intValue() != -1 && lmsReqResp.respStatusCode.intValue() != -2 && lmsReqResp.respStatusCode.intValue() != -3) {
                        pageStatusHelper.showApiError(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                FragmentCallback callback = (FragmentCallback) getActivity();
                                if (callback != null) {
                                    callback.changeFragmentUsingReplace("/");
                                }
                            }
                        });
                    } else {
                        pageStatusHelper.showNoInternetError(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                StandardApiReq.getAddressList(getActivity(), FastPayAddressSetup.this);
                            }
                        });
                    }
                }
            } else if (lmsReqResp != null && lmsReqResp.methodName.equals("defaultFastPayAddress")) {
                // Success needs status 200 and a body carrying defaultFastPayFlag. A false flag
                // means the server refused this address, and the user stays on the page.
                if (lmsReqResp.respStatusCode == 200 && lmsReqResp.respJSON != null && lmsReqResp.respJSON.has("defaultFastPayFlag")) {
                    boolean addressSet = lmsReqResp.respJSON.path("defaultFastPayFlag").asBoolean();
                    lmsReqResp.respJSON.path("id").asText();
                    if (addressSet) {
                        // The cast assumes the host activity implements FragmentCallback.
                        FragmentCallback fragChange = (FragmentCallback) getActivity();
                        if (!DirectToFastPay)
                            fragChange.changeFragmentUsingReplace("/FastPayReviewDetails");
                        else fragChange.gotoPreviousFragment();
                    } else {
                        Toast.makeText(getActivity(), "Please set a different default address for this payment method.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // On failure the list is reloaded. selectedPosition is reset to -1 so Continue
                    // will not reuse the rejected entry until the user picks again, and the dialog
                    // shown here is hidden when the reload answers.
                    Toast.makeText(getActivity(), "Oops something happened ! Please select other address.", Toast.LENGTH_SHORT).show();
                    ShowHideProgressDialog.showDialog(getContext());
                    if(selectedAddress != null) {
                        if (selectedAddress.equals("0")) {
                            if (selectedPosition >= 0) {
                                addressModelArrayList.get(selectedPosition).selected = false;
                                selectedPosition = -1;
                            }
                        } else {
                            selectedPosition = -1;
                        }
                        adapter.notifyDataSetChanged();
                    }
                    StandardApiReq.getAddressList(getActivity(), this);
                }
            } else if (lmsReqResp.methodName.equals("defaultAddress")) {
                // A successful default-address change reloads the list so the server's new flags
                // are shown. On failure, the server message is shown only if one was returned.
                if (lmsReqResp.respStatusCode == 200) {
                    StandardApiReq.getAddressList(getActivity(), this);
                    Toast.makeText(getActivity(), "Address is set to default.", Toast.LENGTH_SHORT).show();
                } else {
                    if (lmsReqResp.ErrorMessage != null) {
                        Toast.makeText(getActivity(), lmsReqResp.ErrorMessage, Toast.LENGTH_LONG).show();
                    }
                }

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Any request code counts; only RESULT_OK from the started activity triggers a reload with
        // the progress dialog.
        if (resultCode == Activity.RESULT_OK) {
            if (activity != null) {
                StandardApiReq.getAddressList(getActivity(), this);
                ShowHideProgressDialog.showDialog(getContext());
            }

        }
    }

    @Override
    public void onViewClicked(View view) {
        // The adapter tags the clicked view with OnclickData, whose obj is the AddressModel of
        // that row.
        if (view.getId() == R.id.setAsDefault) {
            OnclickData modelData = (OnclickData) view.getTag();
            setAddressDefault((AddressModel) modelData.obj);
        }
    }

    /**
     * Changes local state only. It clears every defaultFastPayFlag, then flags and selects the
     * entry whose id equals the model's. Nothing is sent until Continue is pressed. It relies on
     * the list already being loaded, which holds because the adapter raising this click exists
     * only after a load.
     */
    public void setAddressDefault(AddressModel model) {
        for (int i = 0; i < addressModelArrayList.size(); i++) {
            if (addressModelArrayList.get(i).defaultFastPayFlag)
                addressModelArrayList.get(i).defaultFastPayFlag = false;
        }
        for (int i = 0; i < addressModelArrayList.size(); i++) {
            if (addressModelArrayList.get(i).id.equals(model.id)) {
                addressModelArrayList.get(i).defaultFastPayFlag = true;
                selectPosition(i);
            }
            adapter.notifyDataSetChanged();
        }
    }
}

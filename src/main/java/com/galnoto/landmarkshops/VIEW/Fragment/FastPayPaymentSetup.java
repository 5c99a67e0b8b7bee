/*
 * Lets the user pick the FastPay payment method from their saved cards plus a cash-on-delivery
 * entry, and saves that choice on the server. onActivityCreated wires the header, footer and list,
 * then requests the cards. NetworkResultAvailable rebuilds the shared list, moves the default card
 * to the top, and can preselect an entry named after "#" in the URL argument. Row taps and
 * set-as-default clicks both go through selectPosition, which keeps selectedPosition and the
 * selected and default flags in step. CONTINUE sends the chosen entry as a COD or card request; a
 * successful save opens the address step, or goes back when the fragment was opened with the
 * DirectToFastPay tag.
 */
package com.galnoto.landmarkshops.VIEW.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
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
import com.galnoto.landmarkshops.API.Service.Model.OrderDetails.PaymentInfo;
import com.galnoto.landmarkshops.API.Service.Network.LmsReqResp;
import com.galnoto.landmarkshops.API.Service.Network.StandardApiReq;
import com.galnoto.landmarkshops.API.Service.Parsers.FastPayParser;
import com.galnoto.landmarkshops.AppController;
import com.galnoto.landmarkshops.R;
import com.galnoto.landmarkshops.VIEW.Activity.MainActivity;
import com.galnoto.landmarkshops.VIEW.Activity.PaymentAddNewCardActivity;
import com.galnoto.landmarkshops.VIEW.Adapter.FastPayPayment;
import com.galnoto.landmarkshops.VIEW.AppConfig;
import com.galnoto.landmarkshops.VIEW.Utils.LmsAnalytics;
import com.galnoto.landmarkshops.VIEW.Utils.OnclickData;
import com.galnoto.landmarkshops.VIEW.Utils.PageStatusHelper;
import com.galnoto.landmarkshops.VIEW.Utils.ShowHideProgressDialog;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.FragmentCallback;
import com.galnoto.landmarkshops.VIEW.ViewInterfaces.ViewClickCallback;
import com.galnoto.landmarkshops.databinding.FastPayFooterBinding;
import com.galnoto.landmarkshops.databinding.FastPayPaymentAddChooseBinding;
import com.galnoto.landmarkshops.databinding.FastpayHeaderBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FastPayPaymentSetup extends Fragment implements NetworkRequestCallback, ViewClickCallback {

    private FastPayPaymentAddChooseBinding binding;
    private PageStatusHelper pageStatusHelper;
    private FastPayFooterBinding footer;
    private FastpayHeaderBinding header;
    /**
     * Index into array of the chosen row; -1 means no choice, which makes CONTINUE show a toast
     * instead of sending a request.
     */
    private int selectedPosition = -1;
    /**
     * Same list instance handed to the adapter in setBody and never reassigned afterwards, so
     * every change is made in place and followed by notifyDataSetChanged.
     */
    private ArrayList<PaymentInfo> array;
    private FastPayPayment adapter;
    private int requestCardAdd = 143;
    /**
     * True when the arguments carry FragTag "DirectToFastPay"; a successful save then returns to
     * the previous fragment instead of opening the address step.
     */
    private Boolean DirectToFastPay = false;
    /**
     * Card type code of the synthetic cash-on-delivery entry appended after the parsed cards; also
     * the URL value that preselects that entry, compared case-insensitively.
     */
    public static final String COD_code = "COD";
    /**
     * Text after the first '#' of the URL argument, for example "COD" or a card id; "0" means no
     * card is preselected, and null means the URL had no '#'.
     */
    private String selectedPayment = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fast_pay_payment_add_choose, container, false);

        MainActivity.toolbarHandler.toolbarFixed("FastPay");
        // Needed so onCreateOptionsMenu is called and the toolbar items below get hidden on this
        // screen.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment may already be detached or never have inflated its view; returning early
        // avoids using a null binding.
        if (getActivity() == null || binding == null) {
            return;
        }
        AppConfig.releaseAllViews(binding.getRoot());
        // Cancels the three request kinds this screen issues, tagged with the same method names
        // that NetworkResultAvailable branches on.
        AppController.cancelAllRequests("getCards");
        AppController.cancelAllRequests("setDefaultFastPayCOD");
        AppController.cancelAllRequests("setDefaultFastPayPayment");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Menu.findItem returns null for an item absent from the current menu; the catch turns
        // that into a logged stack trace instead of a crash, though items after the missing one
        // stay visible.
        try {
            menu.findItem(R.id.search_white).setVisible(false);
            menu.findItem(R.id.share_black).setVisible(false);
            menu.findItem(R.id.search_black).setVisible(false);
            menu.findItem(R.id.basket).setVisible(false);
            menu.findItem(R.id.add_address).setVisible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() == null || binding == null) {
            return;
        }
        // The footer is set before the request goes out because it reads the arguments into
        // selectedPayment, which the getCards response uses for preselection; setBody creates the
        // list that response fills.
        setFooter(binding.footer);
        setHeader(binding.header);
        setBody();


        StandardApiReq.getAllCards(getActivity(), this);
        // A ViewStub can be inflated only once; the panel it produces is what pageStatusHelper
        // switches between progress and error states.
        View importPanel = ((ViewStub) binding.getRoot().findViewById(R.id.stub_import)).inflate();
        pageStatusHelper = new PageStatusHelper(importPanel);
        pageStatusHelper.showProgressBar();

        Map<String, Object> gtmMap = new HashMap<>();
        gtmMap.put("screenName", "MyAccount > FastPayOverview > AddCard");
        LmsAnalytics.gtmPushEvent(getActivity(), "OpenScreen", gtmMap);


    }

    /**
     * Row taps go to selectPosition, so a tap both selects the row and marks it as the local
     * default.
     */
    private void setBody() {
        array = new ArrayList<>();
        adapter = new FastPayPayment(getActivity(), array);
        adapter.setInterface(this);
        binding.list.setAdapter(adapter);
        binding.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPosition(position);
            }
        });
    }

    public void setFooter(FastPayFooterBinding footer) {
        this.footer = footer;
        footer.continueActivate.setText("CONTINUE");
        footer.continueActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the cards load the list is empty, so the button does nothing.
                if (array == null || array.size() == 0) {
                    return;
                }

                // Needs a recorded index whose row still carries the selected flag; otherwise the
                // user is asked to choose.
                if (selectedPosition < 0 || array.size() == 0 || array.get(selectedPosition).selected != true) {
                    Toast.makeText(getContext(), "Please select a payment method.", Toast.LENGTH_SHORT).show();
                } else {
                    AppConfig.fastPayPaymentModel = array.get(selectedPosition);
                    // COD is told apart by its card type code and sent without an id, as the
                    // synthetic entry gets none assigned here; any other row sends its id to
                    // setCardPayment.
                    if (array.get(selectedPosition).cardTypeCode.equalsIgnoreCase(COD_code)) {
                        StandardApiReq.setCodPayment(getActivity(), FastPayPaymentSetup.this);
                        // The dialog is closed at the top of NetworkResultAvailable when the
                        // response arrives.
                        ShowHideProgressDialog.showDialog(getContext());
                    } else {
                        StandardApiReq.setCardPayment(getActivity(), FastPayPaymentSetup.this, array.get(selectedPosition).id);
                        ShowHideProgressDialog.showDialog(getContext());
                    }
                }
            }
        });

        String FragTag = "";
        String url = "";

        // FragTag picks the route after saving; for the URL, split keeps the text after the first
        // '#', e.g. "/pay#COD" gives selectedPayment "COD".
        Bundle data = getArguments();
        if (data != null) {
            FragTag = data.getString("FragTag");

            url = data.getString("URL");
            if(url != null && url.contains("#"))
                selectedPayment = url.split("#")[1];
        }
        // Calling equalsIgnoreCase on the literal also copes with a null FragTag.
        if ("DirectToFastPay".equalsIgnoreCase(FragTag)) {
            DirectToFastPay = true;
            // On the direct route the step indicator and its shadow are hidden.
            footer.stepper.setVisibility(View.GONE);
            footer.shadow.setVisibility(View.GONE);
        }
    }

    public void setHeader(FastpayHeaderBinding header) {
        this.header = header;
        header.image.setVisibility(View.GONE);
        header.image.setImageResource(0);
        header.image2.setVisibility(View.VISIBLE);
        header.image2.setImageResource(R.drawable.nocard_placeholder);

        header.label1.setText("Payment");
        header.label2.setText(R.string.payemnt_label);
        header.label3.setText(R.string.add_card_label);
        header.label4.setText(R.string.adda_a_card);

        // Both the plus button and the empty-state area open the add-card screen.
        binding.header.plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addcard();
            }
        });
        binding.header.noContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addcard();
            }
        });

    }


    /**
     * Handles all three request kinds, told apart by methodName; the progress dialog is closed
     * first for every response, including ones that match no branch.
     */
    @Override
    public void NetworkResultAvailable(LmsReqResp lmsReqResp) {
        ShowHideProgressDialog.hideDialog();
        // Responses arriving after the fragment lost its activity are ignored.
        if (lmsReqResp != null && lmsReqResp.methodName.equals("getCards") && getActivity() != null) {
            if (lmsReqResp.respStatusCode == 200) {
                pageStatusHelper.hideProgressBar();
                // Cleared first so reloads after adding a card or after a failed save do not
                // duplicate rows.
                array.clear();
                FastPayParser parser = new FastPayParser();
                array.addAll(parser.getPaymentInfos(lmsReqResp.respJSON));

                //COD
                PaymentInfo paymentInfo = new PaymentInfo();
                // The COD entry is appended last, so a size of 1 below means the server returned
                // no cards.
                paymentInfo.cardTypeCode = COD_code;
                array.add(paymentInfo);
                adapter.notifyDataSetChanged();

                if (array.size() > 1) {
                    binding.header.noContent.setVisibility(View.GONE);
                    for (int i = 0; i < array.size(); i++) {
                        // Moving item i to index 0 shifts items 0..i-1 up by one, so index i then
                        // holds an already visited item and the loop continues safely; e.g. [A, B,
                        // C*] becomes [C*, A, B], and with several flagged rows the last one ends
                        // up first.
                        if (array.get(i).defaultFastPayFlag != null && array.get(i).defaultFastPayFlag) {
                            PaymentInfo model = array.get(i);
                            array.remove(i);
                            array.add(0, model);
                        }

                    }
                } else
                    binding.header.noContent.setVisibility(View.VISIBLE);

                //select payment automatically on load if selected in url
                if (selectedPayment != null) {

                    // COD is taken as the last row, where it was appended; card ids are matched
                    // after the reorder so the stored index fits the current order.
                    if (selectedPayment.equalsIgnoreCase(COD_code)) {
                        array.get(array.size() - 1).selected = true;
                        selectedPosition = array.size() - 1;
                    } else {
                        // "0" asks for no card to be preselected, so the search is skipped.
                        if (!selectedPayment.equals("0")) {
                            for (int i = 0; i < array.size(); i++) {
                                if (array != null && array.get(i).id != null && array.get(i).id.equals(selectedPayment)) {
                                    array.get(i).selected = true;
                                    selectedPosition = i;
                                    break;
                                }

                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            } else if (lmsReqResp.respStatusCode == -1 || lmsReqResp.respStatusCode == -2 ||
                    lmsReqResp.respStatusCode == -3) {
                // Status codes -1, -2 and -3 show the no-internet panel with a retry of getCards;
                // any other non-200 status offers navigation to "/".
                pageStatusHelper.showNoInternetError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StandardApiReq.getAllCards(getActivity(), FastPayPaymentSetup.this);
                    }
                });
            } else {
                pageStatusHelper.showApiError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentCallback activity = ((FragmentCallback) getActivity());
                        if (activity != null) {
                            activity.changeFragmentUsingReplace("/");
                        }
                    }
                });
            }
        } else if (lmsReqResp != null && lmsReqResp.methodName.equals("setDefaultFastPayCOD") && getActivity() != null) {

            if (lmsReqResp.respStatusCode == 200) {
                // The save counts only when the JSON has fastPayCodFlag true; a 200 without it
                // leaves the user on this screen with no message.
                if (lmsReqResp.respJSON != null && lmsReqResp.respJSON.has("fastPayCodFlag") &&
                        lmsReqResp.respJSON.path("fastPayCodFlag").asBoolean()) {
                    FragmentCallback callback = (FragmentCallback) getActivity();
                    if (!DirectToFastPay) {
                        callback.changeFragmentUsingReplace("/FastPayAddressAddChoose");
                    } else
                        callback.gotoPreviousFragment();
                }
            } else {
                Toast.makeText(getActivity(), lmsReqResp.ErrorMessage, Toast.LENGTH_SHORT).show();
            }
        } else if (lmsReqResp != null && lmsReqResp.methodName.equals("setDefaultFastPayPayment") && getActivity() != null) {
            if (lmsReqResp.respStatusCode == 200) {
                // For cards the flag is fastPayEnable; when it is false the selection is reverted
                // and the cards are reloaded.
                if (lmsReqResp.respJSON != null && lmsReqResp.respJSON.has("fastPayEnable")) {
                    if (lmsReqResp.respJSON.path("fastPayEnable").asBoolean()) {
                        FragmentCallback callback = (FragmentCallback) getActivity();
                        if (!DirectToFastPay) {
                            callback.changeFragmentUsingReplace("/FastPayAddressAddChoose");
                        } else
                            callback.gotoPreviousFragment();
                    } else {
                        //fail toast
                        Toast.makeText(getActivity(), R.string.oops_something, Toast.LENGTH_SHORT).show();
                        // Reopened for the reload below; the getCards response closes it again.
                        ShowHideProgressDialog.showDialog(getContext());
                        //revert the selection

                        if(selectedPayment != null) {
                            // With "0" the user's own choice is cleared along with its selected
                            // flag; with a preselected value only the index is dropped, and the
                            // reload below preselects the URL's entry again.
                            if (selectedPayment.equals("0")){
                                //deselect
                                if(selectedPosition >= 0) {
                                    array.get(selectedPosition).selected = false;
                                    selectedPosition = -1;
                                }
                            }else {
                                selectedPosition = -1;
                            }
                            adapter.notifyDataSetChanged();
                        }
                        StandardApiReq.getAllCards(getActivity(), this);
                    }
                }
            } else {
                //fail toast
                Toast.makeText(getActivity(), R.string.oops_something, Toast.LENGTH_SHORT).show();
                // Same revert and reload as when fastPayEnable comes back false.
                ShowHideProgressDialog.showDialog(getContext());

                //revert the selection

                if(selectedPayment != null) {
                    if (selectedPayment.equals("0")){
                        //deselect
                        if(selectedPosition >= 0) {
                            array.get(selectedPosition).selected = false;
                            selectedPosition = -1;
                        }
                    }else {
                        selectedPosition = -1;
                    }
                    adapter.notifyDataSetChanged();
                }

                StandardApiReq.getAllCards(getActivity(), this);
            }
        }
    }

    public void addcard() {
        Intent intent = new Intent(getActivity(), PaymentAddNewCardActivity.class);
        intent.putExtra("pageValue", "fastPay");
        // The request code comes from an integer resource, which onActivityResult compares
        // against.
        startActivityForResult(intent, getActivity().getResources().getInteger(R.integer.addpayment));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful add triggers a reload; a cancelled screen leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == getActivity().getResources().getInteger(R.integer.addpayment)) {
                StandardApiReq.getAllCards(getActivity(), this);
                ShowHideProgressDialog.showDialog(getContext());
            }
        }
    }

    @Override
    public void onViewClicked(View v) {
        // Only the set-as-default control is handled; its tag must be an OnclickData whose obj is
        // the row's PaymentInfo.
        if (v.getId() == R.id.setAsDefault) {
            OnclickData data = ((OnclickData) v.getTag());
            setPaymentDefault((PaymentInfo) data.obj);
        }
    }

    /**
     * Clears every default flag, then marks and selects rows whose id equals the given one; rows
     * or a payment without an id never match, leaving all defaults cleared and nothing newly
     * selected.
     */
    private void setPaymentDefault(PaymentInfo payment) {
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i).defaultFastPayFlag != null && array.get(i).defaultFastPayFlag) {
                array.get(i).defaultFastPayFlag = false;
            }
        }
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i).id != null && payment.id != null && array.get(i).id.equals(payment.id)) {
                array.get(i).defaultFastPayFlag = true;
                selectPosition(i);

            }
            // Runs once per row, inside the loop.
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * Keeps one row selected and one flagged default; e.g. from selectedPosition 2, selecting 0
     * clears row 2's selected flag, sets row 0 selected and default, and stores 0.
     */
    private void selectPosition(int position) {

        // The bounds check guards an index left from an earlier, longer list after a reload.
        if (selectedPosition >= 0 && array.size() > selectedPosition) {
            array.get(selectedPosition).selected = false;
        }
        array.get(position).selected = true;
        selectedPosition = position;

        //mark only the selected item as default
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i).defaultFastPayFlag != null && array.get(i).defaultFastPayFlag) {
                array.get(i).defaultFastPayFlag = false;
            }
        }
        array.get(position).defaultFastPayFlag = true;


        adapter.notifyDataSetChanged();
    }
}

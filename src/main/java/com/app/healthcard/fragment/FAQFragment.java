/*
 * Shows a feedback form, checks its fields when submit is tapped, and posts them as JSON through
 * OkHttp to the feedback endpoint. The click handler checks in a fixed order (all four required
 * fields, email format, a 10-character contact, then network) and shows the toast for the first
 * check that fails. sendFeedback adds the stored userId, shows a progress dialog and enqueues the
 * call. OkHttp runs the callbacks off the main thread, so toasts and field clearing are posted
 * back with runOnUiThread.
 */
package com.app.healthcard.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.app.healthcard.R;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.APIClient;
import com.app.healthcard.webservice.HealthCardAPI;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FAQFragment extends BaseFragment {

    /**
     * Set from getActivity() in onCreateView and later used for the progress dialog and the
     * request, so sendFeedback depends on onCreateView having run.
     */
    private Context context;
    /**
     * Bound in onCreateView; edtLastName is only read by the success handler, which clears it.
     */
    private EditText edtName, edtEmail, edtLastName, edtFeedback, edtContact;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_help, container, false);
        Utility.firebaseLogEvent("/Feedback", "/Feedback", "/Feedback");

        context = getActivity();
        edtName = rootView.findViewById(R.id.edtName);
        edtEmail = rootView.findViewById(R.id.edtEmail);
        edtLastName = rootView.findViewById(R.id.edtLastName);
        edtFeedback = rootView.findViewById(R.id.edtFeedback);
        edtContact = rootView.findViewById(R.id.edtContact);

        Utility.setEditFilter(edtName, 40, "string", false, true);

        rootView.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Utility.hideSoftKeyboard(getActivity());
                // submit button click
                String mobile = edtContact.getText().toString().trim();
                if (Utility.validateEditText(edtEmail) && Utility.validateEditText(edtName) &&
                        Utility.validateEditText(edtContact) && Utility.validateEditText(edtFeedback)) {

                    if (Utility.isValidEmaillId(edtEmail.getText().toString().trim())) {
                        // Only the length is checked: " 9876543210 " trims to 10 characters and
                        // passes, while a 9-character entry shows error_mobile.
                        if (mobile.length() == 10) {
                            String name = edtName.getText().toString().trim();
                            String email = edtEmail.getText().toString().trim();
                            String feedback = edtFeedback.getText().toString().trim();

                            // The network check comes last, so a form with bad input gets a field
                            // error even when offline.
                            if (Utility.isNetworkAvailable(getActivity())) {
                                sendFeedback(name, email, mobile, feedback);
                            } else {
                                showToastMessage(getString(R.string.no_network));
                            }
                        } else {
                            showToastMessage(getString(R.string.error_mobile));
                        }
                    } else {
                        showToastMessage(getString(R.string.please_enter));
                    }
                } else {
                    showToastMessage(getString(R.string.please_fill_form));
                }
            }
        });

        return rootView;
    }

    /**
     * Empties the field's Editable in place rather than replacing its text object.
     */
    private void clearEdt(EditText edt) {
        edt.getText().clear();
    }

    /**
     * Builds the JSON payload, shows a blocking progress dialog and sends the POST asynchronously;
     * the method returns before any response arrives.
     */
    private void sendFeedback(String name, String email, String mobile, String feedback) {
        JSONObject jsonObjectParam = new JSONObject();
        try {
            jsonObjectParam.put("name", name);
            jsonObjectParam.put("email", email);
            jsonObjectParam.put("mobile", mobile);
            jsonObjectParam.put("feedback", feedback);
            jsonObjectParam.put("userId", SharedPreference.getValue(getActivity(), "userId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Created anew on each submit and captured as final, so each callback dismisses the dialog
        // of its own request.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.sending));
        progressDialog.show();

        OkHttpClient client = APIClient.getHttpClient();
        // The body is the JSON string sent with the media type HealthCardAPI.JSON.
        RequestBody body = RequestBody.create(HealthCardAPI.JSON, jsonObjectParam.toString());
        Request request = APIClient.getPostRequest(context, HealthCardAPI.WEB_SERVICE_HEATHCARD_FEEDBACK, body);

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The fragment may have been detached by the time the call fails, and
                // getActivity() would then be null.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        // to display Error Toast
                        showToastMessage(getString(R.string.no_network_error));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                try {
                    // isSuccessful means a 2xx status; any other status only dismisses the dialog
                    // and shows no message.
                    if (response != null && response.isSuccessful()) {
                        // Field clearing and the toast touch views, so they must run on the main
                        // thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToastMessage(getString(R.string.feedback_submitted));
                                clearEdt(edtName);
                                clearEdt(edtLastName);
                                clearEdt(edtFeedback);
                                clearEdt(edtEmail);
                                clearEdt(edtContact);
                            }
                        });
                    } else {
                        if (progressDialog != null)
                            progressDialog.dismiss();
                    }
                } catch (final Exception ex) {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    ex.printStackTrace();
                }
            }
        });
    }
}

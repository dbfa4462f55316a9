/*
 * Shows the FAQ list from Realm right away, then refreshes it from the server when a network is
 * available. prepareList rebuilds the shared helpList in place and notifies the adapter, so it
 * must run on the UI thread. getHelpData stores the downloaded text through RealmController in
 * OkHttp's callback and then posts prepareList back with runOnUiThread. Tapping a row shows that
 * entry's answer in a dialog.
 */
package com.app.healthcard.activity.help;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmHelpData;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.adapter.HelpListAdapter;
import com.app.healthcard.bean.HelpDataModel;
import com.app.healthcard.synch.RealmController;
import com.app.healthcard.util.IRowItemClick;
import com.app.healthcard.util.Utility;
import com.app.healthcard.webservice.APIClient;
import com.app.healthcard.webservice.HealthCardAPI;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The FAQs: downloaded from the server when online, kept in Realm, and listed by their order.
 */
public class HelpActivity extends ParentActivity implements IRowItemClick {

    /**
     * The adapter holds this same list, so it is cleared and refilled rather than replaced.
     */
    private List<HelpDataModel> helpList = new ArrayList<>();
    private HelpListAdapter helpListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        setHeader();
        Utility.firebaseLogEvent("/Help", "/Help", "/Help");

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        helpListAdapter = new HelpListAdapter(this, helpList, this);
        recyclerView.setAdapter(helpListAdapter);
        // Stored entries are shown first, so the list is not blank while the download runs.
        prepareList();

        if (Utility.isNetworkAvailable(this)) {
            getHelpData();
        } else if (helpList.isEmpty()) {
            showToastMessage(getString(R.string.no_network));
        }
    }

    private void prepareList() {
        helpList.clear();
        Realm realm = Realm.getDefaultInstance();
        // Only entries with status true are listed, in ascending orderNumber.
        RealmResults<RealmHelpData> results = realm.where(RealmHelpData.class).equalTo("status", true)
                .sort("orderNumber").findAll();
        for (RealmHelpData helpData : results) {
            HelpDataModel helpDataModel = new HelpDataModel();
            helpDataModel.setQuestion(helpData.getQusetion());
            helpDataModel.setAnswer(helpData.getAnswer());
            helpList.add(helpDataModel);
        }
        // The question and answer strings are copied out before the Realm is closed.
        realm.close();
        helpListAdapter.notifyDataSetChanged();
    }

    private void getHelpData() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();

        OkHttpClient okHttpClient = APIClient.getHttpClient();
        Request request = APIClient.getRequest(this, HealthCardAPI.WEB_SERVICE_HELP_DATA);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                progressDialog.dismiss();
                Utility.catchException(null, e);
                // The toast is posted to the UI thread because OkHttp calls back on its own
                // thread; the stored list stays on screen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastMessage(getString(R.string.no_network_error));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                progressDialog.dismiss();
                try {
                    // On an unsuccessful status nothing is saved, and the shown list is left
                    // unchanged.
                    if (response != null && response.isSuccessful()) {
                        new RealmController().saveHelpData(response.body().string());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The list is rebuilt from Realm rather than from the response, so
                                // it shows exactly what saveHelpData stored.
                                prepareList();
                            }
                        });
                    }
                } catch (Exception e) {
                    Utility.catchException(null, e);
                }
            }
        });
    }

    @Override
    public void iRowItemClick(HelpDataModel model) {
        // Only the answer is shown; the question is not passed to the dialog.
        showDialog(this, model.getAnswer(), false);
    }
}

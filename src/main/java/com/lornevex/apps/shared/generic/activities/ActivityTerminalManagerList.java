/*
 * Loads a list of terminals from the server's terminal manager URL and lets the user open the
 * settings for one of them. onCreate binds the views, attaches an adapter over a shared list and
 * starts a download. The download clears that list, sends a JSON array request, and on success
 * Gson turns each element into a TerminalManagerResponse that is appended to the list. Pull to
 * refresh repeats the download, a tap on a row opens the settings screen with the terminal's id,
 * and onDestroy dismisses the progress dialog and cancels the pending request.
 */
package com.lornevex.apps.shared.generic.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.SyncManager;
import com.ixvetia.core.Urls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.databinding.ActivityTerminalManagerListBinding;
import com.lornevex.apps.shared.generic.adapters.TerminalManagerAdapter;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.TerminalManagerResponse;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.generic.utils.volley.LornevexJsonArrayRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ActivityTerminalManagerList extends AppCompatActivity implements AdapterActionCallback {

    private static final String TAG = "ActivityTerminalManager";
    private List<TerminalManagerResponse> terminalManagerResponseList = new ArrayList<>();
    private TerminalManagerAdapter terminalManagerAdapter;
    private ActivityTerminalManagerListBinding binding;
    private ProgressDialog progressDialog;
    private LornevexJsonArrayRequest terrminalManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTerminalManagerListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        downloadTerminal();

    }

    private void initViews() {

        // The adapter is given this same list object, so rows change only through clear or addAll
        // on terminalManagerResponseList followed by a notify call; assigning a new list here
        // would leave the adapter showing the old one.
        terminalManagerAdapter = new TerminalManagerAdapter(terminalManagerResponseList, this);
        binding.rcvTerminalManager.setLayoutManager(new LinearLayoutManager(this));
        binding.rcvTerminalManager.setItemAnimator(new DefaultItemAnimator());
        binding.rcvTerminalManager.setAdapter(terminalManagerAdapter);
        terminalManagerAdapter.notifyDataSetChanged();
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After 1400 ms the refresh spinner is hidden and a new download starts, which
                // shows its own progress dialog in place of the spinner.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.swipeRefresh.setRefreshing(false);
                        downloadTerminal();

                    }
                }, 1400);
            }
        });

    }

    void downloadTerminal() {
        // Kept both in a local for the callbacks and in the field for onDestroy; each download
        // replaces the field, so onDestroy only reaches the latest dialog and request.
        final ProgressDialog progressDialog = this.progressDialog = new ProgressDialog(this, "Wait..", "Loading ");
        progressDialog.show();
        // Cleared and redrawn empty before the request, so a failed load leaves the list empty.
        terminalManagerResponseList.clear();
        terminalManagerAdapter.notifyDataSetChanged();
        SyncManager syncManager = (SyncManager) AbstractSyncManagerFactory.getFactory().getSyncManager();
        Urls urls = syncManager.getUrls();
        terrminalManager = new LornevexJsonArrayRequest(getApplicationContext(), Urls.getFullUrl(urls.terminalManager), new com.android.volley.Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                updateUi(response);
                progressDialog.dismiss();
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A missing connection gets a fixed message; any other Volley error is passed
                // whole to ErrorMsg.
                if (error instanceof com.android.volley.NoConnectionError) {
                    ErrorMsg.showError(getApplicationContext(), "No Connection Error", "Unable to connect server ", TAG);
                } else {
                    ErrorMsg.showError(getApplicationContext(), "Error in Loading Customer", error, TAG);
                }
                terminalManagerAdapter.notifyDataSetChanged();
                progressDialog.dismiss();
            }
        });
        // The request is queued under TAG through the app-wide AppController.
        AppController.getInstance().submitServerRequest(terrminalManager, TAG);
    }

    @Override
    protected void onDestroy() {
        // The load is dropped with the screen; a new one starts when the screen is created again.
        if (progressDialog != null) progressDialog.dismiss();
        if (terrminalManager != null) terrminalManager.cancel();
        super.onDestroy();
    }


    private void updateUi(JSONArray response) {
        try {
            Type type = new TypeToken<List<TerminalManagerResponse>>() {
            }.getType();
            Gson gson = new Gson();
            String jsonArray = response.toString();
            // Gson needs the TypeToken to build a List of TerminalManagerResponse, since a plain
            // List class would lose the element type; any parse error is only printed and leaves
            // the list as it was cleared.
            List<TerminalManagerResponse> terminalManagerResponses = gson.fromJson(jsonArray, type);
            // Rows are appended, not replaced, which relies on downloadTerminal having cleared the
            // list before the request.
            terminalManagerResponseList.addAll(terminalManagerResponses);
            terminalManagerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClicked(Object item) {
        TerminalManagerResponse terminalmanagerresponse;
        terminalmanagerresponse = (TerminalManagerResponse) item;
        Intent intent = new Intent(this, ActivityTerminalManagerSettings.class);
        // The settings screen gets the tapped terminal's id under the key "terminalId".
        intent.putExtra("terminalId", terminalmanagerresponse.getId());
        startActivity(intent);

    }

    @Override
    public void onItemLongClick(Object item) {

    }


}

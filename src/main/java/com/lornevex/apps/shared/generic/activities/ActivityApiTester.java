/*
 * Requests a JSON array from a server address and logs it, showing a progress dialog while the
 * request runs and an error message if it fails. onCreate wires the button, picks the address and
 * fires the first request; each button press fires another one to the same address. Every request
 * goes through the application-wide request queue with a five-second timeout per attempt.
 */
package com.lornevex.apps.shared.generic.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.generic.utils.volley.LornevexJsonArrayRequest;

import org.json.JSONArray;

/**
 * Screen that fetches a JSON array from a URL (the intent's "url" extra, else a fixed one), once
 * when it opens and again on each button press, and logs the result.
 */
public class ActivityApiTester extends AppCompatActivity implements View.OnClickListener{
    Button btnTest;
    EditText responseEdti;
    ProgressDialog progressDialog;
    /**
     * Default address. onCreate replaces it when the intent has a "url" extra, and both the first
     * request and every click then use the result.
     */
    String url="http://203.0.113.12:8085/sample/workorder";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_api_tester);
        btnTest = findViewById(R.id.btn_test);
        btnTest.setOnClickListener(this);
        responseEdti = findViewById(R.id.text_response);
        // A developer may start the screen with the address to call in the "url" extra.
        if (getIntent().hasExtra("url")) url = getIntent().getStringExtra("url");
        getResult(url);


    }

    private void getResult(String url) {
        // Each call builds and shows a fresh progress dialog, and the listeners below reach it
        // through this field.
        progressDialog = new ProgressDialog(this);
        progressDialog.show();
        final JsonArrayRequest jsObjRequest = new LornevexJsonArrayRequest(
                this,
                url,
                new Response.Listener<JSONArray >() {

                    @Override
                    public void onResponse(JSONArray  response) {

                        Log.d("Response",response.toString());
                        progressDialog.dismiss();
                    }

                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        // Failures go to the shared ErrorMsg helper, tagged with this screen's
                        // name.
                        ErrorMsg.showError(ActivityApiTester.this, error,"ActivityApiTester");
                    }
                }
        );
        // Each attempt times out after 5000 ms, with Volley's default retry count and backoff
        // multiplier.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued under the tag "response" on the shared AppController queue, which sends it
        // asynchronously.
        AppController.getInstance().submitServerRequest(jsObjRequest, "response");
    }

    @Override
    public void onClick(View v) {
        getResult(url);
    }

}

/*
 * Shows every stored bank account in a list and offers a menu action that downloads fresh account
 * details from the server and then rebuilds the list. prepareList reads from the local database
 * only. The download goes through the sync factory's download manager with 0L as its second
 * argument, and a progress dialog stays open until the download succeeds or fails.
 */
package com.lornevex.apps.shared.generic.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.adapters.BankDetailsAdapter;
import com.lornevex.apps.shared.generic.database.BankAccountDao;
import com.lornevex.apps.shared.generic.models.AccountDto;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;

import java.util.List;

public class BankDetailsActivity  extends AppCompatActivity {
    RecyclerView listaccount;
    BankAccountDao bankAccountDao;
    List<AccountDto> accountDtos;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Account Details");
        setContentView(R.layout.activity_bank_details);
        listaccount=findViewById(R.id.listaccount);
        bankAccountDao=new BankAccountDao(getApplicationContext());
        prepareList();
    }

    /**
     * Rebuilds the list from the database. Unlike the transfer list, the adapter is set even when
     * there are no accounts, so an empty result clears the list.
     */
    private void prepareList()
    {
        accountDtos=bankAccountDao.getAllAccount();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        listaccount.setLayoutManager(layoutManager);
        listaccount.setItemAnimator(new DefaultItemAnimator());
        // Runs again after each download, so the divider is added only the first time.
        if (listaccount.getItemDecorationCount() == 0)
            listaccount.addItemDecoration(new ItemDecorator(getApplicationContext()));
        BankDetailsAdapter adapter = new BankDetailsAdapter(accountDtos, this);
        listaccount.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sync_all, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id ==R.id.action_sync_all_pending) {

            final ProgressDialog progressDialog = new ProgressDialog(this);
            // The dialog is dismissed on both paths below, so it cannot stay open after the
            // download ends.
            progressDialog.show();
            AbstractSyncManagerFactory.getFactory().getDownloadManager().downloadAccountDetails(getApplicationContext(),0L,new OnCompleteCallback() {
                @Override
                public void onError(Exception e) {
                    progressDialog.dismiss();
                    // Shows the failure with the "BDA" tag.
                    ErrorMsg.showError(BankDetailsActivity.this, "Account Details Download Failed", e, "BDA");
                }

                @Override
                public void onComplete() {
                    // The completion callback may run off the main thread, so the dialog dismissal
                    // and the list rebuild are posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            prepareList();
                        }
                    });
                }
            });
        }
        return super.onOptionsItemSelected(item);

    }
}

/*
 * Records cash transfers between bank accounts for one trip, lists the transfers already saved,
 * and lets a long-pressed entry be cancelled. onCreate fills the source-account spinner, loads the
 * trip's transfers and sets up the date field and the pay button. Choosing a source account sets
 * from_bankId and rebuilds the destination spinner. The pay button checks the input and calls
 * submitData, which saves the row locally, refreshes the list and starts a background sync. A long
 * press stores the entry's document number in docNo for onDeleteRecord, which the context action
 * bar's delete confirmation calls.
 */
package com.lornevex.apps.shared.generic.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.IJsonFormatter;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.adapters.BankTranferListAdapter;
import com.lornevex.apps.shared.generic.adapters.BankTransferSubmitManager;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.BankAccountDao;
import com.lornevex.apps.shared.generic.database.BankTransferDao;
import com.lornevex.apps.shared.generic.database.TerminalDao;
import com.lornevex.apps.shared.generic.models.AccountDto;
import com.lornevex.apps.shared.generic.models.BankTransferDto;
import com.lornevex.apps.shared.generic.models.TerminalDto;
import com.lornevex.apps.shared.generic.models.WarehouseModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ContextActionBar;
import com.lornevex.apps.shared.generic.utils.DialogCallback;
import com.lornevex.apps.shared.generic.utils.IbrDatePicker;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.generic.utils.SequenceManager;
import com.lornevex.apps.shared.generic.utils.WarehouseSelectionDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class AdvanceActivity extends BaseActivity implements AdapterActionCallback, DialogCallback {


    /**
     * Local data access for accounts, for transfers and for the terminal's default cash book; all
     * three are created in onCreate before any spinner or list is built.
     */
    BankAccountDao bankAccountDao;
    BankTransferDao bankTransferDao;
    Spinner fromCashbook, toCashbook;
    EditText description, amount,date;
    Button cancel, pay;
    TerminalDao TerminalDao;
    RecyclerView liststatement;
    /**
     * Accounts behind the destination spinner, in the same order as its labels, so a spinner
     * position indexes straight into this list.
     */
    List<AccountDto> accountDtos = new ArrayList<>();
    /**
     * Accounts behind the source spinner, kept in the same order as its labels; setCashBook also
     * overwrites it with a fresh query.
     */
    List<AccountDto> accountDtolist = new ArrayList<>();
    List<BankTransferDto> bankTransferDtos = new ArrayList<>();
    List<BankTransferDto> bankTransferDto = new ArrayList<>();
    String accountingDate,docNo;
    BigDecimal amountPrice;
    String descriptionDetail;
    /**
     * from_bankId and to_bankId are set only by spinner selection listeners or the default
     * cash-book match, and submitData reads them as they stand at submit time.
     */
    int selectedSalesRep,tripId,from_bankId, to_bankId;
    /**
     * Position last picked in either spinner; both listeners write it.
     */
    int selecteditem=0;
    int selectedIndex=0;
    TerminalDto TerminalModel;
    private static final String[] paths = {"Advance", " Return"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance);
        fromCashbook = findViewById(R.id.from_cashbook);
        toCashbook = findViewById(R.id.to_cashbook);
        description = findViewById(R.id.payment_description);
        amount = findViewById(R.id.amt_entered);
        cancel = findViewById(R.id.btn_cancel);
        pay = findViewById(R.id.btn_checkout);
        date = findViewById(R.id.text_date);
        liststatement =  findViewById(R.id.listStatement);
        bankAccountDao = new BankAccountDao(getApplicationContext());
        bankTransferDao= new BankTransferDao(getApplicationContext());
        TerminalDao= new TerminalDao(getApplicationContext());

        // A missing intent or missing extra gives 0 for the sales rep and the trip.
        Intent i = getIntent();
        this.selectedSalesRep = (i != null && i.hasExtra("salesRepId")) ? i.getIntExtra("salesRepId", 0) : 0;
        this.tripId = (i != null && i.hasExtra("tripId")) ? i.getIntExtra("tripId", 0) : 0;


        getSupportActionBar().setTitle("Cash Transfer");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Built before prepareList; the spinner's first selection callback fills the destination
        // spinner through setToAccountSpinner.
        setFromAccountSpinner();
        prepareList();
        // Starts the date field at the app's accounting date; the date picker can replace it
        // later.
        accountingDate=CommonUtils.getDate(AppController.getInstance().getAccountingDate());
        date.setText(accountingDate);
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountingDate();
            }
        });

        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // amountPrice and descriptionDetail are captured before the checks, so submitData
                // uses the values read on this click.
                amountPrice = CommonUtils.toBigDecimal(amount.getText().toString());
                descriptionDetail=description.getText().toString().trim();
                // Only the first empty field gets an error per click: an empty amount hides a
                // missing description until the next press.
                if (amount.getText().toString().trim().isEmpty()) {
                    amount.setError("data required ");
                } else if (description.getText().toString().trim().isEmpty()) {
                    description.setError("data required ");
                } else {
                    submitData();
                }
            }
        });

    }

    /**
     * Lists every account as a WarehouseModel so the shared selection dialog can be reused. The
     * account id goes in the warehouse id and the label is "Name ( AccNo )". The choice comes back
     * through onDialogOk with id 118.
     */
    private void setCashBook(){

        accountDtolist=bankAccountDao.getAllAccount();
        List<WarehouseModel> warehouseModels=new ArrayList<>();
        for(AccountDto accountDto:accountDtolist){
            WarehouseModel wm= new WarehouseModel();
            wm.setWarehouseId(accountDto.getBankAccountId());
            wm.setWarehouseName(accountDto.getName()+" ( "+accountDto.getAccNo()+" )");
            warehouseModels.add(wm);
        }
        WarehouseSelectionDialog.newInstance(118,
                "Choose Cash Book", (ArrayList<WarehouseModel>) warehouseModels).show(getFragmentManager(), "");
    }





    /**
     * Reloads the current trip's transfers. It is called again after each submit and after each
     * sync.
     */
    private void prepareList()
    {
        bankTransferDto=bankTransferDao.getAllAccount(this.tripId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        liststatement.setLayoutManager(layoutManager);
        liststatement.setItemAnimator(new DefaultItemAnimator());
        // prepareList runs many times, so the divider is added only when none exists yet, which
        // stops the dividers from stacking up.
        if (liststatement.getItemDecorationCount() == 0) {
            liststatement.addItemDecoration(new ItemDecorator(getApplicationContext()));
        }
        // An empty result leaves any adapter already attached in place instead of replacing it.
        if (bankTransferDto.size() != 0) {
            BankTranferListAdapter adapter = new BankTranferListAdapter( bankTransferDto, this, AdvanceActivity.this);
            liststatement.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Fills the source spinner with every account and preselects the terminal's default cash book
     * when it has one.
     */
    private void setFromAccountSpinner() {
        ArrayList<String> accountList = new ArrayList<>();
        // A value of 0 means no default cash book, and the spinner then falls back to
        // selectedIndex.
        int cashbook= TerminalDao.getCashbook();

        accountDtolist = bankAccountDao.getAllAccount();
        if (accountDtolist.size() > 0) {
            for (int i = 0; i < accountDtolist.size(); i++) {
                // Labels end with a trailing space ("Name ( AccNo ) "), and the match below builds
                // the same format, so both must change together.
                accountList.add(accountDtolist.get(i).getName()+" ( "+accountDtolist.get(i).getAccNo()+" ) ");
            }
            final ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, accountList);
            fromCashbook.setAdapter(adapter);
            if(cashbook!=0){
                AccountDto accountDt=bankAccountDao.getAccount(cashbook);
                // Finds the default account by label. For example, cashbook 7 naming "Main" with
                // account "001" matches the entry "Main ( 001 ) ". The index is then used in
                // accountDtolist, which relies on the adapter and the list having the same order.
                for(int i=0;i<adapter.getCount();i++){
                    if(adapter.getItem(i).equals(accountDt.getName()+" ( "+ accountDt.getAccNo()+" ) ")){
                        fromCashbook.setSelection(i);
                        from_bankId=accountDtolist.get(i).getBankAccountId();
                        break;
                    }
                }
            }else{
                fromCashbook.setSelection(selectedIndex);
            }
            // Each source selection updates from_bankId and rebuilds the destination spinner, so
            // the destination choices always follow the current source.
            fromCashbook.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    selecteditem = position;
                    from_bankId=accountDtolist.get(selecteditem).getBankAccountId();
                    setToAccountSpinner();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }


    /**
     * Opens a date picker with "-" as its separator argument. Only a StringBuilder result is
     * accepted, and it replaces both accountingDate and the date field.
     */
    private void accountingDate()   {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
        String formattedDate = df.format(c.getTime());

        IbrDatePicker ibrDatePicker = new IbrDatePicker(this, "-",
                new DialogCallback() {
                    @Override
                    public void onDialogOk(int id, Object data) {
                        if (data instanceof StringBuilder) {
                            accountingDate = data.toString();
                            date.setText(accountingDate);
                        }
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                });
    }


    /**
     * Created lazily on the first long press and reused afterwards.
     */
    private MyContextActionBar myContextActionBar;
    /**
     * Static, so the flag is shared by every instance and by any class that reads it. It is true
     * between onCreateActionMode and onDestroyActionMode.
     */
    public static boolean is_in_checkbox_mode = false;

    @Override
    public void showContextMenu() {
        if (myContextActionBar == null)
            myContextActionBar = new MyContextActionBar(ContextActionBar.ActionBarType.ANY_ACTION);
        myContextActionBar.show();
    }


    @Override
    public void hideContextMenu() {
        if (myContextActionBar != null)
            myContextActionBar.hide();
    }


    @Override
    public void onItemClicked(Object item) {

    }

    /**
     * Loads the destination accounts with a query that takes from_bankId, so it must run after
     * from_bankId is set. to_bankId changes only when the user or the spinner's own first
     * selection callback picks an entry.
     */
    private void setToAccountSpinner() {

        ArrayList<String> accountList = new ArrayList<>();

        accountDtos = bankAccountDao.getAllAccount(from_bankId);
        if (accountDtos.size() > 0) {
            for (int i = 0; i < accountDtos.size(); i++) {
                accountList.add(accountDtos.get(i).getName()+" ( "+accountDtos.get(i).getAccNo()+" )");
            }
            final ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, accountList);
            toCashbook.setAdapter(adapter);
            toCashbook.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    selecteditem = position;
                    to_bankId=accountDtos.get(selecteditem).getBankAccountId();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * Saves the transfer, then syncs it. The sequence number is requested with false before the
     * insert and with true after it, so the number used in the row is the one read first. The date
     * and document number are quoted for the DAO, the trip id is passed as a string, and "C" and
     * -1 are fixed values for this kind of entry.
     */
    public void submitData(){
        int profileId = AppController.getInstance().getSelectedProfileId();
        String docNo = SequenceManager.getInstance().getNextBankTransferNo(false);
        Log.e("docNo", docNo);
        bankTransferDao.insert(from_bankId, to_bankId, selectedSalesRep, amountPrice, CommonUtils.quoteString(accountingDate), descriptionDetail, profileId, "C", -1, CommonUtils.quoteString(docNo), 0, 0, CommonUtils.toString(this.tripId), null);
        // The fields are cleared only after the insert, so a fresh entry starts empty while the
        // list already shows the new row.
        amount.getText().clear();
        description.getText().clear();
        SequenceManager.getInstance().getNextBankTransferNo(true);
        prepareList();

        BankTransferSubmitManager transferSubmitManager = new BankTransferSubmitManager();
        // The sync callback may arrive off the main thread, which is why the list refresh and the
        // toast are posted with runOnUiThread.
        transferSubmitManager.startSyncing(this, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        prepareList();
                        Toast.makeText(getApplicationContext(), "Data Synced",
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                Popup.show(getApplicationContext(), "Could not sync Data");
            }
        });
    }

    /**
     * Context action bar for a long-pressed transfer. It offers delete, behind a confirmation
     * dialog, and edit, which only closes the bar.
     */
    class MyContextActionBar extends ContextActionBar {

        public MyContextActionBar(ActionBarType actionBarType) {
            super(AdvanceActivity.this, actionBarType);
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.context_menu, menu);
            // Marks checkbox mode while the action bar is open; onDestroyActionMode clears it.
            is_in_checkbox_mode = true;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            mode.setTitle("");
            // Returning false tells Android that the menu was not changed here.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            int itemId = item.getItemId();
            if (itemId == R.id.action_delete) {
                final SweetAlertDialog dialog= new SweetAlertDialog(AdvanceActivity.this,SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText("Cancel Bank Statement ! ");
                dialog.setContentText(" Data Will Be Lost ..\n Are You Sure?");
                dialog.setCancelText("Cancel");
                dialog.setConfirmText("Delete!");
                // Confirming closes the dialog and cancels the entry whose number was stored in
                // docNo by onItemLongClick, then hides the bar.
                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        dialog.dismiss();
                        onDeleteRecord();
                        myContextActionBar.hide();
                    }
                }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else if (itemId == R.id.action_edit) {
                myContextActionBar.hide();
            }
            // Returns false for every item, including the ones handled above.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            is_in_checkbox_mode = false;
        }
    }


    @Override
    public void onItemLongClick(Object item) {
        // The adapter's item is cast directly to a transfer. Its document number picks the rows
        // that onDeleteRecord will cancel.
        BankTransferDto bankTransferDto = (BankTransferDto) item;
        docNo = bankTransferDto.getDocNumber();
        showContextMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_view, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_view_details) {
            Intent intent = new Intent(this, BankDetailsActivity.class);
            startActivity(intent);
        } else if (id == android.R.id.home) {
            onBackPressed();
        }else if (id == R.id.action_change_cashbook) {
            setCashBook();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDialogOk(int id, Object data) {

        // 118 is the request id used by setCashBook. The chosen id is saved as the default, then
        // the source spinner is rebuilt so it can preselect that account.
        if (id == 118) {
            WarehouseModel warehouse = (WarehouseModel) data;
            Preference.setDefaultCashBook(warehouse.getWarehouseId());
            setFromAccountSpinner();

        }
    }

    @Override
    public void onDialogCancel() {

    }

    /**
     * Cancels every stored row that shares docNo. Each row gets its own cancel request. When a
     * request completes, it closes the progress dialog, deletes all rows for docNo locally and
     * closes the activity, so with several rows these steps run once per completion. On error, the
     * dialog closes and the local rows remain. If no rows match, nothing happens.
     */
    public void onDeleteRecord() {
        bankTransferDtos=bankTransferDao.selectvalues(docNo);
        if(bankTransferDtos.size()>0){

            final ProgressDialog progressDialog=new ProgressDialog(this,"Wait..","Syncing Statement Records");
            progressDialog.show();

            IJsonFormatter jsonFormatter= AbstractSyncManagerFactory.getFactory().getFormatter();

            for(BankTransferDto bankTransferDto: bankTransferDtos){
                JSONObject jsonObject=jsonFormatter.toJson(bankTransferDto);
                AbstractSyncManagerFactory.getFactory().getSyncManager().
                        cancelBankDtatement(jsonObject,0,AdvanceActivity.this,new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {
                        progressDialog.dismiss();

                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                        bankTransferDao.deleteData(docNo);
                        finish();
                        Popup.show(getApplicationContext()," Bank Statement Deleted Successfully");

                    }
                });
            }


        }

    }
}

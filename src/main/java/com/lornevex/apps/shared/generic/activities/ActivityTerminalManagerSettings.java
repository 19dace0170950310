/*
 * Shows and edits one terminal's settings. It reads a terminal id from the launching intent and
 * fetches that terminal's settings from the server. The fetched values fill read-only text fields
 * and checkboxes, and they select entries in spinners for warehouses, price lists and bank
 * accounts, which are built from local database lists. After the settings arrive, the terminal's
 * users are fetched and the stored default user is preselected. On confirmation, spinner positions
 * are turned back into ids through per-spinner position maps and sent to the server as a settings
 * object. Most spinners start with a "SELECT" entry meaning id 0, so each spinner position is one
 * ahead of its map key.
 */
package com.lornevex.apps.shared.generic.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.Urls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.databinding.ActivityTerminalManagerSettingsBinding;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.BankAccountDao;
import com.lornevex.apps.shared.generic.database.PriceListMaster;
import com.lornevex.apps.shared.generic.database.Warehouse;
import com.lornevex.apps.shared.generic.models.AccountDto;
import com.lornevex.apps.shared.generic.models.PriceListModel;
import com.lornevex.apps.shared.generic.models.TerminalDto;
import com.lornevex.apps.shared.generic.models.TerminalSettingsDto;
import com.lornevex.apps.shared.generic.models.UserDto;
import com.lornevex.apps.shared.generic.models.WarehouseModel;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.generic.utils.volley.LornevexJsonArrayRequest;
import com.lornevex.apps.shared.generic.utils.volley.LornevexJsonObjectRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityTerminalManagerSettings extends AppCompatActivity {

    public static final String CUSTOM_TERMINAL = "TERMINAL_PROGRESS_RECEIVER";
    private static final String TAG = "ActivityTerminalManager";
    /**
     * Label of the placeholder entry at position 0 of the return warehouse, price list and bank
     * account spinners; when it is the selected entry, validateValuesForUpdate sends id 0, meaning
     * no selection.
     */
    private static String NON_SELECT_TEXT = "SELECT";
    private Warehouse warehouse;
    private BankAccountDao bankAccountDao;
    private ActivityTerminalManagerSettingsBinding binding;
    private String terminalId;
    private PriceListMaster priceListMaster;
    /**
     * Each map pairs a zero-based index into the list that filled its spinner with that item's
     * database id. For spinners with the placeholder entry, the spinner position is the key plus
     * one. The spinner setters fill these maps, and validateValuesForUpdate reads them.
     */
    private HashMap<Integer, Integer> spWarehouseMap = new HashMap<>();
    private HashMap<Integer, Integer> spReturnWarehouseMap = new HashMap<>();
    private HashMap<Integer, Integer> spCashBankAccountMap = new HashMap<>();
    private HashMap<Integer, Integer> spCheckBankAccountMap = new HashMap<>();
    private HashMap<Integer, Integer> spReceiptCardBankAccountMap = new HashMap<>();
    private HashMap<Integer, Integer> spExpenseCardBankAccountMap = new HashMap<>();
    private HashMap<Integer, Integer> spEftBankAccountMap = new HashMap<>();
    private HashMap<Integer, Integer> spPriceListMap = new HashMap<>();
    private HashMap<Integer, Integer> spTerminalUserMap = new HashMap<>();
    /**
     * Users from downloadAllUsers are appended here, and the user spinner and spTerminalUserMap
     * are rebuilt from the whole list, not only from the latest response.
     */
    private List<UserDto> userDtoList = new ArrayList<>();

    /**
     * Last settings parsed by updateUi. updateUserSpinner reads them to preselect the default
     * user, so this stays null until the settings request succeeds.
     */
    private TerminalDto baseTerminalDto;

    /**
     * The data access objects are created before any request, so the spinner setters can read
     * local lists when the settings response arrives. Fields are disabled before loading starts,
     * so they are never editable while values come in.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTerminalManagerSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        warehouse = new Warehouse(getApplicationContext());
        bankAccountDao = new BankAccountDao(getApplicationContext());
        priceListMaster = new PriceListMaster(getApplicationContext());

        /**
         * Set Actionbar Back Button
         */
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        /**
         * Disabled View
         */
        setDisableView();
        /**
         * Get Terminal ID from Previous Activity
         */
        Intent intent = getIntent();
        // Loading starts only when an intent is present. The id it carries is kept for the update
        // request, which parses it as an integer.
        if (intent != null) {
            terminalId = intent.getStringExtra("terminalId");
            downloadSettings(terminalId);
        }

        // Update goes through a confirmation dialog first, and the spinner values are read only
        // after Ok is pressed.
        binding.btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateSettings();
            }
        });
        // Cancel leaves the screen without sending anything, so any spinner changes are discarded.
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Shows a confirmation dialog. Ok closes it and then reads and submits the spinner values;
     * Cancel only closes it. A failure to build or show the dialog is only printed.
     */
    private void updateSettings() {
        try {
            new AlertDialog.Builder(this).setTitle("Confirmation!").
                    setMessage("Are you sure want to update profile settings ?").
                    setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                            validateValuesForUpdate();
                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Download Users and set user spinner
     */
    private void downloadAllUsers(String terminalId) {
        // Called from the settings response, so baseTerminalDto is already set when the user
        // spinner is built. The progress dialog is dismissed on both success and error.
        final ProgressDialog progressDialog = new ProgressDialog(this, "Wait..", "Loading Users");
        progressDialog.show();
        String url = com.ixvetia.core.Urls.getFullUrl(AbstractSyncManagerFactory.getFactory().getSyncManager().getUrls().getAllUsers);
        // The id is appended with no separator, so the configured users URL must end exactly where
        // the id belongs.
        url = url + terminalId;
        LornevexJsonArrayRequest userRequest = new LornevexJsonArrayRequest(getApplicationContext(),
                url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        progressDialog.dismiss();
                        updateUserSpinner(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // A connection failure gets a fixed message; every other Volley error is passed to
                // ErrorMsg as it is.
                if (error instanceof NoConnectionError) {
                    ErrorMsg.showError(getApplicationContext(), "No Connection Error", "Unable to connect server ", TAG);
                } else {
                    ErrorMsg.showError(getApplicationContext(), "Error in Loading Users", error, TAG);
                }
            }
        });
        // Every request in this activity is submitted with the same TAG.
        AppController.getInstance().submitServerRequest(userRequest, TAG);
    }

    /**
     * update user Spinner
     */
    private void updateUserSpinner(final JSONArray response) {
        // Parses the array into UserDto objects with Gson, appends them to userDtoList and
        // rebuilds the spinner from the full list. Spinner row i maps to that user's id through
        // spTerminalUserMap. Parse or adapter errors are only printed, which leaves the spinner as
        // it was.
        try {
            final String jsonArray = response.toString();
            Gson gson = new Gson();
            Type type = new TypeToken<List<UserDto>>() {
            }.getType();
            List<UserDto> users = gson.fromJson(jsonArray, type);
            userDtoList.addAll(users);
            String[] userStringArray = new String[userDtoList.size()];
            int selectedIndex = 0;
            for (int i = 0; i < userDtoList.size(); i++) {
                int userID = userDtoList.get(i).getUserId();
                String userName = userDtoList.get(i).getUserName();
                String userBPName = userDtoList.get(i).getUserBPName();
                spTerminalUserMap.put(i, userID);
                // Labels take the form bpName<userName>; for example, BP name "Shop" with user
                // name "clerk1" shows as "Shop<clerk1>".
                userStringArray[i] = userBPName + "<" + userName + ">";
                // Preselects the row whose id equals the terminal's default user. With no match,
                // or with no settings loaded, row 0 stays selected. If ids repeat, the last match
                // wins.
                if (baseTerminalDto != null && baseTerminalDto.getDefaultUserId() == userID) {
                    selectedIndex = i;
                }
            }
            // There is no placeholder entry here, so the spinner position equals the map key.
            ArrayAdapter userAdapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line);
            userAdapter.addAll(userStringArray);
            binding.spUser.setAdapter(userAdapter);
            binding.spUser.setSelection(selectedIndex);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds a TerminalSettingsDto from the current spinner selections. A placeholder spinner
     * gives 0 when its selected text equals "SELECT" in any case; otherwise it gives
     * map.get(position - 1). For example, with accounts [ids 11, 14] shown at positions 1 and 2,
     * picking position 2 sends 14. The warehouse and user spinners have no placeholder, so their
     * positions are used directly as keys.
     */
    private void validateValuesForUpdate() {
        try {
            TerminalSettingsDto terminalSettingsDto = new TerminalSettingsDto();
            // parseInt throws for a null or non-numeric terminal id, and the catch below handles
            // it.
            terminalSettingsDto.setTerminalId(Integer.parseInt(terminalId));
            // A position with no map entry makes the lookup return null, and unboxing it into an
            // int throws, which ends in the catch below.
            int wrID = spWarehouseMap.get(binding.spWarehouse.getSelectedItemPosition());
            terminalSettingsDto.setWarehouseId(wrID);
            Log.d(TAG, "validateValuesForUpdate: wrId" + wrID);
            int rwrID = binding.spReturnWarehouse.getSelectedItem().toString().equalsIgnoreCase(NON_SELECT_TEXT) ?
                    0 : spReturnWarehouseMap.get(binding.spReturnWarehouse.getSelectedItemPosition() - 1);
            Log.d(TAG, "validateValuesForUpdate: rwrID" + rwrID);
            terminalSettingsDto.setReturnWarehouseId(rwrID);
            int cashBankId = binding.spCashBankAccount.getSelectedItem().toString().equalsIgnoreCase(NON_SELECT_TEXT) ?
                    0 : spCashBankAccountMap.get(binding.spCashBankAccount.getSelectedItemPosition() - 1);
            terminalSettingsDto.setCashBankAccountId(cashBankId);
            int expenseId = binding.spExpenseCardBankAccount.getSelectedItem().toString().equalsIgnoreCase(NON_SELECT_TEXT) ?
                    0 : spExpenseCardBankAccountMap.get(binding.spExpenseCardBankAccount.getSelectedItemPosition() - 1);
            terminalSettingsDto.setExpenseCardBankAccountId(expenseId);
            int checkBankAccountId = binding.spCheckBankAccount.getSelectedItem().toString().equalsIgnoreCase(NON_SELECT_TEXT) ?
                    0 : spCheckBankAccountMap.get(binding.spCheckBankAccount.getSelectedItemPosition() - 1);
            terminalSettingsDto.setCheckBankAccountId(checkBankAccountId);
            int priceListId = binding.spPriceList.getSelectedItem().toString().equalsIgnoreCase(NON_SELECT_TEXT) ?
                    0 : spPriceListMap.get(binding.spPriceList.getSelectedItemPosition() - 1);
            terminalSettingsDto.setPriceListId(priceListId);
            int receiptCardBankAcc = binding.spReceiptCardBankAccount.getSelectedItem().toString().equalsIgnoreCase(NON_SELECT_TEXT) ?
                    0 : spReceiptCardBankAccountMap.get(binding.spReceiptCardBankAccount.getSelectedItemPosition() - 1);
            terminalSettingsDto.setReceiptCardBankAccountId(receiptCardBankAcc);
            int eftBankAccount = binding.spEFTBankAccount.getSelectedItem().toString().equalsIgnoreCase(NON_SELECT_TEXT) ?
                    0 : spEftBankAccountMap.get(binding.spEFTBankAccount.getSelectedItemPosition() - 1);
            terminalSettingsDto.setEFTBankAccountId(eftBankAccount);
            terminalSettingsDto.setDefaultUserId(spTerminalUserMap.get(binding.spUser.getSelectedItemPosition()));
            /**
             * Submit update Request
             */
            submitUpdateSettingsRequest(terminalSettingsDto);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while reading the selections stops the update, so no request is sent
            // and this message is shown instead.
            ErrorMsg.showError(ActivityTerminalManagerSettings.this, "Error in Updating Terminal Manager Settings", "Unable to read the selected settings", TAG);
        }
    }

    /**
     * Serializes the DTO with the sync factory's formatter and sends it as the body of an object
     * request to the update URL. On success only a popup is shown; the screen keeps its selections
     * and nothing is reloaded.
     */
    private void submitUpdateSettingsRequest(TerminalSettingsDto terminalSettingsDto) {
        try {
            // If serialization throws, the progress dialog has not been created yet, so the error
            // is only printed and nothing appears on screen.
            final JSONObject storeJsonObj = AbstractSyncManagerFactory.getFactory().getFormatter().toJson(terminalSettingsDto);
            final ProgressDialog progressDialog = new ProgressDialog(this, "Wait..", "Updating ");
            progressDialog.show();

            String url = com.ixvetia.core.Urls.getFullUrl(AbstractSyncManagerFactory.getFactory().getSyncManager().getUrls().updateTerminalManagerSettings);

            final LornevexJsonObjectRequest request = new LornevexJsonObjectRequest(getApplicationContext(),
                    url, storeJsonObj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();
                    Popup.show(ActivityTerminalManagerSettings.this, "Profile Updated");
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    if (error instanceof NoConnectionError) {
                        ErrorMsg.showError(ActivityTerminalManagerSettings.this, "No Connection Error", "Unable to connect server ", TAG);
                    } else {
                        ErrorMsg.showError(ActivityTerminalManagerSettings.this, "Error in Updating Terminal Manager Settings", error, TAG);
                    }
                }
            });
            AppController.getInstance().submitServerRequest(request, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Name, description, numbering flags, prefix and suffix are shown but read-only, so only the
     * spinners can be edited. validateValuesForUpdate reads none of these fields.
     */
    private void setDisableView() {
        try {
            binding.edName.setEnabled(false);
            binding.edDescription.setEnabled(false);
            binding.cbRestartFinancialYear.setEnabled(false);
            binding.cbRestartEnglishYear.setEnabled(false);
            binding.cbTaxBasedSequence.setEnabled(false);
            binding.edPrefix.setEnabled(false);
            binding.edSuffix.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "setDisableView: " + e.getLocalizedMessage());
        }
    }


    /**
     * Fetches the terminal's settings as one JSON object. As with the users URL, the id is
     * appended with no separator.
     */
    public void downloadSettings(final String terminalId) {
        final ProgressDialog progressDialog = new ProgressDialog(this, "Wait..", "Loading ");
        progressDialog.show();
        String url = com.ixvetia.core.Urls.getFullUrl(AbstractSyncManagerFactory.getFactory().getSyncManager().getUrls().terminalManagerSettings);
        url = url + terminalId;
        LornevexJsonObjectRequest userRequest = new LornevexJsonObjectRequest(getApplicationContext(),
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The UI is filled first, which sets baseTerminalDto, and only then does
                        // the users request start, so the default user can be preselected. The
                        // dialog is dismissed after the spinners are built.
                        updateUi(response);
                        progressDialog.dismiss();
                        downloadAllUsers(terminalId);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                if (error instanceof NoConnectionError) {
                    ErrorMsg.showError(getApplicationContext(), "No Connection Error", "Unable to connect server ", TAG);
                } else {
                    ErrorMsg.showError(getApplicationContext(), "Error in Loading Terminal Manager Settings", error, TAG);
                }
            }
        });
        AppController.getInstance().submitServerRequest(userRequest, TAG);
    }


    /**
     * Parses the response into a TerminalDto with Gson. A null result leaves baseTerminalDto and
     * the UI untouched, and parse errors are only printed.
     */
    private void updateUi(JSONObject response) {
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<TerminalDto>() {
            }.getType();
            TerminalDto terminalDto = gson.fromJson(response.toString(), type);
            if (terminalDto != null) {
                baseTerminalDto = terminalDto;
                setValuesToUi(terminalDto);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setValuesToUi(TerminalDto terminalDto) {
        try {
            binding.edName.setText(terminalDto.getTerminalName());
            binding.edSuffix.setText(terminalDto.getSuffix());
            binding.edPrefix.setText(terminalDto.getPrefix());
            binding.cbTaxBasedSequence.setChecked(terminalDto.isTaxBasedSequence());
            binding.cbRestartEnglishYear.setChecked(terminalDto.isRestartEnglishYear());
            binding.cbRestartFinancialYear.setChecked(terminalDto.isRestartFinacialYear());

            // A null description is shown as a single space, not as empty text.
            if (terminalDto.getDescription() == null) {
                binding.edDescription.setText(" ");
            } else {
                binding.edDescription.setText(terminalDto.getDescription());
            }
            // Each spinner setter catches its own exceptions, so a failure in one still lets the
            // later spinners be built from their local tables.
            setWarehouseSpinners(terminalDto);
            setPriceListSpinner(terminalDto);
            setBankAccountSpinners(terminalDto);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds five spinners from one account list, and all five maps receive the same index-to-id
     * pairs. Each spinner gets the placeholder first and then the names. It selects the matched
     * index plus one, or 0 when the stored id is 0. For example, with accounts [ids 3, 8] and cash
     * account id 8, casSelectedIndex is 1, so position 2 is selected.
     */
    private void setBankAccountSpinners(TerminalDto terminalDto) {
        try {
            List<AccountDto> accountDtoList = bankAccountDao.getAllAccount();

            String[] accountStrings = new String[accountDtoList.size()];
            int casSelectedIndex = 0, checkSelectedIndex = 0, receiptCardIndex = 0,
                    expenseIndex = 0, eftIndex = 0;
            for (int i = 0; i < accountDtoList.size(); i++) {
                int bankAccId = accountDtoList.get(i).getBankAccountId();
                String bankAccName = accountDtoList.get(i).getName();
                spCashBankAccountMap.put(i, bankAccId);
                spCheckBankAccountMap.put(i, bankAccId);
                spReceiptCardBankAccountMap.put(i, bankAccId);
                spExpenseCardBankAccountMap.put(i, bankAccId);
                spEftBankAccountMap.put(i, bankAccId);
                accountStrings[i] = bankAccName;
                // If a nonzero id has no match, its index stays 0 and position 1, the first
                // account, is selected. If ids repeat, the last match wins because the loop keeps
                // overwriting the index.
                if (bankAccId == terminalDto.getCashBankAccountId())
                    casSelectedIndex = i;
                if (bankAccId == terminalDto.getCheckBankAccountId())
                    checkSelectedIndex = i;
                if (bankAccId == terminalDto.getReceiptCardBankAccountId())
                    receiptCardIndex = i;
                if (bankAccId == terminalDto.getExpenseCardBankAccountId())
                    expenseIndex = i;
                if (bankAccId == terminalDto.getEFTBankAccountId()) {
                    eftIndex = i;
                }

            }

            ArrayAdapter cashArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line);
            cashArrayAdapter.add(NON_SELECT_TEXT);
            cashArrayAdapter.addAll(accountStrings);
            binding.spCashBankAccount.setAdapter(cashArrayAdapter);
            binding.spCashBankAccount.setSelection(terminalDto.getCashBankAccountId() == 0
                    ? 0 : casSelectedIndex + 1);

            ArrayAdapter checkArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line);
            checkArrayAdapter.add(NON_SELECT_TEXT);
            checkArrayAdapter.addAll(accountStrings);
            binding.spCheckBankAccount.setAdapter(checkArrayAdapter);
            binding.spCheckBankAccount.setSelection(terminalDto.getCheckBankAccountId() == 0
                    ? 0 : checkSelectedIndex + 1);

            ArrayAdapter receiptCard = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line);
            receiptCard.add(NON_SELECT_TEXT);
            receiptCard.addAll(accountStrings);
            binding.spReceiptCardBankAccount.setAdapter(receiptCard);
            binding.spReceiptCardBankAccount.setSelection(terminalDto.getReceiptCardBankAccountId() == 0
                    ? 0 : receiptCardIndex + 1);

            ArrayAdapter expenseCard = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line);
            expenseCard.add(NON_SELECT_TEXT);
            expenseCard.addAll(accountStrings);
            binding.spExpenseCardBankAccount.setAdapter(expenseCard);
            binding.spExpenseCardBankAccount.setSelection(terminalDto.getExpenseCardBankAccountId() == 0
                    ? 0 : expenseIndex + 1);

            ArrayAdapter eftCard = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line);
            eftCard.add(NON_SELECT_TEXT);
            eftCard.addAll(accountStrings);
            binding.spEFTBankAccount.setAdapter(eftCard);
            binding.spEFTBankAccount.setSelection(terminalDto.getEFTBankAccountId() == 0
                    ? 0 : eftIndex + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Price lists use the same placeholder scheme: position 0 is "SELECT" for id 0, and a stored
     * id found at list index i is shown at position i + 1. An unmatched nonzero id selects the
     * first price list.
     */
    private void setPriceListSpinner(TerminalDto terminalDto) {
        try {
            int priceListSelectedIndex = 0;
            List<PriceListModel> priceListModelList = priceListMaster.getAllPriceList();
            String[] priceListStringArray = new String[priceListModelList.size()];
            for (int i = 0; i < priceListModelList.size(); i++) {
                int pID = priceListModelList.get(i).getPriceListId();
                String priceName = priceListModelList.get(i).getName();
                spPriceListMap.put(i, pID);
                priceListStringArray[i] = priceName;
                if (pID == terminalDto.getPriceListId())
                    priceListSelectedIndex = i;

            }
            ArrayAdapter priceListAdapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line);
            priceListAdapter.add(NON_SELECT_TEXT);
            priceListAdapter.addAll(priceListStringArray);
            binding.spPriceList.setAdapter(priceListAdapter);
            binding.spPriceList.setSelection(terminalDto.getPriceListId() == 0
                    ? 0 : priceListSelectedIndex + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both warehouse maps receive the same pairs. The main spinner has no placeholder, so it
     * selects the matched index directly, and the first warehouse when nothing matches. The return
     * spinner adds the placeholder and shifts by one. For example, with warehouses [ids 2, 6],
     * warehouse 6 and return 2, the main spinner shows position 1 and the return spinner shows
     * position 1.
     */
    private void setWarehouseSpinners(TerminalDto terminalDto) {
        try {
            Log.d(TAG, "setWarehouseSpinners: " + terminalDto.toString());
            int selectedIndex = 0;
            int selectReturnIndex = 0;
            List<WarehouseModel> warehouses = warehouse.selectAll();
            String[] stringArray = new String[warehouses.size()];
            for (int i = 0; i < warehouses.size(); i++) {
                int wrID = warehouses.get(i).getWarehouseId();
                String wrName = warehouses.get(i).getWarehouseName();
                spWarehouseMap.put(i, wrID);
                spReturnWarehouseMap.put(i, wrID);
                stringArray[i] = wrName;
                if (wrID == terminalDto.getReturnWarehouseId())
                    selectReturnIndex = i;
                if (wrID == terminalDto.getWarehouseId())
                    selectedIndex = i;
            }
            ArrayAdapter warehouseAdapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line);
            warehouseAdapter.addAll(stringArray);
            binding.spWarehouse.setAdapter(warehouseAdapter);
            binding.spWarehouse.setSelection(selectedIndex);
            ArrayAdapter returnAdapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line);
            // The placeholder goes in before the names, which is what makes the minus one in
            // validateValuesForUpdate line up with the map keys.
            returnAdapter.add(NON_SELECT_TEXT);
            returnAdapter.addAll(stringArray);
            binding.spReturnWarehouse.setAdapter(returnAdapter);

            binding.spReturnWarehouse.setSelection(terminalDto.getReturnWarehouseId() == 0
                    ? 0 : selectReturnIndex + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Every menu item, including the up button enabled in onCreate, acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}

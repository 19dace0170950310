/*
 * Shows the KOT printers stored by PrintSetupDb in a RecyclerView and lets the host activity's
 * menu delete, edit, export or import them. refreshView rebuilds the list and the adapter from the
 * database when the view is created and on every resume. The adapter reports long clicks back
 * through the callback interfaces, which opens the host's context menu. Delete and edit act on the
 * rows whose checked flag is set in printerModelList, the list last loaded by refreshView. Export
 * writes all printers as JSON to a fixed file and shares it, and import reads that same file back
 * into both databases.
 */
package welriRix.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Category;
import com.lornevex.apps.shared.generic.database.KotCategoryPrinterDb;
import com.lornevex.apps.shared.generic.database.PrintSetupDb;
import com.lornevex.apps.shared.generic.print.CategoryPrinterModel;
import com.lornevex.apps.shared.generic.print.WelriRixActivity;
import com.lornevex.apps.shared.generic.print.PrintPreference;
import com.lornevex.apps.shared.generic.print.PrintSetupActivity;
import com.lornevex.apps.shared.generic.print.PrinterModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import welriRix.adapters.KotPrinterListAdapter;

/**
 * The host must be a WelriRixActivity, because onCreateView casts to it and the delete, edit and
 * long-click paths call its menu methods.
 */
public class MainKotPrintersListFragment extends Fragment implements AdapterActionCallback, AdapterCheckboxCallback{

    View rootV;
    RecyclerView printerListRecycler;

    KotPrinterListAdapter kotPrinterListAdapter;

    private LinearLayoutManager mManager;
    PrintSetupDb printSetupDb;
    Category category;

    /**
     * Request code passed with the share chooser, so any result for it comes back to this
     * fragment's onActivityResult.
     */
    private static final int ACTION_SHARE_KOT_SETTINGS = 112211;

    private WelriRixActivity activity;

    KotCategoryPrinterDb kotCategoryPrinterDb;

    PrinterModel printerModel;


    PrintPreference printPreference = null;

    /**
     * Each refreshView replaces this list rather than filling it, and hands the same list to the
     * adapter; deleteRecord and editRecord read the isChecked flag of its entries.
     */
    List<PrinterModel> printerModelList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (WelriRixActivity) getActivity();
        rootV = inflater.inflate(R.layout.kot_printer_list_activity, container, false);
        mManager =  new LinearLayoutManager(getActivity());
        setHasOptionsMenu(true);

        printerModel = new PrinterModel();

        printPreference = Preference.getPrintPreference();

        // initialization
        intUi();
        intDb();

        // refreshView needs both the recycler found by intUi and the PrintSetupDb opened by intDb,
        // so it must come after the two init calls.
        refreshView();

        return rootV;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads after returning from PrintSetupActivity, which editRecord launches, so edits
        // show up; on first display the database is therefore queried twice, here and in
        // onCreateView.
        refreshView();
    }

    private void intDb() {
        // Each database helper gets the host activity as its context, so this must run while the
        // fragment is attached.
        printSetupDb = new PrintSetupDb(getActivity());
        category = new Category(getActivity());
        kotCategoryPrinterDb = new KotCategoryPrinterDb(getActivity());
    }

    private void intUi() {
        printerListRecycler = (RecyclerView) rootV.findViewById(R.id.recycler_kot_print_list);
        LinearLayoutManager llm_status = new LinearLayoutManager(getActivity());
        printerListRecycler.setLayoutManager(llm_status);
        printerListRecycler.setItemAnimator(new DefaultItemAnimator());
        printerListRecycler.addItemDecoration(new ItemDecorator(getActivity()));

    }

    public void refreshView() {
        // A new adapter is built on every call, with this fragment as both the action and the
        // checkbox callback, so any state held inside the previous adapter is dropped.
        printerModelList = printSetupDb.getAllKotPrinter();
        kotPrinterListAdapter = new KotPrinterListAdapter(printerModelList,this,this);
        printerListRecycler.setAdapter(kotPrinterListAdapter);
        kotPrinterListAdapter.notifyDataSetChanged();
    }

    public void shareFile(File settingsFile) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("application/.db");
        shareIntent.setAction(Intent.ACTION_SEND);
        // The read grant lets the app picked in the chooser open the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra( Intent.EXTRA_TEXT,AppController.getInstance().getSelectedProfile().getName()+"\n"+AppController.getInstance().getSelectedProfile().getBaseURl());
        // The subject is "myKotSettings", then the profile's user name with spaces and @ turned
        // into underscores, a dot and the current date and time; for example, "kot user@shop"
        // becomes myKotSettingskot_user_shop. followed by the timestamp.
        shareIntent.putExtra(Intent.EXTRA_SUBJECT,"myKotSettings"+ AppController.getInstance().getSelectedProfile().getUserName().replace(' ','_').replace('@','_')  +"."+ CommonUtils.getCurrentDateAndTime());

        // getUriForFile needs a provider declared with the package name plus ".fileprovider" as
        // its authority, whose paths cover this file, or it throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", settingsFile);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivityForResult(Intent.createChooser(shareIntent,"Share kot settings"),ACTION_SHARE_KOT_SETTINGS);

    }

    public void importPrinterSettings(){

        // Same path that copyPrinters writes: a folder named after the app_name string inside the
        // app's external files directory, holding the file MyKotSettings.
        File file = new File(getActivity().getExternalFilesDir(null)+"/"+AppController.getInstance().getString(R.string.app_name)+"/","MyKotSettings");

        StringBuilder text = new StringBuilder();

        // Each line is appended with '\n' so the JSON keeps its line breaks; a missing file raises
        // FileNotFoundException, an IOException, and is shown in the popup just like a parse
        // failure.
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line;

            while ((line = br.readLine()) != null) {
                text.append(line);
                text.append('\n');
            }
            br.close();

            saveSettings(text.toString());
        }
        catch (IOException | JsonParseException e) {

            Popup.show(getActivity(),e.toString());
            e.printStackTrace();
        }

        // Logs whatever was read, even after a failure, so an empty log entry means nothing was
        // read.
        Log.d("file", text.toString());
    }

    private void saveSettings(String text) {

        // Gson turns the JSON array back into PrinterModel objects; a null result, as Gson returns
        // for empty text, becomes a JsonParseException that importPrinterSettings shows in its
        // popup.
        List<PrinterModel> allSelectedPrinters =  CustomGsonBuilder.getGson().fromJson(text, new TypeToken<List<PrinterModel>>(){}.getType());
        if (allSelectedPrinters == null) {
            throw new JsonParseException("Settings file is empty");
        }

        List<PrinterModel> itemsToAdd = new ArrayList<>();
        List<CategoryPrinterModel> categoryToAdd = new ArrayList<>();
        int previousId = 0;
        // Each row with a category id yields a CategoryPrinterModel carrying that printer's
        // address and name, while the printer itself is added only when its id differs from the
        // previous row's. For ids 3, 3, 5 with categories 1, 2, 4, printers 3 and 5 and three
        // category links are added; since previousId starts at 0, a first row with id 0 is not
        // added.
        for(PrinterModel printerModel : allSelectedPrinters){
            if(printerModel.getCategoryId()!=null) {
                CategoryPrinterModel categoryPrinterModel = new CategoryPrinterModel();
                categoryPrinterModel.setPrinterAddress(printerModel.getAddress());
                categoryPrinterModel.setPrinterName(printerModel.getPrinterName());
                categoryPrinterModel.setCategoryId(CommonUtils.toInt(printerModel.getCategoryId()));
                categoryToAdd.add(categoryPrinterModel);
            }
            if(printerModel.getId() != previousId) {
                itemsToAdd.add(printerModel);
                previousId = printerModel.getId();
            }
        }

        // Category links are inserted before the printers, then the host activity and this list
        // are reloaded so the imported rows appear.
        kotCategoryPrinterDb.insert(categoryToAdd);
        printSetupDb.insert(itemsToAdd);
        activity.refresh();
        refreshView();
    }

    public void copyPrinters() {

        List<PrinterModel> allSelectedPrinters;
        allSelectedPrinters = printSetupDb.selectAllForExport();
        // Serialised as a JSON array of PrinterModel, the same shape saveSettings parses back on
        // import.
        String text = CustomGsonBuilder.getGson().toJson(allSelectedPrinters);

        try {
            File file = new File(getActivity().getExternalFilesDir(null) + "/"+AppController.getInstance().getString(R.string.app_name)+"/", "MyKotSettings");
            // This overwrites any earlier export. The folder is created when missing; a write
            // failure is shown in a popup.
            file.getParentFile().mkdirs();
            FileOutputStream stream = new FileOutputStream(file);
            try {
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                stream.write(text.getBytes());
            } finally {
                stream.close();
            }
            // The file is handed to the share chooser before the popup with the saved folder is
            // shown.
            shareFile(file);
            Popup.show(getActivity(), "Settings Saved To " + getActivity().getExternalFilesDir(null) + "/"+AppController.getInstance().getString(R.string.app_name)+"/");
        } catch (IOException e) {
            e.printStackTrace();
            Popup.show(getActivity(), e.toString());

        }
    }

    public void deleteRecord() {

        final SweetAlertDialog dialog = new SweetAlertDialog(getActivity(),SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("Are You Sure? ");
        dialog.setContentText("Would You Like To Delete This Printer");
        dialog.setCancelText("Cancel");
        dialog.setConfirmText("Delete!");
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                // The dialog closes first. refreshView only reassigns printerModelList, so the
                // loop keeps walking the list it started with, and every checked printer is
                // removed even though the list is reloaded after each one.
                dialog.dismiss();
                for (PrinterModel printerModel:printerModelList){
                    if (printerModel.getIsChecked()){
                        printSetupDb.delete(printerModel.getId());
                        // Category links are removed by printer name and address, the same two
                        // values the import stores them with.
                        kotCategoryPrinterDb.delete(printerModel.getPrinterName(),printerModel.getAddress());
                        // Checkbox mode is a static flag on WelriRixActivity, so clearing it
                        // affects every place that reads it.
                        WelriRixActivity.is_in_checkbox_mode = false;

                        activity.hideContextMenu();
                        refreshView();
                    }
                }

            }
         })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        dialog.dismiss();
                    }
                });
        dialog.show();


    }

    public void editRecord() {

        final SweetAlertDialog dialog = new SweetAlertDialog(getActivity(),SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("Are You Sure? ");
        dialog.setContentText("Would You Like To Edit This Record");
        dialog.setCancelText("Cancel");
        dialog.setConfirmText("Edit");

        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                // Starts one PrintSetupActivity per checked printer, each given the record id and
                // the two flags marking a KOT edit; with two rows checked, two edit screens are
                // started.
                for (PrinterModel printerModel:printerModelList){
                    if (printerModel.getIsChecked()){
                        WelriRixActivity.is_in_checkbox_mode = false;
                        Intent editIntent = new Intent(getActivity(), PrintSetupActivity.class);
                        editIntent.putExtra("kotPrinters",true);
                        editIntent.putExtra("isKotEdit",true);
                        editIntent.putExtra("recordId",printerModel.getId());

                        getActivity().startActivity(editIntent);
                        activity.hideContextMenu();
                        refreshView();
                    }
                }
                // Dismissed only after every checked row has been handled.
                dialog.dismiss();

            }
        })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        dialog.dismiss();
                    }
                });
        dialog.show();

    }

    @Override
    public void onItemClicked(Object item) {

    }

    @Override
    public void onItemLongClick(Object item) {
        // Any row's long click opens the host's context menu; the item itself is not used here.
        activity.showContextMenu();
    }

    @Override
    public void onItemChecked(Object item) {

    }

    @Override
    public void onItemMultyCheck(Object item) {

    }

}

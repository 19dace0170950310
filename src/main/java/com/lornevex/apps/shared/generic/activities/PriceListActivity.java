/*
 * Lets the user tick price lists for a product and remembers the ticks in the default
 * SharedPreferences under 'key', as a Gson JSON array of id strings. On start the saved ids are
 * matched against all price lists and marked checked before the adapter is built, so restored
 * ticks show at once. The adapter writes each tap into the shared model list and hands that list
 * back through onItemClicked. Pressing add saves the checked ids, or removes the saved entry when
 * none are checked, then reopens AddProductPriceActivity with the product and category ids.
 */
package com.lornevex.apps.shared.generic.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.PriceListMaster;
import com.lornevex.apps.shared.generic.database.ProductPriceMaster;
import com.lornevex.apps.shared.generic.models.PriceListModel;
import com.lornevex.apps.shared.generic.models.ProductPrice;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.Log;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PriceListActivity extends AppCompatActivity implements View.OnClickListener,AdapterActionCallback,AdapterCheckboxCallback {
    PriceListMaster priceListMaster;
    ProductPriceMaster productPriceMaster;
    RecyclerView price_list;
    Button btn_add,btn_cancel;

    List<PriceListModel> priceListModels=new ArrayList<>();
    /**
     * Refers to the same list as priceListModels once onCreate ends, and the adapter reports back
     * that same list, so both name one set of models.
     */
    List<PriceListModel>selectedPriceList;

    List<String>myPriceList;
/**
 * Ids are appended in the add handler, and the whole list is serialized again after each append.
 */
ArrayList<String>pricelistIds=new ArrayList<>();
List<ProductPrice> productPrices=new ArrayList<>();

/**
 * productId and cat_id come from the intent (0 when missing) and are only passed back to
 * AddProductPriceActivity.
 */
int priceId,productId,cat_id;
    String listIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_list);
        price_list=(RecyclerView) findViewById(R.id.recycler_price_list);
        btn_add=(Button)findViewById(R.id.btn_add_price);
        btn_cancel=(Button)findViewById(R.id.btn_cancel);

        btn_add.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        getSupportActionBar().setTitle(" Price List");

        productId=getIntent().getIntExtra("productId",0);
        cat_id=getIntent().getIntExtra("cat_id",0);

        priceListMaster=new PriceListMaster(getApplicationContext());
      productPriceMaster=new ProductPriceMaster(getApplicationContext());
        priceListModels=priceListMaster.getAllPriceList();
        // Must run after getAllPriceList and before preparePriceList so the models carry the
        // restored ticks when the adapter first binds.
        setCheckedLists();
preparePriceList();
        selectedPriceList=priceListModels;
    }

    private void preparePriceList(){
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        price_list.setLayoutManager(linearLayoutManager);
        price_list.setItemAnimator(new DefaultItemAnimator());
        price_list.addItemDecoration(new ItemDecorator(getApplicationContext()));

        PriceListAdapter adaptePriceList=new PriceListAdapter(priceListModels,this,this,this);
        price_list.setAdapter(adaptePriceList);
        adaptePriceList.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
       // Only the add button is handled here.
       if(v.getId()==btn_add.getId()){

           boolean valueSaved=false;
           SharedPreferences pref= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
           SharedPreferences.Editor editor=pref.edit();
           // selectedPriceList starts as the adapter's model list, so restored ticks are saved even
           // when add is pressed without tapping a checkbox.
           if(selectedPriceList!=null){
               for (PriceListModel priceListModel:selectedPriceList) {
                   if (priceListModel.isChecked()){
                       priceId=priceListModel.getPriceListId();
                       pricelistIds.add(String.valueOf(priceId));
                       // The whole list is written again for each checked item, so the last write
                       // holds every checked id; with ids 3 and 7 checked the stored value is
                       // ["3","7"].
                       editor.putString("key",new Gson().toJson(pricelistIds));
                       editor.apply();
                       valueSaved=true;
                   }
               }
           }
           // Either way the user is returned to AddProductPriceActivity.
           if(valueSaved){
               returnSelection();
           }
           else{
               // Only the stored selection under "key" is removed.
               editor.remove("key").commit();
               // commit has already stored the removal synchronously before the next screen
               // starts.
               returnSelection();

           }
       }
    }

   /**
    * Reads the saved JSON under 'key'; when nothing is saved every model keeps the state it was
    * loaded with.
    */
   private void setCheckedLists(){
       SharedPreferences pref= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
       listIds= pref.getString("key", null);
       if(listIds!=null) {
           Gson gson = new Gson();
           Type type = new TypeToken<ArrayList<String>>() {
           }.getType();
           myPriceList = gson.fromJson(listIds, type);
           myPriceList = new ArrayList<String>(myPriceList);

           Log.e("selectedPrice", String.valueOf(myPriceList));

           // Compares every model with every saved id, converting each id with CommonUtils.toInt;
           // a match sets both selected and checked, and saved ids with no matching price list are
           // skipped.
           for (PriceListModel priceListModel : priceListModels) {
               for (String priceList : myPriceList) {
                   if (priceListModel.getPriceListId() == CommonUtils.toInt(priceList)) {
                       priceListModel.setSelected(true);
                       priceListModel.setChecked(true);
                   }
               }
           }

       }

    }

    /**
     * Starts AddProductPriceActivity with the product and category ids this screen received, then
     * finishes so back does not return here.
     */
    protected void returnSelection() {
        Intent intent = new Intent(this, AddProductPriceActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("cat_id", cat_id);
        startActivity(intent);
        finish();

    }



    @Override
    public void onItemClicked(Object data) {
    // PriceListAdapter passes its whole model list here on each checkbox tap, which is what the
    // cast relies on.
    selectedPriceList=(List<PriceListModel>) data;
    }

    /**
     * No action for this callback or the two below it.
     */
    @Override
    public void onItemChecked(Object data) {

    }

    @Override
    public void onItemMultyCheck(Object data) {

    }


    @Override
    public void onItemLongClick(Object data) {

    }
}

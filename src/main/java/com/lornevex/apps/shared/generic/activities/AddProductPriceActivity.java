/*
 * Lets the user browse products and edit the prices each product has on a set of price lists.
 * Products can be narrowed by a category spinner or picked from an autocomplete search. Every way
 * of choosing a product goes through setSelectedProduct, which records the product's position in
 * productModellist and calls refreshProductDetails. That method loads the stored prices, adds
 * blank rows for preferred price lists the product lacks, and rebinds the RecyclerView adapter.
 * The next and back buttons step through productModellist using selectedProductIndex, which the
 * spinner listener resets whenever it rebuilds the list, and saving writes every row in
 * productPrices locally and then starts a sync.
 */
package com.lornevex.apps.shared.generic.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.addCustomer.model.SubmitManager.ProductPriceSubmit;
import com.lornevex.apps.shared.generic.adapters.FilterWithSpaceAdapter;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Category;
import com.lornevex.apps.shared.generic.database.PriceListMaster;
import com.lornevex.apps.shared.generic.database.ProductPriceMaster;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.models.CategoryModel;
import com.lornevex.apps.shared.generic.models.PriceListModel;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.models.ProductPrice;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.SequenceManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AddProductPriceActivity extends BaseActivity implements View.OnClickListener,AdapterActionCallback {
    EditText product_name;
    AutoCompleteTextView search_product;
    TextView text_product_status,text_status;
    LinearLayout layout_2;
    Spinner product_cat;
    Button button_next,button_back,button_save;
    ImageView newImage;
    RecyclerView listPrice;
    boolean addPrice;
    /**
     * product_id and cat_id come from the launching intent, where 0 means none was given;
     * setCategory clears cat_id after its first use.
     */
    int product_id,cat_id,priceId;
    /**
     * Category id of the current spinner position; 0 is the "All Category" entry, so
     * filterProducts and the spinner listener treat 0 as no filter.
     */
    int pro_catId;
    String pricelistIds;
    String catName;
    List<String>myPriceList;
    Products products;
    Category category;
    PriceListMaster priceListMaster;
    ProductPriceMaster productPriceMaster;
    private AddPricelistAdapter addPricelistAdapter;
    private ArrayAdapter<String> adapterPro;
    ProductModel selected;
    ProductModel selectedProduct;
    ProductModel productModel=new ProductModel() ;
    List<CategoryModel>categoryModels=new ArrayList<>();
    List<ProductModel>productModellist=new ArrayList<>();
    List<PriceListModel> priceListModels = new ArrayList<PriceListModel>();
    /**
     * Rows shown in the price list, rebuilt by refreshProductDetails for the current product and
     * written out by insertPriceList.
     */
    List<ProductPrice> productPrices = new ArrayList<ProductPrice>();
    CategoryModel categoryModel1 = new CategoryModel();
    int selecteditem=0;
    /**
     * Position of selectedProduct in productModellist, or -1 when it is not in that list; moveLeft
     * and moveRight step from it.
     */
    int selectedProductIndex=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product_price);
        product_name =  findViewById(R.id.text_productName);
        search_product =  findViewById(R.id.text_Name);
        text_product_status =  findViewById(R.id.text_product_status);
        layout_2 =  findViewById(R.id.layout);
        product_cat =  findViewById(R.id.spinner_product_cat);
        button_next =  findViewById(R.id.button_next);
        button_back =  findViewById(R.id.button_back);
        button_save =  findViewById(R.id.button_save);
        listPrice=findViewById(R.id.list_pricelist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        listPrice.setLayoutManager(layoutManager);
        listPrice.setItemAnimator(new DefaultItemAnimator());
        ItemDecorator itemDecorator = new ItemDecorator(getApplicationContext());
        listPrice.addItemDecoration(itemDecorator);
        text_status =  findViewById(R.id.text_status);
        newImage =  findViewById(R.id.newImage);
        button_back.setOnClickListener(this);
        button_next.setOnClickListener(this);
        button_save.setOnClickListener(this);
        getIntent();
        addPrice = getIntent().getBooleanExtra("addPrice", false);
        product_id = getIntent().getIntExtra("productId", 0);
        cat_id = getIntent().getIntExtra("cat_id",0);
        products=new Products(getApplicationContext());
        category =new Category(getApplicationContext());
        priceListMaster = new PriceListMaster(getApplicationContext());
        priceListModels=priceListMaster.getAllPriceList();
        productPriceMaster = new ProductPriceMaster(getApplicationContext());
        search_product.setDropDownBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.blue_btn_bg_color)));
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // The dropdown spans the full width of the default display, and threshold 1 starts
        // suggestions after one typed character.
        search_product.setDropDownWidth(width);
        search_product.setThreshold(1);
        search_product.setTextColor(Color.BLACK);
        // Called before the spinner is set up, so pro_catId is still 0 here and the search adapter
        // starts with all products.
        filterProducts();
        List<String> items = new ArrayList<String>();
        categoryModels=category.getAllCategories();
        CategoryModel categoryModel=new CategoryModel();
        categoryModel.setName("All Category");
        categoryModel.setProductCategoryId(0);
        // The synthetic entry at position 0 has id 0, so spinner positions line up with
        // categoryModels indexes and picking it means no category filter.
        categoryModels.add(0,categoryModel);
        for (int i = 0; i < categoryModels.size(); i++) {
            items.add(categoryModels.get(i).getName());
        }
        adapterPro = new ArrayAdapter<String>(AddProductPriceActivity.this, android.R.layout.simple_dropdown_item_1line, items);
        product_cat.setAdapter(adapterPro);
        adapterPro.notifyDataSetChanged();
        // A product id from the intent preselects that product; productModellist is still empty at
        // this point, so its index is -1 and the counter reads "0 of 0".
        if(product_id!=0){
            productModel = products.selectProduct(product_id);
            setSelectedProduct(productModel);
        }
        search_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The search adapter holds ProductModel objects, so the clicked item is cast back;
                // its index is looked up in productModellist, so a product outside the current
                // list gets -1.
                selected = (ProductModel) parent.getItemAtPosition(position);
                setSelectedProduct(selected);
            }
        });
        product_cat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selecteditem = position;
                // Every change of category replaces productModellist and clears the search text,
                // then selects the first product of the new list, e.g. a category with 3 products
                // shows "1 of 3".
                pro_catId = categoryModels.get(selecteditem).getProductCategoryId();
                productModellist.clear();
                search_product.getText().clear();
                if (pro_catId != 0) {
                    productModellist = products.selectAll(pro_catId);
                    selectedProductIndex = 0;
                    if (productModellist.size() > 0) {
                        setSelectedProduct(productModellist.get(selectedProductIndex));
                        filterProducts();
                        text_status.setVisibility(View.GONE);
                        text_product_status.setVisibility(View.VISIBLE);
                        listPrice.setVisibility(View.VISIBLE);
                    } else {
                        // An empty category clears the name and shows text_status in place of the
                        // counter and price rows; the previous selectedProduct stays set.
                        product_name.getText().clear();
                        text_status.setVisibility(View.VISIBLE);
                        text_product_status.setVisibility(View.GONE);
                        listPrice.setVisibility(View.GONE);
                    }
                } else if (pro_catId == 0) {
                    // "All Category" loads every product; this branch does not touch the counter's
                    // visibility, so it keeps whatever state the last branch left.
                    productModellist = products.selectAllProducts();
                    selectedProductIndex = 0;
                    // The index is reset for the new list before this test, so a previous product
                    // that was outside the list (-1) does not skip the block.
                    if (selectedProductIndex >= 0) {
                        if (productModellist.size() != 0) {
                            filterProducts();
                            setSelectedProduct(productModellist.get(0));
                            text_status.setVisibility(View.GONE);
                            listPrice.setVisibility(View.VISIBLE);
                        } else {
                            product_name.getText().clear();
                            text_status.setVisibility(View.VISIBLE);
                            listPrice.setVisibility(View.GONE);
                        }
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_next) {
            moveRight();
        } else if (id == R.id.button_back) {
            moveLeft();
        } else if (id == R.id.button_save) {
            // Rows are stored locally first, and the sync is started only after insertPriceList
            // returns.
            insertPriceList();
            syncProductPrice();
        }
    }
    private void filterProducts(){
        List<ProductModel> productModels = new ArrayList<>();
        // Builds the autocomplete source with the same rule as the spinner: the current category's
        // products, or all products when pro_catId is 0.
        if (pro_catId != 0) {
            productModels = products.selectAll(pro_catId);
        } else {
            productModels  = products.selectAllProducts();
        }
        FilterWithSpaceAdapter filterWithSpaceAdapter = new FilterWithSpaceAdapter(getApplicationContext(),android.R.layout.simple_list_item_1, productModels);
        search_product.setAdapter(filterWithSpaceAdapter);
    }
    private void moveLeft() {
        // Steps back one position. At index 0, or at -1 when the shown product is not in the list,
        // nothing changes; with an empty list it clears the name and shows a toast instead.
        if (productModellist.size() != 0) {
            if (selectedProductIndex < productModellist.size() && selectedProductIndex > 0) {
                setSelectedProduct(productModellist.get(selectedProductIndex - 1));
            }
        }else{
            product_name.getText().clear();
            Toast.makeText(getApplicationContext(),"No product for selected category ",Toast.LENGTH_LONG).show();
        }
    }
    private void moveRight() {
        // Clears the search box, then advances one position. In a list of 5 at index 4 the test 4
        // < 4 fails, so the last product stays; from -1 it moves to index 0.
        search_product.getText().clear();
        if (productModellist.size() != 0 ) {
            if (selectedProductIndex < (productModellist.size() - 1)) {
                setSelectedProduct(productModellist.get(selectedProductIndex + 1));
            }
        }else{
            product_name.getText().clear();
            Toast.makeText(getApplicationContext(),"No product for selected category ",Toast.LENGTH_LONG).show();
        }
    }
    public void setSelectedProduct(ProductModel product){
        this.selectedProduct = product;
        // List.indexOf matches by equals and returns -1 when the product is not in
        // productModellist; that value feeds both the counter and the arrow buttons.
        selectedProductIndex = productModellist.indexOf(product);
        refreshProductDetails();
    }
    public void refreshProductDetails() {
        // The counter is 1-based: index 2 in a list of 5 reads "3 of 5". With an empty list it
        // reads "0 of 0", and with index -1 it reads "0 of N".
        int index = 0;
        if (selectedProduct != null) {
            product_name.setText(selectedProduct.getProductName());
            if (productModellist != null && !productModellist.isEmpty()) {
                index = selectedProductIndex + 1;
            }
            text_product_status.setText(CommonUtils.toString(index) + " of " + CommonUtils.toString(productModellist.size()));
            // A category passed in the intent forces one category sync even under "All Category".
            // Because setCategory clears cat_id, the second test is false when the pro_catId test
            // has already run it.
            if (pro_catId != 0) {
                setCategory();
            }
            if (cat_id != 0) {
                setCategory();
            }
            // Starts from the prices already stored for this product.
            productPrices = productPriceMaster.selectData(selectedProduct.getProductId());
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // The "key" preference holds a JSON array of price list ids as strings. For each list
            // with no stored row for this product, a row with null prices and the list's name is
            // appended so it can be filled in; ids that priceListMaster does not return are
            // skipped.
            pricelistIds = preferences.getString("key", null);
            if (pricelistIds != null) {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<String>>() {}.getType();
                ArrayList<String> pricelist = gson.fromJson(pricelistIds, type);
                myPriceList = new ArrayList<>(pricelist);
                for (String myPricelist : myPriceList) {
                    boolean exists = productPriceMaster.exists(Integer.parseInt(myPricelist), selectedProduct.getProductId());
                    if (!exists) {
                        ProductPrice productPrice = new ProductPrice();
                        PriceListModel priceListModel = priceListMaster.getPriceListModel(Integer.parseInt(myPricelist));
                        if (priceListModel != null) {
                            productPrice.setProductId(selectedProduct.getProductId());
                            productPrice.setPriceListId(priceListModel.getPriceListId());
                            productPrice.setListPrice(null);
                            productPrice.setStdPrice(null);
                            productPrice.setLimitPrice(null);
                            productPrice.setName(priceListModel.getName());
                            productPrices.add(productPrice);
                        }
                    }
                }
            }
            // A new adapter is built on every refresh, bound to productPrices with this activity
            // as its callback.
            if (productPrices != null) {
                addPricelistAdapter = new AddPricelistAdapter(getApplicationContext(), productPrices,AddProductPriceActivity.this);
                listPrice.setAdapter(addPricelistAdapter);
                addPricelistAdapter.notifyDataSetChanged();
            }
            // Each row overwrites the image, so the icon ends up reflecting only the last row in
            // productPrices; an empty list leaves it unchanged.
            for (ProductPrice p:productPrices){
                if(p.getIsNew() == 1){
                    newImage.setImageResource(R.drawable.newimagee);
                }else {
                    newImage.setImageResource(R.color.transaprent);
                }
            }
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater menuInflater = getMenuInflater();
        // Two menu resources are inflated into the same menu, so the items from both appear
        // together.
        menuInflater.inflate(R.menu.sync_all,menu);
        menuInflater.inflate(R.menu.price_adding,menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Passes the current product and its category on to PriceListActivity when one is
        // selected; otherwise the activity opens with no extras.
        if (id == R.id.action_add) {
            Intent intent = new Intent(AddProductPriceActivity.this, PriceListActivity.class);
            if (selectedProduct != null) {
                intent.putExtra("productId",selectedProduct.getProductId());
                intent.putExtra("cat_id",selectedProduct.getProductCategoryId());
            }
            startActivity(intent);
        }
        else if(id == R.id.action_sync_all_pending){
            syncProductPrice();
        }else if (id == R.id.action_showHide_filter) {
            // Flips the stored filter flag and mirrors the new value in the check mark and in
            // layout_2's visibility.
            Preference.setPriceFilter(!Preference.isPriceFilter());
            item.setChecked(Preference.isPriceFilter());
            if (Preference.isPriceFilter()) {
                layout_2.setVisibility(View.VISIBLE);
            } else {
                layout_2.setVisibility(View.GONE);
            }
        }


        return super.onOptionsItemSelected(item);
    }
    private void insertPriceList() {

        // Each row gets a fresh id from SequenceManager and the selected profile id from
        // AppController, so saving the same product twice writes rows under new ids.
        for (ProductPrice p : productPrices) {
            SequenceManager.getInstance();
            productPriceMaster.insertorReplace(SequenceManager.getNextLocationId(), p.getProductId(), p.getPriceListId(), p.getListPrice(), p.getStdPrice(), p.getLimitPrice(), AppController.getInstance().getSelectedProfileId(),null,1,p.getUomId());
        }
    }
    public void syncProductPrice() {
        // On success the popup is posted with runOnUiThread; the error path logs the failure and
        // shows its popup directly from the callback.
        new ProductPriceSubmit().startSyncing(AddProductPriceActivity.this, new OnCompleteCallback() {
            @Override
            public void onComplete() {
               AddProductPriceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Popup.show(AddProductPriceActivity.this.getApplicationContext(),"Product Price Added Successfully !");
                    }
                });
            }

            @Override
            public void onError(Exception ex) {
                Log.e("product","Could Not Sync Product Price");
                Popup.show(AddProductPriceActivity.this.getApplicationContext(), "Could Not Sync Product Price");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens MenuActivity, and the call still falls through to the default key handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)){
            startActivity(new Intent(AddProductPriceActivity.this, MenuActivity.class));
        }
        return super.onKeyDown(keyCode, event);
    }
    public void setCategory(){
        // Finds the product's category name among the spinner items and selects the first matching
        // position, keeping catName in step. If the category lookup returns null, catName falls
        // back to "All Category" without moving the spinner.
        categoryModel1 = category.getCategory(selectedProduct.getProductCategoryId());
        if(categoryModel1 != null){
            String item = categoryModel1.getName();
            for(int i=0 ; i<adapterPro.getCount() ; i++){
                if(adapterPro.getItem(i).equals(item)){
                    product_cat.setSelection(i);
                    categoryModel1 = categoryModels.get(i);
                    catName = categoryModel1.getName();
                    break;
                }
            }
        }else{
            categoryModel1 = categoryModels.get(0);
            catName = categoryModel1.getName();
        }
        // cat_id is cleared so the category passed in the intent is applied only once.
        cat_id=0;
    }

    /**
     * Both adapter callbacks are required by AdapterActionCallback and do nothing here.
     */
    @Override
    public void onItemLongClick(Object model) {

    }

    @Override
    public void onItemClicked(Object model) {

    }
}

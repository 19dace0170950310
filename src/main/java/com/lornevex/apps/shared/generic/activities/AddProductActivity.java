/*
 * Android screen that adds a new product or edits an existing one, saves it to the local database
 * and then pushes it to the server. onCreate reads the edit flag and product id from the intent,
 * binds the views, opens the table helpers, fills the form when editing, and then loads the tax,
 * category and UOM spinners. setProductData has to run before getCategorys, because the spinners
 * preselect the tax, category and UOM that it looks up. Submit checks the form, then runs
 * addProductData, addProductPrice and syncProduct in that order. A successful product sync then
 * starts the price sync. Spinner selections and checkbox states live in fields that the listeners
 * write and the save methods read.
 */
package com.lornevex.apps.shared.generic.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.addCustomer.model.SubmitManager.ProductPriceSubmit;
import com.lornevex.apps.shared.addCustomer.model.SubmitManager.ProductSubmitManager;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Category;
import com.lornevex.apps.shared.generic.database.DownloadStatusDb;
import com.lornevex.apps.shared.generic.database.PriceListMaster;
import com.lornevex.apps.shared.generic.database.ProductPriceMaster;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.database.TaxMaster;
import com.lornevex.apps.shared.generic.database.UomDetails;
import com.lornevex.apps.shared.generic.database.Warehouse;
import com.lornevex.apps.shared.generic.database.WarehouseStockdb;
import com.lornevex.apps.shared.generic.models.CategoryModel;
import com.lornevex.apps.shared.generic.models.DownloadStatusModel;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.models.ProductPrice;
import com.lornevex.apps.shared.generic.models.TaxModel;
import com.lornevex.apps.shared.generic.models.UomModel;
import com.lornevex.apps.shared.generic.models.WareHouseInventoryModel;
import com.lornevex.apps.shared.generic.models.WarehouseModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.SequenceManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class AddProductActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Intent extra key for the product id; onCreate reads it into product_value, using 0 when the
     * extra is missing.
     */
    public static final String PRODUCT_ID = "PRODUCT_ID";
    EditText product_name, product_dec, product_sku, product_upc, sales_price, cost_price, product_price, text_hsn;
    Spinner product_cat, tax_cat, uom;
    Button submit;
    int Id;
    List<TaxModel> taxModels = new ArrayList<>();
    List<CategoryModel> categoryModels = new ArrayList<>();
    List<UomModel> uomModels = new ArrayList<>();
    List<ProductPrice> productPrices = new ArrayList<>();
    String spinner, hsnCode, name, sku, upc, description, sprice, cprice, pprice;
    String existingName, uomName, taxName, catName;
    TaxMaster taxMaster;
    CheckBox purchase, sold, stocked, weighted;
    /**
     * Mirror the four checkboxes; onCheckedChanged and setProductData write them, and
     * addProductData copies them onto the product.
     */
    Boolean isPurchase = true, isSold = true, isStocked = false, isWeighted=false;
    int selectedIndex = 0;
    Category category;
    Products products;
    WarehouseStockdb warehouseStockdb;
    Warehouse warehouse;
    UomDetails uomDetails;
    /**
     * Set either by the UOM spinner listener or directly by the edit-mode preselection in
     * getCategorys; it is stored on the product and on every price row.
     */
    int uomId;
    ProductPriceMaster productPriceMaster;
    PriceListMaster priceListMaster;
    /**
     * The edited product's current UOM, tax and category; setProductData looks them up, and
     * getCategorys matches them by name against the spinner entries.
     */
    UomModel uomModel1 = new UomModel();
    TaxModel taxModel1 = new TaxModel();
    CategoryModel categoryModel1 = new CategoryModel();
    /**
     * Starts empty for a new product and is replaced by the loaded row when a product id is given;
     * addProductData fills it, and addProductPrice reads it afterwards.
     */
    ProductModel productModel = new ProductModel();
    /**
     * Scratch index shared by all three spinner listeners; each listener overwrites it before
     * using it.
     */
    int selecteditem = 0;
    /**
     * Product id from the intent, or 0; only a non-zero value loads a product in onCreate.
     */
    int product_value;
    /**
     * Written only by the category and tax spinner listeners; edit-mode preselection sets them
     * through the spinner callback rather than directly.
     */
    int pro_catId, tax_catId;
    private boolean isEdit;
    TextInputLayout textInputLayout1, textInputLayout2;
    DownloadStatusDb downloadStatusDb;
    DownloadStatusModel downloadStatusModel;

    /**
     * All four checkboxes share this listener and are told apart by view id. Unchecking purchase
     * or sold hides its price layout with INVISIBLE, which keeps the layout's space. Stocked and
     * weighted only update their flags. addProductPrice reads the checkboxes themselves, not these
     * flags.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        int Id = buttonView.getId();
        if (Id == R.id.purchase) {
            isPurchase = isChecked;
            if (isChecked) {
                textInputLayout1.setVisibility(View.VISIBLE);
            } else {
                textInputLayout1.setVisibility(View.INVISIBLE);
            }
        }

        if (Id == R.id.sold) {
            isSold = isChecked;
            if (isChecked) {
                textInputLayout2.setVisibility(View.VISIBLE);
            } else {
                textInputLayout2.setVisibility(View.INVISIBLE);
            }
        }

        if (Id == R.id.stocked) {
            isStocked = isChecked;
        }

        if (Id == R.id.weighted) {
            isWeighted = isChecked;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_add);
        Intent intent = getIntent();


        // The assignment inside the condition both stores the intent flag in isEdit and branches
        // on it to pick the toolbar title.
        if (isEdit = getIntent().getBooleanExtra("editproduct", false)) {
            getSupportActionBar().setTitle("Edit Product");
        } else {
            getSupportActionBar().setTitle("Add Product");
        }

        if (intent != null && intent.hasExtra(PRODUCT_ID)) {
            product_value = intent.getIntExtra(PRODUCT_ID, 0);
        } else {
            product_value = 0;
        }

        // Views must be bound before the setChecked calls below, and the helpers must exist before
        // selectProduct and getCategorys use them.
        initUi();
        initDb();

        // A new product starts as purchased, sold and stocked. Each setChecked fires
        // onCheckedChanged, which sets the matching flag, so isStocked becomes true even though
        // its field default is false.
        if (isEdit == false) {
            purchase.setChecked(true);
            sold.setChecked(true);
            stocked.setChecked(true);
        }

        // The product is loaded whenever an id is passed, whether or not edit mode is on.
        if (product_value != 0) {
            productModel = products.selectProduct(product_value);
        }
        // In edit mode the UOM spinner and the stocked box are locked, so a saved product keeps
        // its UOM and stock setting.
        if (isEdit) {
            setProductData();
            product_cat.setEnabled(true);
            tax_cat.setEnabled(true);
            uom.setEnabled(false);
            stocked.setEnabled(false);
        }

        // getCategorys fills uomModels, so the empty check has to come after it.
        getCategorys();
        if (uomModels == null || uomModels.isEmpty()) {
            uomWarningPopuUp();
        }

        // Runs both when the name field gains focus and when it loses it. It flags an empty name,
        // or a name already returned by getExistingProductWithname. That query gets the loaded
        // product's id, or 0 when productModel is null.
        product_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                List<ProductModel> allProductNamess = new ArrayList<>();

                existingName = product_name.getText().toString().trim();
                if (existingName == null || existingName.isEmpty()) {
                    product_name.setError("Name Not entered");
                } else {
                    allProductNamess = products.getExistingProductWithname(existingName, productModel != null ? productModel.getProductId() : 0);
                    if (allProductNamess.size() > 0 && allProductNamess != null) {
                        product_name.setError("this name already taken");
                    }
                }

            }
        });

        // Saving is blocked while there are no UOMs. Otherwise the checks run in order: non-empty
        // name, non-empty sales price, then name uniqueness. Only the first failing check sets an
        // error.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uomModels == null || uomModels.isEmpty()) {
                    uomWarningPopuUp();
                    return;
                } else {
                    List<ProductModel> allProductNamess = new ArrayList<>();


                    existingName = product_name.getText().toString().trim();
                    if (existingName != null && !existingName.toString().equals("")) {
                        allProductNamess = products.getExistingProductWithname(existingName, productModel != null ? productModel.getProductId() : 0);
                        if (product_name.getText().toString().trim().isEmpty()) {
                            product_name.setError("data required ");
                        } else if (sales_price.getText().toString().trim().isEmpty()) {
                            sales_price.setError("data required ");
                        } else if (allProductNamess != null && allProductNamess.size() > 0) {
                            product_name.setError("this name already taken");
                        } else {

                            // Order matters here. addProductData writes the product row and gives
                            // a new product its id. addProductPrice uses that id and the prices
                            // still held in productModel, even though Reset_Text has already
                            // cleared the form. The sync then uploads both.
                            addProductData();
                            addProductPrice();
                            syncProduct();
                            // Clears the product cache again after the sync has started, so later
                            // reads reload from the database.
                            Products.resetCache();
                        }
                    }
                }
            }
        });

    }

    /**
     * Builds a cutoff 50 days before now and passes it to isUptoDate on the stored download
     * status. The dialog appears only when a status record exists and that check returns false, so
     * a null record shows nothing. The dialog has no cancel button, and both handlers simply
     * dismiss it.
     */
    private void uomWarningPopuUp() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, -50);

        downloadStatusModel = downloadStatusDb.getAllDownloadStatus();
        if (downloadStatusModel != null && !downloadStatusModel.isUptoDate(cal.getTime(), false)) {
            final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            dialog.setTitleText("No Uom Found..!")
                    .setContentText("Please download Uom from server")
                    .setConfirmText("OK")
                    .showCancelButton(false);
            dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {

                    dialog.dismiss();
                }
            });
            dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {

                    dialog.dismiss();

                }
            });
            dialog.show();
        }
    }

    /**
     * Binds every form view by id and registers this activity as the check listener for all four
     * boxes. This has to happen before onCreate calls setChecked, or those changes would not reach
     * the flags.
     */
    private void initUi() {

        product_name = (EditText) findViewById(R.id.text_productName);
        product_dec = (EditText) findViewById(R.id.text_description);
        product_sku = (EditText) findViewById(R.id.text_sku);
        product_upc = (EditText) findViewById(R.id.text_upc);
        sales_price = (EditText) findViewById(R.id.text_sales_price);
        cost_price = (EditText) findViewById(R.id.text_cost_price);
        product_price = (EditText) findViewById(R.id.text_poprice);

        product_cat = (Spinner) findViewById(R.id.spinner_product_cat);

        text_hsn = (EditText) findViewById(R.id.text_hsn);
        uom = (Spinner) findViewById(R.id.spinner_uom);
        tax_cat = (Spinner) findViewById(R.id.spinner_tax_cat);

        purchase = findViewById(R.id.purchase);
        sold = findViewById(R.id.sold);
        stocked = findViewById(R.id.stocked);
        weighted = findViewById(R.id.weighted);

        submit = (Button) findViewById(R.id.pro_btn_submit);
        textInputLayout1 = (TextInputLayout) findViewById(R.id.text_input_layout1);
        textInputLayout2 = (TextInputLayout) findViewById(R.id.text_input_layout2);

        purchase.setOnCheckedChangeListener(this);
        sold.setOnCheckedChangeListener(this);
        stocked.setOnCheckedChangeListener(this);
        weighted.setOnCheckedChangeListener(this);

    }

    /**
     * Creates one helper per table on the application context; every later database read and write
     * in this screen goes through these fields.
     */
    private void initDb() {
        taxMaster = new TaxMaster(getApplicationContext());
        category = new Category(getApplicationContext());
        products = new Products(getApplicationContext());
        warehouseStockdb = new WarehouseStockdb(getApplicationContext());
        warehouse = new Warehouse(getApplicationContext());
        uomDetails = new UomDetails(getApplicationContext());
        productPriceMaster = new ProductPriceMaster(getApplicationContext());
        priceListMaster = new PriceListMaster(getApplicationContext());
        downloadStatusDb = new DownloadStatusDb(getApplicationContext());

    }

    /**
     * Builds each adapter from its model list in the same order, so spinner position i is always
     * model index i; the three listeners depend on this when they index the lists. In edit mode
     * each list is searched by name, and the first match wins. For example, with tax names A, B
     * and C and a product taxed as B, position 1 is selected and taxModel1 becomes entry 1. With
     * no match, the spinner keeps its default first entry.
     */
    public void getCategorys() {
        taxModels = taxMaster.getTaxCat();
        categoryModels = category.getAllCategories();
        uomModels = uomDetails.getAll();
        List<String> Load_tax = new ArrayList<String>();
        List<String> Load_cat = new ArrayList<String>();
        List<String> Load_uom = new ArrayList<String>();
        for (int i = 0; i < taxModels.size(); i++) {
            Load_tax.add(taxModels.get(i).getTaxCategoryName());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, Load_tax);

        tax_cat.setAdapter(dataAdapter);

        if (isEdit) {
            if (taxModel1 != null && taxModel1 != null) {
                String taxValue = taxModel1.getTaxCategoryName();
                // Holds the number of adapter entries, which bounds the search loop; it is not a
                // selection.
                int spinnerPosition = dataAdapter.getCount();

                for (int i = 0; i < spinnerPosition; i++) {
                    if (dataAdapter.getItem(i).equals(taxValue)) {
                        tax_cat.setSelection(i);
                        taxModel1 = taxModels.get(i);
                        taxName = taxModel1.getTaxCategoryName();
                        break;
                    }
                }
            }
        }

        // Android calls onItemSelected for the initial selection as well, so tax_catId gets a
        // value even if the user never touches this spinner.
        tax_cat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                selecteditem = position;
                tax_catId = taxModels.get(selecteditem).getTaxCategoryId();
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });

        for (int i = 0; i < categoryModels.size(); i++) {
            Load_cat.add(categoryModels.get(i).getName());
        }
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, Load_cat);
        product_cat.setAdapter(dataAdapter1);

        if (isEdit) {
            if (categoryModel1 != null && categoryModel1 != null) {
                String catValue = categoryModel1.getName();
                int spinnerPosition = dataAdapter1.getCount();

                for (int i = 0; i < spinnerPosition; i++) {
                    if (dataAdapter1.getItem(i).equals(catValue)) {
                        product_cat.setSelection(i);
                        categoryModel1 = categoryModels.get(i);
                        catName = categoryModel1.getName();
                        break;
                    }
                }
            }
        }



        // Maps the chosen position to its category id in the same way; pro_catId is what
        // addProductData stores.
        product_cat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                selecteditem = position;
                pro_catId = categoryModels.get(selecteditem).getProductCategoryId();
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });

        for (int i = 0; i < uomModels.size(); i++) {
            Load_uom.add(uomModels.get(i).getName());
        }
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, Load_uom);
        uom.setAdapter(dataAdapter2);

        // uomName and uomId are set directly here because the UOM spinner is disabled in edit
        // mode.
        if (isEdit) {
            if (uomModel1 != null) {
                String uomValue = uomModel1.getName();
                int spinnerPosition = dataAdapter2.getCount();

                for (int i = 0; i < spinnerPosition; i++) {
                    if (dataAdapter2.getItem(i).equals(uomValue)) {
                        uom.setSelection(i);
                        uomModel1 = uomModels.get(i);
                        uomName = uomModel1.getName();
                        uomId = uomModel1.getUomId();
                        break;
                    }
                }
            }
        }

        // Only changes the values in new mode, because the UOM spinner is disabled while editing.
        uom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                selecteditem = position;
                uomName = uomModels.get(selecteditem).getName();
                uomId = uomModels.get(selecteditem).getUomId();
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });

    }

    /**
     * Copies the loaded product into the form; the prices are shown through BigDecimal.toString.
     * Flags are applied only when true, so a false flag leaves both the checkbox and its field
     * unchanged. The weighted box is not restored. The UOM is looked up by the name stored on the
     * product, while category and tax are looked up by id.
     */
    private void setProductData() {
        if (productModel != null) {
            product_name.setText(productModel.getProductName());
            product_dec.setText(productModel.getDescription());
            product_sku.setText(productModel.getSku());
            product_upc.setText(productModel.getUpc());
            sales_price.setText(productModel.getSalesPrice().toString());
            cost_price.setText(productModel.getCostPrice().toString());
            product_price.setText(productModel.getPoPrice().toString());
            text_hsn.setText(productModel.getHsnCode());

            if (productModel.isPurchased()) {
                purchase.setChecked(true);
                isPurchase = true;
            }
            if (productModel.isSold()) {
                sold.setChecked(true);
                isSold = true;
            }
            if (productModel.isStocked()) {
                stocked.setChecked(true);
                isStocked = true;
            }

            uomModel1 = uomDetails.getUom(productModel.getUom());
            categoryModel1 = category.getCategory(productModel.getProductCategoryId());
            taxModel1 = taxMaster.getTax(productModel.getTaxCategoryID());
        }
    }

    /**
     * Required by View.OnClickListener; submit uses its own anonymous listener, so this does
     * nothing.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * Reads every field trimmed and parses the three prices with CommonUtils.toBigDecimal. It then
     * fills productModel from the form and from the spinner and checkbox fields. Editing updates
     * the row under the intent's id. A new product takes the next id from SequenceManager and is
     * inserted under the selected profile. If it is stocked, it also gets a zero-quantity row in
     * the default warehouse.
     */
    private void addProductData() {

        name = product_name.getText().toString().trim();
        description = product_dec.getText().toString().trim();
        sku = product_sku.getText().toString().trim();
        upc = product_upc.getText().toString().trim();
        sprice = sales_price.getText().toString().trim();
        cprice = cost_price.getText().toString().trim();
        pprice = product_price.getText().toString().trim();
        hsnCode = text_hsn.getText().toString().trim();

        productModel.setProductName(name);
        productModel.setDescription(description);
        productModel.setSku(sku);
        productModel.setUpc(upc);
        productModel.setUom(uomName);
        productModel.setSalesPrice(CommonUtils.toBigDecimal(sprice));
        productModel.setCostPrice(CommonUtils.toBigDecimal(cprice));
        productModel.setPoPrice(CommonUtils.toBigDecimal(pprice));
        productModel.setProductCategoryId(pro_catId);
        productModel.setTaxCategoryID(tax_catId);
        productModel.setPurchased(isPurchase);
        productModel.setSold(isSold);
        productModel.setStocked(isStocked);
        productModel.setHsnCode(hsnCode);
        productModel.setIsActive("true");
        productModel.setUomId(uomId);

        // weighted products use the "W" UPC type, all others "N"
        if(isWeighted == false)
        {
            // Weighted products get UPC type W; all others get N.
            productModel.setUpcType("N");
        }
        else {
            productModel.setUpcType("W");
        }

        productModel.setIsNew(0);

        Log.d("new Product", "" + productModel.toString());
        if (isEdit) {
            productModel.setProductId(product_value);
            products.updateProductData(product_value, productModel);
            Products.resetCache();
        } else {
            // The id has to be assigned before the insert, because the warehouse row and
            // addProductPrice both reuse it.
            productModel.setProductId(SequenceManager.getInstance().getNextProductId());
            productModel.setIsActive(String.valueOf(true));
            products.insert(AppController.getInstance().getSelectedProfileId(), Arrays.asList(productModel));

            if (productModel.isStocked() == true) {
                WareHouseInventoryModel wareHouseInventoryModel = new WareHouseInventoryModel();
                wareHouseInventoryModel.setProductname(name);
                wareHouseInventoryModel.setUom(uomName);
                wareHouseInventoryModel.setCurrentStock(BigDecimal.ZERO);
                wareHouseInventoryModel.setStartingStock(BigDecimal.ZERO);
                WarehouseModel warehouseModel = warehouse.getDefaultWarehouse();
                wareHouseInventoryModel.setWarehouseId(warehouseModel.getWarehouseId());
                wareHouseInventoryModel.setProductId(productModel.getProductId());
                wareHouseInventoryModel.setAvailableQty(BigDecimal.ZERO);
                warehouseStockdb.insert(warehouseModel.getWarehouseId(), Arrays.asList(wareHouseInventoryModel), false);
            }
        }
        // In edit mode this calls finish(), but the rest of the submit handler still runs, because
        // finish only closes the screen later.
        Reset_Text();
    }

    /**
     * Must run after addProductData, since it reads the id and prices from productModel. Editing
     * writes exactly one row with insertorReplace. That row uses the default purchase list and the
     * PO price when purchase is checked, and otherwise the default sales list and the sales price.
     * A new product gets up to two rows with insertNew. For example, with both boxes checked, a PO
     * price of 100 and a sales price of 120, it gets a purchase row at 100 and a sales row at 120.
     * Each row takes a fresh id from getNextLocationId, and the cost price is passed alongside.
     */
    private void addProductPrice() {

        if (isEdit) {
            if (purchase.isChecked()) {
                productPriceMaster.insertorReplace(SequenceManager.getInstance().getNextLocationId(), productModel.getProductId(), priceListMaster.getDefaultPricelist(true), productModel.getPoPrice(), productModel.getPoPrice(), productModel.getPoPrice(), AppController.getInstance().getSelectedProfileId(), productModel.getCostPrice(), 1, uomId);
            } else {
                productPriceMaster.insertorReplace(SequenceManager.getInstance().getNextLocationId(), productModel.getProductId(), priceListMaster.getDefaultPricelist(false), productModel.getSalesPrice(), productModel.getSalesPrice(), productModel.getSalesPrice(), AppController.getInstance().getSelectedProfileId(), productModel.getCostPrice(), 1, uomId);
            }

        } else {
            if (purchase.isChecked()) {
                productPriceMaster.insertNew(SequenceManager.getInstance().getNextLocationId(), productModel.getProductId(), priceListMaster.getDefaultPricelist(true), productModel.getPoPrice(), productModel.getPoPrice(), productModel.getPoPrice(), AppController.getInstance().getSelectedProfileId(), productModel.getCostPrice(), 1, uomId);
            }
            if (sold.isChecked()) {
                productPriceMaster.insertNew(SequenceManager.getInstance().getNextLocationId(), productModel.getProductId(), priceListMaster.getDefaultPricelist(false), productModel.getSalesPrice(), productModel.getSalesPrice(), productModel.getSalesPrice(), AppController.getInstance().getSelectedProfileId(), productModel.getCostPrice(), 1, uomId);
            }
        }
    }

    /**
     * Clears the eight text fields but keeps the spinner and checkbox choices, so in new mode the
     * next product starts with the same selections. In edit mode it also closes the screen.
     */
    public void Reset_Text() {

        product_name.getText().clear();
        product_dec.getText().clear();
        product_sku.getText().clear();
        product_upc.getText().clear();
        sales_price.getText().clear();
        cost_price.getText().clear();
        text_hsn.getText().clear();
        product_price.getText().clear();
        if (isEdit) {
            finish();
        }

    }

    /**
     * Adds the sync menu, whose action is handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sync_all, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Starts a product sync without saving the form, uploading whatever is already stored.
        if (item.getItemId() == R.id.action_sync_all_pending) {
            syncProduct();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Passes isEdit so the submit manager knows whether this was an add or an edit. On success it
     * moves to the UI thread to show the toast, and only then starts the price sync, so prices are
     * never pushed when the product upload fails.
     */
    public void syncProduct() {
        new ProductSubmitManager().startSyncing(this, isEdit, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isEdit) {
                            Toast.makeText(getApplicationContext(), "Product Edited Successfully", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "Product Added Successfully", Toast.LENGTH_SHORT).show();
                        }
                        syncProductPrice();
                    }
                });
            }

            @Override
            public void onError(Exception ex) {
                // Runs on whatever thread the manager calls back on, shows the popup on the
                // application context, and skips the price sync.
                Log.e("product", "Could not sync product");
                Popup.show(getApplicationContext(), "Could not sync product");
            }
        });
    }

    /**
     * Uploads the price rows written by addProductPrice. The success message is posted to the UI
     * thread and worded by isEdit; a failure is logged and shown in a popup.
     */
    public void syncProductPrice() {

        new ProductPriceSubmit().startSyncing(this, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isEdit) {
                            Popup.show(getApplicationContext(), "Product Price Updated Successfully");
                        } else {
                            Popup.show(getApplicationContext(), "Product Price Added Successfully");
                        }
                    }
                });
            }

            @Override
            public void onError(Exception ex) {

                Log.e("product", "Could Not Sync Product Price");
                Popup.show(getApplicationContext(), "Could Not Sync Product Price");
            }
        });
    }
}

/*
 * Turns scanned barcodes and products the user picks into lines on a document, and loads the
 * product and category lists that the subclass screens display. Scanned text is split into a queue
 * of barcodes. Each barcode is matched through the product search and the UOM conversion barcodes,
 * with any weight or price digits taken off the end. The result either becomes a line at once or
 * goes through a quantity, duplicate or not-found dialog, whose callback resumes the queue.
 * Existing lines are indexed in activeLinesMap by a composite key so that a repeated scan merges
 * into the open line. Mode flags such as is_Purchase, isReturn and isStockView choose the product
 * query and whether maxQty and minPrice impose limits, where null means no limit.
 */
package com.lornevex.apps.shared.generic.activities;

import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.ixvetia.core.ChargeModel;
import com.ixvetia.core.SalesMode;
import com.lornevex.apps.shared.generic.database.Category;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.ExpenseChargedb;
import com.lornevex.apps.shared.generic.database.PriceListMaster;
import com.lornevex.apps.shared.generic.database.ProductPriceMaster;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.database.TerminalDao;
import com.lornevex.apps.shared.generic.database.UomConversion;
import com.lornevex.apps.shared.generic.database.UomDetails;
import com.lornevex.apps.shared.generic.database.Warehouse;
import com.lornevex.apps.shared.generic.database.WarehouseStockdb;
import com.lornevex.apps.shared.generic.models.CategoryModel;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.PriceListModel;
import com.lornevex.apps.shared.generic.models.ProductLine;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.models.ProductPrice;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.models.TerminalDto;
import com.lornevex.apps.shared.generic.models.UomConversionModel;
import com.lornevex.apps.shared.generic.models.UomModel;
import com.lornevex.apps.shared.generic.models.WarehouseModel;
import com.lornevex.apps.shared.generic.scan.BaseScanActivity;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ProductNotFoundDialogCallback;
import com.lornevex.apps.shared.generic.utils.ProductTagsDialog;
import com.lornevex.apps.shared.generic.utils.ProductTagsDialogCallback;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.generic.utils.QtyUpdateDialog;
import com.lornevex.apps.shared.generic.utils.QtyUpdateDialogCallback;
import com.lornevex.apps.shared.generic.utils.SelectionChangeListener;
import com.lornevex.apps.shared.generic.utils.volley.PriceEditDialogCallBack;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.model.SalesLineModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Subclasses build, delete and check out lines and refresh the view. This class implements the
 * dialog callbacks, so each dialog outcome returns here and can continue the barcode queue.
 */
public abstract class AppendableScanActivity extends BaseScanActivity
        implements QtyUpdateDialogCallback, ProductNotFoundDialogCallback, ProductTagsDialogCallback, PriceEditDialogCallBack, SelectionChangeListener {


    private Category categoryDao;
    /**
     * Weight or price digits of the last barcode that matched several products. They are kept
     * while the duplicate dialog is open so that itemSelected can apply them to the product the
     * user picks.
     */
    String finalWeightBarcode;
    /**
     * Category ids passed to every product search, UOM barcode search and full product load. When
     * it is non-empty, getCategoryList reads only these categories, and reads them synchronously.
     */
    private List<Integer> categoryFilter;
    List<CategoryModel> categoryModels;
    private Products products;
    /**
     * Cached product list. It is written on the load task's background thread and read on the UI
     * thread, hence volatile.
     */
    private volatile List<ProductModel> productModels;
    /**
     * Non-null while a product load is running. doInBackground resets it at the end, so
     * getProductList starts at most one load at a time.
     */
    private volatile ProductLoadTask productLoadTask;
    /**
     * Warehouse used for stock lookups. It is reassigned as a side effect of maxQty and of the
     * product load task.
     */
    WarehouseModel activeWarehouse;
    ExpenseChargedb expenseChargedb;
    private volatile List<ChargeModel> expenseChargeModels;
    public boolean is_in_checkbox_mode = false;
    boolean loadStockData;
    public boolean is_Purchase = false;
    public boolean isTill = false;
    public boolean isReturn = false;
    public boolean fromInvoice = false;
    public boolean fromOrder = false;
    /**
     * Set when the price list id changes. It forces the next getProductList(boolean) call to
     * reload instead of returning the cache.
     */
    private volatile boolean priceNeedsUpdate;
    private int pricelistId;
    private int fromWarehouseId;
    private PriceListModel priceListModel;
    /**
     * One-shot reload request. getProductList(boolean) reloads when it is true and clears it as
     * the load starts.
     */
    private volatile boolean StockWiseFilterProduct;
    boolean isStockView;
    boolean isCustomerStock;
    int customerId;
    private boolean isWHTransfer = false;
     String salesMode;
    public boolean isExchange = false;
    public boolean isItemEdit = false;
    public boolean isExpenseCharge = false;
    public boolean is_Edit=false;
    UomDetails uomDetailsDb;
    ProductPriceMaster productPriceMasterDb;
    PriceListMaster priceListMaster;
    public boolean fromStock;

    public static boolean fromWarehouse;

    private UomConversion uomConversionDao;
    private WarehouseStockdb warehouseStockDb;

    /**
     * Open lines keyed by getKeyString. It stays null until the first getMatchingLine call, and
     * reload replaces it.
     */
    public HashMap<String, ProductLine> activeLinesMap = null;

    public boolean isWHTransfer() {
        return isWHTransfer;
    }

    public void setWHTransfer(boolean WHTransfer) {
        isWHTransfer = WHTransfer;
    }

    public String getSalesMode() {
        return salesMode;
    }

    public void setSalesMode(String salesMode) {
        this.salesMode = salesMode;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getPricelistId() {
        return pricelistId;
    }

    public void setPricelistId(int pricelist) {
        // Only a different id marks the cache stale. Setting 5 when the id is already 5 keeps the
        // cached product list.
        if (this.pricelistId != pricelist){
            priceNeedsUpdate = true;
        }
        this.pricelistId = pricelist;
    }

    /**
     * These DAOs are built in field initializers with the activity as context, so they exist
     * before onCreate runs.
     */
    Customer customer = new Customer(this);
    Warehouse warehouseDb = new Warehouse(this);
    TerminalDao terminalDao = new TerminalDao(this);
    WarehouseStockdb warehouseStockdb = new WarehouseStockdb(this);

    public int getFromWarehouseId() {
        return fromWarehouseId;
    }

    public void setFromWarehouseId(int fromWarehouseId) {
        this.fromWarehouseId = fromWarehouseId;
    }

    /**
     * True forces the next getProductList(boolean) to start a reload. That reload clears the flag
     * again.
     */
    public void setLoadProductsFilterStockWise(boolean loadProductsFilterStockWise) {
        StockWiseFilterProduct = loadProductsFilterStockWise;
    }

    public boolean isLoadStockData() {
        return loadStockData;
    }

    public void setLoadStockData(boolean loadStockData) {
        this.loadStockData = loadStockData;
    }

    public boolean isStockView() {
        return isStockView;
    }

    public void setStockView(boolean isStockView,boolean isCustomerStock) {
        this.isStockView = isStockView;
        this.isCustomerStock = isCustomerStock;
    }

    /**
     * One-shot flag read in processSelectedProduct. While it is set, the sales path shows a
     * price-list error instead of the quantity dialog, and then clears the flag.
     */
    public boolean isProductNotInPriceList = false;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // loadStockData is copied into the Products store only here, so it must be set before
        // onCreate to have any effect.
        initProductStore();
    }

    private void initProductStore() {
        products = new Products(this);
        if (loadStockData) {
            products.setLoadStockData(true);
        }
        uomConversionDao = new UomConversion(this);
        warehouseStockDb = new WarehouseStockdb(this);
        categoryDao = new Category(this);
        uomDetailsDb = new UomDetails(this);
        productPriceMasterDb = new ProductPriceMaster(this);
        priceListMaster =new PriceListMaster(this);
        expenseChargedb=new ExpenseChargedb(this);
    }

    /**
     * Searches products by text within the category filter and current price list. When multiple
     * UOMs are enabled, it also looks the text up among UOM conversion barcodes and loads each
     * matching product under the converted UOM name, with the scanned text as its UPC.
     */
    protected List<ProductModel> getMatchingProductList(String text, boolean isScanKeyComplete) {

        List<ProductModel> modelList = products.search(text, isScanKeyComplete, categoryFilter,pricelistId);

        if (SettingsManger.getInstance().getCommonSettings().isEnableMultipleUOM()) {
            List<UomConversionModel> list = uomConversionDao.getUomConversion(text, isScanKeyComplete, categoryFilter);
            for (UomConversionModel model :
                    list) {
                ProductModel model1 = products.getProduct(model.getProductId(), pricelistId);
                if (model1 != null) {
                    // A converted product is appended once, and only if some existing result
                    // differs from it in product id, UOM id and attribute set id together. The
                    // break stops a second copy being added for the same conversion.
                    if(modelList!=null &&  modelList.size()>0)
                    {
                        for (ProductModel productModel : modelList) {
                            if (productModel.getProductId() != model1.getProductId() && productModel.getUomId() != model1.getUomId() && productModel.getAttributeSetId() != model1.getAttributeSetId()) {
                                model1.setUom(model.getToUoMName());
                                model1.setUpc(text);
                                modelList.add(model1);
                                break;
                            }
                        }
                    }
                    else
                    {
                        model1.setUom(model.getToUoMName());
                        model1.setUpc(text);
                        modelList.add(model1);
                    }
                }
            }
        }
        return modelList;
    }

    /**
     * reload the line map using the given sales line list
     *
     * @param salesLineList
     */
    protected void reload(List<? extends ProductLine> salesLineList) {
        activeLinesMap = new HashMap<>();

        if (salesLineList != null) {

            for (ProductLine line : salesLineList) {
                String key = getKeyString(line);
                if (!RecordStatus.isCompleted(line.getStatus()) && !RecordStatus.isSynced(line.getStatus())) {
                    activeLinesMap.put(key, line);
                }
            }
        }
    }

    /**
     * Builds the merge key. For expense charges the key is the charge id. Otherwise it joins
     * product id, UOM, ASI, free flag, description and tags JSON. Sales lines also append the
     * exchanged-return flag, the unit price and any positive discount, so the same product at a
     * different price or discount becomes a separate line.
     */
    private String getKeyString(ProductLine line) {
        String key = "";
        // A line counts as a charge either in expense-charge mode or when the sales line itself
        // carries a charge id above zero.
        if (isExpenseCharge || (line instanceof SalesLineModel && ((SalesLineModel) line).getExpenseChargeId() > 0)) {
            if (line instanceof SalesLineModel) {
                key = String.valueOf(((SalesLineModel) line).getExpenseChargeId());
            }
        } else {
            key = String.valueOf(line.getProductId()) + line.getUom() + line.getAsiId() + line.getFreeItem() + line.getDescription()+line.getTagsJson();
        }
        if (line instanceof SalesLineModel) {
            SalesLineModel salesLineModel = (SalesLineModel) line;
            key += salesLineModel.isExchangedReturnItem();
            if (line.isFreeItem()) {
                // Building the key changes the line: a free item's unit price is set to zero
                // before the price is appended.
                salesLineModel.setUnitPrice(BigDecimal.ZERO);
            }
            key += salesLineModel.getUnitPrice().toPlainString();
            // Only a discount above zero enters the key. A null or zero discount is left out, so
            // such lines share a key.
            if (salesLineModel.getDiscountPercentage() != null && !(salesLineModel.getDiscountPercentage().signum() <= 0)) {
                key += salesLineModel.getDiscountPercentage().toPlainString();
            }
        }
        Log.e("key", key);
        return key;
    }


    /**
     * Builds the map from the given list only on the first call. Later calls ignore salesLineList,
     * so callers must call reload when their line list changes. Returns null when no line matches,
     * or when the matched line has since become completed or synced.
     */
    protected ProductLine getMatchingLine(ProductLine tmpSalesLine, List<? extends ProductLine> salesLineList) {
        if (activeLinesMap == null) {
            reload(salesLineList);
        }
        String key = getKeyString(tmpSalesLine);

        ProductLine productLine = activeLinesMap.get(key);
        if (productLine != null && (RecordStatus.isCompleted(productLine.getStatus())
                || RecordStatus.isSynced(productLine.getStatus()))) {
            productLine = null;
        }

        return productLine;
    }


    List<String> barCodeList = new ArrayList<>();

    /**
     * New scan text replaces the queue: it is split on LF or CRLF and beginIndex restarts at 0. A
     * call with null text, which the dialog callbacks make, resumes at beginIndex. Example: "A\nB"
     * handles A and sets beginIndex to 1; dismissing A's dialog calls back here and handles B.
     */
    @Override
    public void processBarcode(String sourceType, String scannedText) {
        if (scannedText != null) {
            beginIndex = 0;
            elements = scannedText.split("\\r?\\n");
            barCodeList = Arrays.asList(elements);

        }
        // Each call handles at most one barcode. The queue then advances only through a later
        // call.
        if (beginIndex < barCodeList.size())
            processSelectedBarCode(beginIndex, barCodeList.size(), barCodeList);

    }

    String[] elements = new String[]{};
    /**
     * Position of the next unhandled barcode in barCodeList. It is shared with the dialog
     * callbacks that resume the queue.
     */
    int beginIndex;

    // Processes the next pending barcode of the scanned list; beginIndex advances past it.
    private void processSelectedBarCode(final int beginIndex, int length, List<String> arr) {


        List<ProductModel> modelList = null;
        // The parameter shadows the field, and the guard reads the field. Each branch below sets
        // the field to i + 1 and breaks, so one barcode is handled per call.
        for (int i = beginIndex; i <= length; i++) {

            if (this.beginIndex >= arr.size()) {
                continue;
            }

            String upc = arr.get(i);
            ProductPrice productPrice = new ProductPrice();
            modelList = getMatchingProductList(upc, false);
            // When the subclass asks for validation, the product's price is read from the current
            // price list. A null price leads to the "Not In PriceList" alert. Without validation,
            // productPrice stays a new non-null object and that check always passes.
            if (isValidateProductInPriceList() && modelList != null && modelList.size() > 0) {
                uomDetailsDb.getUom(modelList.get(0).getUom());
                productPrice = productPriceMasterDb.getProductPrice(pricelistId, modelList.get(0).getProductId());
            }
            String weightBarCode = null;
            // When the full code matches nothing, trailing characters are dropped one at a time
            // and each prefix is searched as a complete key; the first match wins and the rest is
            // the weight code. Example: "2001230012505" with product code "200123" matches at
            // count 6, giving "0012505".
            if (SettingsManger.getInstance().getCommonSettings().isWeightedBarCode() && modelList.isEmpty()) {
                this.beginIndex = i + 1;
                for (int count = upc.length() - 1; count > 0; count--) {
                    modelList = getMatchingProductList(upc.substring(0, count), (count == upc.length() ? false : true));
                    if (!modelList.isEmpty() && count != upc.length()) {
                        weightBarCode = upc.substring(count, upc.length());
                        break;
                    }
                }
                // With the check-digit setting off, the last character is removed: "0012505"
                // becomes "001250".
                if (!SettingsManger.getInstance().getCommonSettings().isEnableBarcodeCheckDigit() && weightBarCode != null) {
                    weightBarCode = weightBarCode.substring(0, weightBarCode.length() - 1);
                }
            }
            // There are three outcomes: matched with a price, matched without a price, and not
            // matched. beginIndex moves past this barcode before any dialog opens, so the callback
            // resumes at the next one.
            if (modelList != null && modelList.size() > 0 && productPrice != null) {
                this.beginIndex = i + 1;
                List<UomConversionModel> uoms = uomConversionDao.getUoms(modelList.get(0).getProductId());
                // One product with exactly one UOM, or one product with several UOMs, goes
                // straight to processScannedProduct. Several products open the duplicate dialog,
                // which answers through itemSelected.
                if (modelList.size() == 1 && uoms != null && uoms.size() == 1) {
                    if (weightBarCode == null || weightBarCode.isEmpty()) {
                        processScannedProduct(modelList.get(0));
                    } else {
                        processScannedProduct(modelList.get(0), weightBarCode);
                    }
                } else if (modelList.size() > 1) {
                    finalWeightBarcode = weightBarCode;
                    QtyUpdateDialog.showDuplicateProductDialog(AppendableScanActivity.this, modelList, this);
                } else if (uoms != null && uoms.size() > 1) {
                    if (weightBarCode == null || weightBarCode.isEmpty()) {
                        processScannedProduct(modelList.get(0));
                    } else {
                        processScannedProduct(modelList.get(0), weightBarCode);
                    }
                } else {
                    processScannedProduct(modelList.get(0));
                }
                break;
            } else if (modelList != null && modelList.size() > 0 && productPrice == null) {
                this.beginIndex = i + 1;
                AlertDialog.Builder builder = new AlertDialog.Builder(AppendableScanActivity.this);
                // The alert cannot be cancelled, so the queue resumes only through its button.
                builder.setCancelable(false);
                builder.setTitle("Product Not Found");
                builder.setMessage("Product ( " + modelList.get(0).getProductName() + " ) Not In PriceList");
                builder.setPositiveButton("Dismiss!", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        processBarcode(null, null);
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
                break;
            } else {
                // The not-found dialog answers through onNotFoundDialogCallBack, which resumes the
                // queue.
                QtyUpdateDialog.showProductNotFoundDialog(AppendableScanActivity.this, upc);
                this.beginIndex = i + 1;
                break;
            }


        }

    }

    @Override
    public void itemSelected(Object rowItem, int fromWarehouseActivity) {
        ProductModel productModel = (ProductModel) rowItem;
        if (productModel != null) {
            if (finalWeightBarcode != null) {
                processScannedProduct(productModel, finalWeightBarcode);
            } else {
                processScannedProduct(productModel);
            }
        } else {
            processBarcode(null, null);
        }
    }

    @Override
    public void onNotFoundDialogCallBack(String upc) {
        if (upc != null) {
            showBarcodeEditDialog(upc);
        }
        processBarcode(null, null);
    }

    /**
     * This method should be used to process the product selected by the user.
     *
     * @param productModel    The selected product.
     * @param isExpenseCharge
     */
    public void processSelectedProduct(ProductModel productModel, boolean isExpenseCharge) {
        ProductLine line = createProductLine(productModel, BigDecimal.ZERO, false);
        this.isExpenseCharge = isExpenseCharge;
        processSelectedProduct(line);

    }

    public void processSelectedProduct(ProductLine tmpProductLine) {

        // maxQty reads this field's stocked flag, so it is refreshed before the limits are
        // computed.
        productModel = products.selectProduct(tmpProductLine.getProductId());
        if (isExpenseCharge) {
            isProductNotInPriceList = false;
        }
        BigDecimal maxQuantity = maxQty(tmpProductLine);
        BigDecimal minPrice = minPrice(tmpProductLine);
        List<Integer> asis = warehouseStockDb.getAllAsi(tmpProductLine.getProductId());
        // Products with an attribute set go to the tags editor. A line that already has tags gets
        // an out-of-stock error. Only other lines go on to quantity handling.
        if (tmpProductLine.getAttributeSetId() > 0 && Preference.isShowTag()) {
            showTagEditorFragment(tmpProductLine);
        } else if (tmpProductLine.getTags() != null  && Preference.isShowTag()) {
            {
                ErrorMsg.showError(this, "Out of Stock", tmpProductLine.getProductName() + " is not in stock", "sales"
                );
            }
        } else {
            // When tags are shown and the warehouse stock has exactly one ASI, that ASI is
            // assigned. Otherwise the line uses ASI 0.
            if (asis != null && asis.size() == 1 && Preference.isShowTag()) {
                tmpProductLine.setAsiId(asis.get(0));
            } else {
                tmpProductLine.setAsiId(0);
            }
            if (tmpProductLine.getQty().signum() != 0) {
                // In exchange mode the line is assumed to be a SalesLineModel. For a same-item
                // exchange it is added twice: first as sold, then flagged as exchanged return with
                // the return quantity. Because the key includes that flag, the two become separate
                // lines.
                if (isExchange) {
                    SalesLineModel salesLineModel = (SalesLineModel) tmpProductLine;
                    if (salesLineModel.isUseSameItemAsExchange()) {
                        addOrUpdateProductLineQty(tmpProductLine, true);
                        salesLineModel.setExchangedReturnItem(true);
                        tmpProductLine.setQty(salesLineModel.getExchangedReturnQty());
                        addOrUpdateProductLineQty(tmpProductLine, true);
                        return;
                    }
                } 
                addOrUpdateProductLineQty(tmpProductLine, true);
            } else {
                if (is_Purchase) {
                    if (tmpProductLine.getAttributeSetId() > 0 && Preference.isShowTag()) {
                        showTagEditorFragment(tmpProductLine);
                    } else {
                        // In purchases, an expense charge always opens the dialog in non-exchange
                        // mode.
                        if (isExpenseCharge) {
                            QtyUpdateDialog.showQtyDialog(this, tmpProductLine, true, maxQuantity, minPrice, is_Purchase, false);
                        } else {
                            QtyUpdateDialog.showQtyDialog(this, tmpProductLine, true, maxQuantity, minPrice, is_Purchase, isExchange);
                        }
                    }
                } else {
                    if (tmpProductLine.getAttributeSetId() > 0 && Preference.isShowTag()) {
                        showTagEditorFragment(tmpProductLine);
                    } else {
                        // Sales path. The not-in-price-list flag shows its error once and clears
                        // itself. Otherwise the expense-charge flag is cleared before the quantity
                        // dialog opens.
                        if (isProductNotInPriceList){
                            isProductNotInPriceList = false;
                            ErrorMsg.showError(AppendableScanActivity.this,"Error","Product Not In PriceList","");
                        }else {
                            isExpenseCharge = false;
                            QtyUpdateDialog.showQtyDialog(this, tmpProductLine, true, maxQuantity, minPrice, is_Purchase, isExchange);
                        }
                    }
                }
            }
        }
    }


    /**
     * Handles a plain barcode match. A discontinued product gets an alert whose button resumes the
     * queue. Otherwise the line is added with quantity 1 when quantity confirmation is off and the
     * price is positive; a zero-price product always goes through the barcode quantity dialog.
     */
    public void processScannedProduct(ProductModel productModel) {
        final ProductLine line = createProductLine(productModel, BigDecimal.ZERO, false);
        this.productModel = products.selectProduct(line.getProductId());
        uomConversionDao.getUoms(this.productModel.getProductId());
        BigDecimal maxQuantity = maxQty(line);
        BigDecimal minPrice = minPrice(line);
        if (line.isDiscontinued()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(AppendableScanActivity.this);
            builder.setCancelable(false);
            builder.setMessage("Product ( " + line.getProductName() + " ) Is Discontinued");
            builder.setPositiveButton("Dismiss!", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    processBarcode(null, null);
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
            return;
        }
        // productModel here is the parameter, not the field set just above.
        if (!SettingsManger.getInstance().getCommonSettings().isBarcodeQtyConfirmation() && productModel.getSalesPrice().signum() > 0) {
            line.setQty(BigDecimal.ONE);
            addOrUpdateProductLineQty(line, true);
        } else {
            QtyUpdateDialog.showbarcodeQtyDialog(this, line, true, maxQuantity, minPrice, is_Purchase, isExchange);
        }
    }

    @Override
    public void onQtyUpdate(ProductLine tmpProductLine) {

        addOrUpdateProductLineQty(tmpProductLine, true);
    }

    @Override
    public void onPriceEditDialogCancel() {

    }

    @Override
    public void onPriceEditDialogOk(ProductLine line, int position) {
        addOrUpdateProductLineQty(line, true);
    }

    // Handles a weighted or priced barcode; the embedded value follows the product code.
    public void processScannedProduct(ProductModel productModel, String weightBarCode) {

        ProductLine tmpLine = createProductLine(productModel, BigDecimal.ZERO, false);
        this.productModel = products.selectProduct(tmpLine.getProductId());
        // The digits after the product code become the number that is scaled below.
        BigDecimal qty = CommonUtils.toBigDecimal(weightBarCode);
        int precision;

        // Type "P" holds a price scaled by the currency precision. Example: "001250" with
        // precision 2 becomes 12.50 and is set as the unit price of sales lines.
        if ("P".equalsIgnoreCase(productModel.getUpcType())) {
            qty = qty.scaleByPowerOfTen(0 - CommonUtils.toInt(SettingsManger.getInstance().getCommonSettings().getCurrencyPrecision()));
            if (tmpLine instanceof SalesLineModel) {
                ((SalesLineModel) tmpLine).setUnitPrice(qty);
            }
        } else if ("W".equalsIgnoreCase(productModel.getUpcType())) {
            // Type "W" holds a weight scaled by the UOM standard precision, taken from UOM details
            // or else from the conversion. Example: "001250" with precision 3 becomes 1.250 as the
            // quantity. Precision 0 or less leaves the value unscaled.
            UomConversionModel uomConversion = uomConversionDao.getUomConversion(productModel.getProductId(), productModel.getUom());
            UomModel uom = uomDetailsDb.getUom(uomConversion.getToUoMName());
            if (uom != null) {
                precision = uom.getStdPrecision();
            } else {
                precision = uomConversion.getStdPrecision();

            }
            if (precision > 0) {
                qty = qty.scaleByPowerOfTen(0 - precision);
            }
            tmpLine.setQty(qty);
        }
        List<UomConversionModel> uoms = uomConversionDao.getUoms(tmpLine.getProductId());


        if (tmpLine.isDiscontinued()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(AppendableScanActivity.this);
            builder.setCancelable(false);
            builder.setMessage("Product ( " + tmpLine.getProductName() + " ) Is Discontinued");
            builder.setPositiveButton("Dismiss!", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    processBarcode(null, null);
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
            return;
        }

        // Products with several UOMs open the quantity dialog with the stock and price limits. A
        // single-UOM product is added with the decoded values.
        if (uoms != null && uoms.size() > 1) {

            QtyUpdateDialog.showQtyDialog(this, tmpLine, true, maxQty(tmpLine), minPrice(tmpLine), is_Purchase, isExchange);
        } else {
            addOrUpdateProductLineQty(tmpLine, true);
        }
    }


    /**
     * Returns the cache unless it is missing, clearCache is set, the price list changed or a
     * stock-wise reload was requested. In those cases it starts a background load, when none is
     * running, and returns null; the list arrives later through onProductListChanged. The flags
     * are cleared when the load starts, not when it ends.
     */
    public List<ProductModel> getProductList(boolean clearcache) {

        if (productModels != null && !clearcache && !priceNeedsUpdate && !StockWiseFilterProduct) {
            Log.w("loadProduct ", ";loadProductModels");
            return productModels;
        }


        try {
            if (productLoadTask == null) {
                priceNeedsUpdate = false;
                StockWiseFilterProduct = false;
                productLoadTask = new ProductLoadTask();
                productLoadTask.execute();
                Log.w("loadProduct ", ";loading Products ");
            } else {
                Log.w("loadProduct", ";loadProduct Task Already Inprogress");
            }
        } catch (IllegalStateException e) {
            Log.w("loadProduct", "Exception while loading products", e);
        } catch (Exception e) {
            ErrorMsg.showError(this, "Error While Loading Products", e, "loadProduct");
        }
        return null;
    }


    public List<Integer> getCategoryFilter() {
        return categoryFilter;
    }

    public void setCategoryFilter(List<Integer> categoryFilter) {
        this.categoryFilter = categoryFilter;
    }

    /**
     * In stock view, this reloads synchronously on the calling thread with the given price list
     * and activeWarehouse, which must already be set. Otherwise it returns the cached list, which
     * may be null.
     */
    public List<ProductModel> getProductList(int priceListId) {
        if (isStockView) {
            priceListModel = priceListMaster.getPriceList(priceListId);
            productModels = products.selectAll(false, false, false, categoryFilter, priceListModel, activeWarehouse.getWarehouseId());
        }

        return productModels;

    }

    /**
     * Wraps each charge as a ProductModel carrying only its name and charge id. Charges are read
     * from the database only in expense-charge mode; otherwise the last loaded charges are reused.
     */
    public List<ProductModel> getExpenseChargeList() {
        List<ProductModel> productModels = new ArrayList<>();
        if (isExpenseCharge) {
            expenseChargeModels = expenseChargedb.selectAll();
        }
        for (ChargeModel model : expenseChargeModels) {
            ProductModel productModel = new ProductModel();
            productModel.setProductName(model.getName());
            productModel.setExpenseChargeId(model.getChargeId());
            productModels.add(productModel);
            }
        return productModels;
    }
    protected abstract void refreshView();

    /**
     * With a filter, the categories are read synchronously. Otherwise a background load starts and
     * the current list is returned, which is null before the first load completes; the new list
     * arrives through onCategoryListChanged.
     */
    public List<CategoryModel> getCategoryList() {
        if (categoryFilter != null && !categoryFilter.isEmpty()) {
            return categoryDao.getAllCategories(categoryFilter);
        } else if (categoryListLoaded) {
            // Asked from onCategoryListChanged: the list just loaded is returned and no new load
            // starts, so the notification does not set off another load.
            return categoryModels;
        } else {
            new categoryload().execute();
            return categoryModels;
        }
    }

    public abstract void onItemListChanged();

    public abstract void onProductListChanged(List<ProductModel> productModels);

    public abstract void onCategoryListChanged();

    /**
     * Any tags dialog still showing is dismissed first, so only one is open at a time.
     */
    public void showTagEditorFragment(ProductLine tmpProductLine) {

        FragmentManager fm = getFragmentManager();

        if (productTagsDialog != null && productTagsDialog.getDialog() != null && productTagsDialog.getDialog().isShowing()) {
            productTagsDialog.dismiss();
        }
        productTagsDialog = ProductTagsDialog.newInstance(tmpProductLine, is_Purchase);
        productTagsDialog.show(fm, "productTagsDialog");
    }

    private ProductTagsDialog productTagsDialog = null;


    @Override
    public void onTagsEditOk(ProductLine tmpSalesLine) {
        productModel = products.selectProduct(tmpSalesLine.getProductId());
        BigDecimal maxQuantity = maxQty(tmpSalesLine);
        BigDecimal minPrice = minPrice(tmpSalesLine);
        if (tmpSalesLine != null) {

            if (tmpSalesLine.getQty().signum() > 0) {
                addOrUpdateProductLineQty(tmpSalesLine, true);
            } else {
                QtyUpdateDialog.showQtyDialog(this, tmpSalesLine, true, maxQuantity, minPrice, is_Purchase, isExchange);
            }
        }
    }

    @Override
    public void onTagsEditCancel() {

    }

    /**
     * Last product looked up for a line. maxQty reads its stocked flag.
     */
    ProductModel productModel;

    public abstract ProductLine createProductLine(ProductModel productModel, BigDecimal qty, boolean isScanned);

    public abstract ProductLine createProductLine(ProductLine salesLine, BigDecimal qty, boolean b);

    public abstract ProductLine createProductLine(ProductModel productModel, BigDecimal qty, boolean isScanned, boolean isExchange);

    public abstract void deleteProductLine(ProductLine tmpProductLine);

    public abstract void checkOut();

    /**
     * Picks the warehouse: the return warehouse for non-purchase returns, otherwise the default,
     * with the default as fallback. In sales-order-only mode it uses the terminal's order
     * warehouse when set. It then reads current stock for the line's product, UOM and ASI and sets
     * activeWarehouse as a side effect.
     */
    public BigDecimal maxQty(ProductLine tmpProductLine) {


        BigDecimal qty = null;
        if (isReturn && !is_Purchase) {
            activeWarehouse = warehouseDb.getReturnWarehouse();
        } else {

            activeWarehouse = warehouseDb.getDefaultWarehouse();
        }
        if (activeWarehouse == null) {
            activeWarehouse = warehouseDb.getDefaultWarehouse();
        }
        if (getSalesMode() != null && getSalesMode().equals(String.valueOf(SalesMode.SALES_ORDER_ONLY))) {
            TerminalDto terminalModel = terminalDao.getCurrentTerminal();
            if (terminalModel != null) {
                if (terminalModel.getOrderWarehouseId() != 0) {
                    activeWarehouse = warehouseDb.getWarehouse(terminalModel.getOrderWarehouseId());
                } else {
                    activeWarehouse = warehouseDb.getDefaultWarehouse();
                }
            }
            qty = warehouseStockdb.getCurrentStock(activeWarehouse.getWarehouseId(), tmpProductLine.getProductId(), tmpProductLine.getUom(), tmpProductLine.getAsiId());
        } else {
            qty = warehouseStockdb.getCurrentStock(activeWarehouse.getWarehouseId(), tmpProductLine.getProductId(), tmpProductLine.getUom(), tmpProductLine.getAsiId());
        }

        // No stock limit applies when negative inventory is allowed
        boolean allowNegInv = is_Purchase || isReturn || isStockView || productModel == null || !productModel.isStocked()
                ||
                (getFromWarehouseId() == 0
                        ? (!activeWarehouse.isDisallowNegativeInventory()
                        && !SettingsManger.getInstance().getSalesSettings().isEnableSaleOnlyForStockItems())
                        || !String.valueOf(SalesMode.SALES_COMPLETE).equals(getSalesMode())
                        : (getFromWarehouseId() <= 0
                        || getFromWarehouseId() != activeWarehouse.getWarehouseId() || !activeWarehouse.isDisallowNegativeInventory()));

        // Without a source warehouse (id 0), the limit is lifted when the warehouse allows
        // negative stock and selling only stock items is off, or when the mode is not
        // SALES_COMPLETE. With a source id, it is lifted unless that id matches the active
        // warehouse and the warehouse disallows negative stock. Example: a SALES_COMPLETE sale
        // from a restricted warehouse holding 4 returns 4.
        if (allowNegInv) {
            return null;
        } else {
            return qty;
        }


    }

    /**
     * Uses the customer's sales price list, or 0 when the customer is not found, not pricelistId.
     * The first default price row supplies the limit and enforcement flag. The limit applies only
     * to enforced sales, not to purchases, returns or stock view; otherwise null means no floor.
     */
    private BigDecimal minPrice(ProductLine tmpProductLine) {
        BigDecimal limitPrice = null;
        List<ProductPrice> priceList = new ArrayList<>();


        // Built from the application context on each call, separate from the productPriceMasterDb
        // field.
        ProductPriceMaster productPriceMaster = new ProductPriceMaster(getApplicationContext());

        int priceListId = 0;
        CustomerModel customerModel = customer.getCustomer(customerId);
        if (customerModel != null) {
            priceListId = customerModel.getSoPriceListId();
        }
        boolean isPriceEnforced = false;
        priceList = productPriceMaster.selectDefaultPriceList(tmpProductLine.getProductId(), priceListId);

        if (priceList != null && priceList.size() > 0) {
            limitPrice = priceList.get(0).getLimitPrice();
            isPriceEnforced = priceList.get(0).isEnforcePriceLimit();
        } else {
            isPriceEnforced = false;
        }

        boolean allowMinPrice = !is_Purchase && !isReturn && !isStockView && isPriceEnforced;
        if (allowMinPrice) {
            return limitPrice;
        } else {
            return null;
        }

    }

    /**
     * Shows a progress dialog on the UI thread, chooses and runs the product query in the
     * background, then dismisses the dialog and publishes productModels through
     * onProductListChanged.
     */
    class ProductLoadTask extends AsyncTask {

        ProgressDialog progressDialog = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(AppendableScanActivity.this, "Loading. Please Wait..");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Object o) {

            if (progressDialog != null) progressDialog.dismiss();
            onProductListChanged(productModels);
            super.onPostExecute(o);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            if (isStockView) {

                // Stock view uses the saved warehouse when its id is above 0, otherwise the
                // default warehouse.
                if (Preference.getSelectedWareHouseId() > 0) {
                    activeWarehouse = warehouseDb.getWarehouse(Preference.getSelectedWareHouseId());
                } else {
                    activeWarehouse = warehouseDb.getDefaultWarehouse();
                }
                // Customer stock takes the customer's price list only when a customer id is set.
                // Otherwise pricelistId keeps its value. Non-customer stock uses the default price
                // list.
                if (isCustomerStock) {
                    if (customerId > 0) {
                        CustomerModel customerModel = customer.getCustomer(customerId);
                        pricelistId = customerModel.getSoPriceListId();
                    }
                } else {
                    pricelistId = priceListMaster.getDefaultPricelist(false);
                }
            }
            priceListModel = priceListMaster.getPriceList(pricelistId);
            if (getSalesMode() != null && getSalesMode().equals(String.valueOf(SalesMode.SALES_ORDER_ONLY))) {
                TerminalDto terminalModel = terminalDao.getCurrentTerminal();
                if (terminalModel != null) {
                    if (terminalModel.getOrderWarehouseId() != 0) {
                        activeWarehouse = warehouseDb.getWarehouse(terminalModel.getOrderWarehouseId());
                    } else {
                        activeWarehouse = warehouseDb.getDefaultWarehouse();
                    }
                }
            }
            // Checks run in order: stock view, warehouse transfer, purchase (return or not),
            // return, sales-order-only, then plain sales. Only stock view and sales-order-only
            // filter by a warehouse id; the rest pass 0.
            if (isStockView) {
                productModels = products.selectAll(false, false, true, categoryFilter, priceListModel, activeWarehouse.getWarehouseId());
            } else if(isWHTransfer()) {
                productModels = products.selectAll(false, false, true, categoryFilter, priceListModel, 0);
            }else if (is_Purchase) {
                if (isReturn) {
                    productModels = products.selectAll(true, false, true, categoryFilter, priceListModel, 0);
                } else {
                    productModels = products.selectAll(true, false, false, categoryFilter, priceListModel, 0);
                }
            } else if (isReturn) {
                productModels = products.selectAll(false, true, true, categoryFilter, priceListModel, 0);
            } else if (getSalesMode() != null && getSalesMode().equals(String.valueOf(SalesMode.SALES_ORDER_ONLY))) {
                productModels = products.selectAll(false, true, false, categoryFilter, priceListModel, activeWarehouse.getWarehouseId());
                } else {
                    productModels = products.selectAll(false, true, false, categoryFilter, priceListModel, 0);
                }

            // In expense-charge mode, the loaded products are replaced by charge entries marked
            // not stocked and marked as charges.
            if (isExpenseCharge) {
                productModels = new ArrayList<>();
                expenseChargeModels = expenseChargedb.selectAll();

                for (ChargeModel model : expenseChargeModels) {
                    ProductModel itemModel = new ProductModel();
                    itemModel.setProductName(model.getName());
                    itemModel.setExpenseChargeId(model.getChargeId());
                    itemModel.setStocked(false);
                    itemModel.setCharge(true);
                    productModels.add(itemModel);
                }
            }

            // Cleared at the end of the background work, before onPostExecute runs, so a new load
            // may start while the progress dialog is still showing.
            productLoadTask = null;

            return null;
        }
    }

    /**
     * True only while onCategoryListChanged runs, so getCategoryList called from it returns the
     * fresh list instead of starting another load.
     */
    private boolean categoryListLoaded;

    /**
     * Reads all categories off the UI thread into categoryModels, then notifies the subclass.
     */
    class categoryload extends AsyncTask {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Object o) {
           // The flag is raised just around the callback and dropped right after, so later
           // getCategoryList calls load again.
           categoryListLoaded = true;
           onCategoryListChanged();
           categoryListLoaded = false;
            super.onPostExecute(o);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            categoryModels = categoryDao.selectAll();
            return null;
        }
    }

    /**
     * When true, each scanned match is checked against the current price list before it is added.
     */
    public abstract boolean isValidateProductInPriceList();

    public abstract boolean isEditable();
}

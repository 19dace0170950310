/*
 * Handles unit-of-measure conversions for products in four ways: downloading and storing them,
 * matching a scanned code to product lines, and scaling quantities and prices between units.
 * getUoms fetches a JSON array, parses it on a background task, then replaces the stored rows for
 * the given product ids and reports through the OnCompleteCallback that was passed to the
 * constructor. getMatchingProducts first tries a direct SKU/UPC match, then goes through
 * conversion records looked up by the code, and then retries 12-character codes with a leading
 * zero. The static converters multiply by a conversion's multiply or divide rate and round with
 * HALF_UP, to whole units or three decimals for quantities and to the currency precision for
 * prices.
 */
package com.lornevex.apps.shared.generic.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.UomConversion;
import com.lornevex.apps.shared.generic.models.Attribute;
import com.lornevex.apps.shared.generic.models.ProductLine;
import com.lornevex.apps.shared.generic.models.UomConversionModel;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;
import com.lornevex.apps.shared.generic.utils.volley.LornevexJsonArrayRequest;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public class UomConversionManger {
    private final String TAG = "UomConversionManger";
    private final Context context;
    OnCompleteCallback onCompleteCallback;
    ProgressDialog progressDialog;
    UomConversion uomConversion;

    public UomConversionManger(Context context, OnCompleteCallback onCompleteCallback) {
        this.context = context;
        this.onCompleteCallback=onCompleteCallback;
        uomConversion = new UomConversion(context);
    }

    /**
     * Replaces the stored conversions for every id in productIdes with the downloaded set, under
     * the selected profile. showError decides whether a failure is shown to the user before onError
     * runs.
     */
    public void getUoms(String uomUrl, boolean showError, final List<Integer> productIdes) {

        Log.d("Uom url",uomUrl);


        LornevexJsonArrayRequest uomReq = new LornevexJsonArrayRequest(context, uomUrl,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(final JSONArray response) {


                        final String dataResponse = response.toString();
                        Log.d(TAG, dataResponse);



                        // Parsing the whole array and the database writes that follow run off the
                        // main thread, so onComplete and onError may reach the callback on
                        // different threads. onComplete comes from a background thread, so a
                        // caller that touches views must switch back to the UI thread itself.
                        AsyncTask.execute(new Runnable() {

                            int i=0;


                            @Override
                            public void run() {
                                // The profile id is read when the response is handled, not when
                                // the request is made, and every downloaded row is inserted under
                                // it.
                                final int profileId = AppController.getInstance().getSelectedProfileId();

                                final List<UomConversionModel> uomConversionModels = CustomGsonBuilder.getGson().fromJson(dataResponse, new TypeToken<List<UomConversionModel>>() {
                                }.getType());

                                android.util.Log.i("download uomConversion", String.format(
                                        "uomConversionModelse. uomConversionSize %d ", uomConversionModels.size()));
                                // The delete and insert run in a separate task, and onComplete
                                // is called there once the rows are written.
                                AsyncTask.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Rows are deleted for each id in productIdes, whether or
                                        // not that id appears in the response. With an empty list
                                        // nothing is deleted, but the downloaded rows are still
                                        // inserted.
                                        for (Integer productId : productIdes) {
                                            uomConversion.deleteAll(productId);
                                        }
                                        uomConversion.insert(profileId,uomConversionModels);
                                        if (onCompleteCallback != null) {
                                            onCompleteCallback.onComplete();
                                        }
                                    }
                                });

                            }
                        });
                    }


                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {

                        // With showError, onError runs only after the error message has been closed.
                        if (showError) {
                            ErrorMsg.showError(context, "UoM Data download failed", error,
                                    TAG, new ProgressCompleteCallBack() {
                                        @Override
                                        public void onComplete() {
                                            if(onCompleteCallback != null) {
                                                onCompleteCallback.onError(error);
                                            }
                                        }
                                    });
                        } else {
                            if(onCompleteCallback != null) {
                                onCompleteCallback.onError(error);
                            }
                        }

                    }
                });

        AppController.getInstance().submitServerRequest(uomReq, "get uom", true);
    }



    /**
     * Returns an empty list when no product lines are given. Otherwise any direct SKU or UPC hit
     * wins, and conversion records are looked up only when there is no direct hit.
     */
    public List<ProductLine> getMatchingProducts(String skuOrUpc, List<? extends ProductLine> productLines) {
        List<ProductLine> results=new ArrayList<ProductLine>();
        if (productLines==null || productLines.isEmpty()) {
            return results;
        }
        //Find products with matching sku and upc in pos
        List<ProductLine> matchingProductsInTemplate = UomConversionManger.getMatchingProductsInLines(skuOrUpc, productLines);

        results.addAll(matchingProductsInTemplate);

        //For every matching products, there could be matching uom conversion records.
        //And also for every matching uom conversion record. There would be matching product records.
        if (results.isEmpty()) {
            boolean isAllUom = SettingsManger.getInstance().getCommonSettings().isAllUom();
            List<UomConversionModel> uomConversions = uomConversion.getUomConversion(skuOrUpc);
            // Each conversion record found by the code picks lines by its product id. Only lines
            // with no tags and not flagged as free items can match. When the all-UoM setting is
            // on, the line's unit must also equal the conversion's target unit name, otherwise any
            // unit of that product qualifies.
            for (UomConversionModel conversion : uomConversions) {
                if (isAllUom) {
                    results.addAll(UomConversionManger.getMatchingProductsInLines(conversion.getProductId(),
                            conversion.getToUoMName(), null, productLines, false));
                } else {
                    results.addAll(UomConversionManger.getMatchingProductsInLines(conversion.getProductId(),
                            null, null, productLines, false));
                }
            }

            //if there was no matches found, retry with a leading zero for 12 digit codes
            if (results.isEmpty()) {
                // A 12-character code such as "123456789012" is tried again as "0123456789012".
                // That value has 13 characters, so the recursive call cannot prepend another zero,
                // and at most one retry happens.
                if (skuOrUpc.length() == 12) {
                    results = getMatchingProducts("0" + skuOrUpc, productLines);
                }
            }
        }
        return results;
    }


    /**
     * Compares the code to each line's SKU and UPC ignoring case. It returns null, not an empty
     * list, when the code is null or empty, and lines must not be null.
     */
    public static List<ProductLine> getMatchingProductsInLines(String barcode,List<? extends ProductLine> lines) {
        if(barcode != null && !barcode.isEmpty()) {
            List<ProductLine> matchedItems = new ArrayList<ProductLine>();
            for (ProductLine line : lines) {
                boolean isMatchingFound = barcode.equalsIgnoreCase(line.getSku()) ||
                        barcode.equalsIgnoreCase(line.getUpc());
                if (isMatchingFound) {
                    matchedItems.add(line);
                }
            }
            return matchedItems;
        } else{
            return null;
        }
    }

    /**
     * A null uom accepts any unit. For tags, null matches only lines whose tags are also null, and
     * a non-null list needs an order-independent equal set. isFreeItem splits lines strictly into
     * free and non-free, so one call never returns both kinds.
     */
    public static List<ProductLine> getMatchingProductsInLines(int product, String uom,List<Attribute> tags,
                                                               List<? extends ProductLine> lines, boolean isFreeItem) {
        List<ProductLine> matchedItems = new ArrayList<ProductLine>();
        for (ProductLine line : lines) {
            boolean isMatchingFound = line.getProductId() == product
                    && (uom == null || uom.equals(line.getUom()))
                    && (tags == null && line.getTags() == null || tags != null && isTagMatching(tags,line.getTags()))
                    && (!isFreeItem && !line.getFreeItem() || isFreeItem && line.getFreeItem());

            if (isMatchingFound) {
                matchedItems.add(line);
            }
        }
        return matchedItems;
    }

    /**
     * Compares sorted copies so the order of the tags does not matter: [a, b] matches [b, a],
     * while lists of different length fail early. Arrays.sort needs Attribute to be Comparable,
     * and its ordering has to place equal attributes together for the pairwise equals check to
     * work.
     */
    private static boolean isTagMatching(List<Attribute> tags1, List<Attribute> tags2) {
        if (tags1 == null && tags2 == null) return true;
        if (tags1 == null || tags2 == null) return false;
        if (tags1.size() != tags2.size()) return false;
        Attribute[] arr1 = tags1.toArray(new Attribute[tags1.size()]);
        Attribute[] arr2 = tags2.toArray(new Attribute[tags2.size()]);
        Arrays.sort(arr1);
        Arrays.sort(arr2);
        for (int i = 0; i < arr1.length; i++) {
            if (!(arr1[i].equals(arr2[i]))) return false;
        }
        return true;
    }

    /**
     * The same product id and optional unit test as the five-argument overload, but without the
     * tag and free-item conditions.
     */
    public static List<ProductLine> getMatchingProductsInLines(int product, String uom,
                                                               List<? extends ProductLine> lines) {
        List<ProductLine> matchedItems = new ArrayList<ProductLine>();
        for (ProductLine line : lines) {
            boolean isMatchingFound = line.getProductId() == product
                    && (uom == null || uom.equals(line.getUom()));

            if (isMatchingFound) {
                matchedItems.add(line);
            }
        }
        return matchedItems;
    }

    /**
     * With a null conversion the quantity is only rounded. The local scale value does not affect
     * the result.
     */
    public static BigDecimal convertToUomQty(BigDecimal qty, UomConversionModel m)
    {
        if(qty==null)
            return null;
        BigDecimal res=qty;
        int scale=qty.scale();
        if(m!=null)
        {
            res=qty.multiply(m.getMultiplyRate());
            // stripTrailingZeros can leave a negative scale, for example 10.0 becomes 1E+1.
            // setScale(0) turns that back into plain 10, and a non-whole result is rounded to
            // three places, so 1.23456 becomes 1.235.
            res=res.stripTrailingZeros();
        }
        if(CommonUtils.isIntegerValue(res))
            res=res.setScale(0, BigDecimal.ROUND_HALF_UP);
        else
            res=res.setScale(3,BigDecimal.ROUND_HALF_UP);
        return res;
    }

    /**
     * Unlike the quantity converters, a null conversion returns the price exactly as given,
     * without any rounding.
     */
    public static BigDecimal convertToUomPrice(BigDecimal price, UomConversionModel m)
    {
        if(price==null)
            return price;
        BigDecimal result=price;
        if(m!=null) {
            result = price.multiply(m.getDivideRate());
            result = result.stripTrailingZeros();
            // Rounds to the currency precision from the common settings. For example, price 12
            // times divide rate 0.5 gives 6, shown as 6.00 with a precision of 2.
            result = result.setScale(CommonUtils.toInt(SettingsManger.getInstance()
                    .getCommonSettings().getCurrencyPrecision()), BigDecimal.ROUND_HALF_UP);
        }
        return result;
    }

    /**
     * m must not be null, because there is no null check before getDivideRate. The result has the
     * same rounding as convertToUomQty.
     */
    public static BigDecimal convertToBaseQty(BigDecimal qty, UomConversionModel m )
    {
        if(qty==null)
            return null;
        BigDecimal result=qty.multiply(m.getDivideRate());
        result=result.stripTrailingZeros();
        if(CommonUtils.isIntegerValue(result))
            result=result.setScale(0,BigDecimal.ROUND_HALF_UP);
        else
            result=result.setScale(3,BigDecimal.ROUND_HALF_UP);
        return result;
    }

    public static BigDecimal convertQtyOnUomChange(BigDecimal qty, UomConversionModel existingUom,
                                                   UomConversionModel newUom)
    {
        if(qty==null)
            return null;
        // Scales by the old unit's divide rate and then by the new unit's multiply rate, which are
        // the factors used by convertToBaseQty and convertToUomQty. For example, 2 with a divide
        // rate of 12 and a multiply rate of 0.5 gives 12. Both conversions must be non-null.
        BigDecimal result=qty.multiply(existingUom.getDivideRate()).multiply(newUom.getMultiplyRate());
        result=result.stripTrailingZeros();
        if(CommonUtils.isIntegerValue(result))
            result=result.setScale(0,BigDecimal.ROUND_HALF_UP);
        else
            result=result.setScale(3,BigDecimal.ROUND_HALF_UP);
        return result;
    }

    /**
     * Computes the same value as convertToBaseQty, so newUom must not be null.
     */
    public static BigDecimal convertQtyOnUom(BigDecimal qty, UomConversionModel newUom)
    {
        if(qty==null)
            return null;
        BigDecimal result=qty.multiply(newUom.getDivideRate());
        result=result.stripTrailingZeros();
        if(CommonUtils.isIntegerValue(result))
            result=result.setScale(0,BigDecimal.ROUND_HALF_UP);
        else
            result=result.setScale(3,BigDecimal.ROUND_HALF_UP);
        return result;
    }
}

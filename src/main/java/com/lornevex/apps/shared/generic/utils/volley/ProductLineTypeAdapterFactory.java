/*
 * Rewrites the JSON tree of a product line in the beforeWrite hook. Blank lot, serial and expiry
 * values are dropped. Stock-take lines move lotNo to batchNo. When the configured API provider is
 * lornevex, sales lines rename netAmt to lineTotal, and three fields are removed from every line.
 * A non-blank expiry date gets a dateFormat property beside it. The read and pre-serialize hooks
 * do nothing.
 */
package com.lornevex.apps.shared.generic.utils.volley;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lornevex.apps.shared.generic.models.ProductLine;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.pos.model.SalesLineModel;
import com.lornevex.apps.shared.stocktake.model.StockTakeLineModel;

import java.math.BigDecimal;

public class ProductLineTypeAdapterFactory extends CustomizedTypeAdapterFactory<ProductLine>  {

    public ProductLineTypeAdapterFactory() {
        super(ProductLine.class);
    }

    @Override
    protected void beforeWrite(ProductLine value, JsonElement toSerialize) {
        JsonObject jsonObj = toSerialize.getAsJsonObject();

        // An empty string is removed rather than sent, while an explicit JSON null is left in
        // place.
        if(jsonObj.get("lotNo")!=null && jsonObj.get("lotNo").isJsonNull()==false){
            if(jsonObj.get("lotNo").getAsString().isEmpty()){
                jsonObj.remove("lotNo");
            }
        }
        if(jsonObj.get("serialNo")!=null && jsonObj.get("serialNo").isJsonNull()==false){
            if(jsonObj.get("serialNo").getAsString().isEmpty()){
                jsonObj.remove("serialNo");
            }
        }
        if(jsonObj.get("expiryDate")!=null && jsonObj.get("expiryDate").isJsonNull()==false){
            if(jsonObj.get("expiryDate").getAsString().isEmpty()){
                jsonObj.remove("expiryDate");
            }
        }

        //Todo: mapping different field names to lornevex
        if(value instanceof StockTakeLineModel){
            String lotNo=null;

            if(jsonObj.get("lotNo")!=null && jsonObj.get("lotNo").isJsonNull()==false && jsonObj.get("lotNo").getAsString().isEmpty()==false)
            lotNo=jsonObj.get("lotNo").getAsString();

            // lotNo is removed even when it is null or blank, so a stock-take line never keeps it,
            // and batchNo is added only when a non-empty value existed.
            jsonObj.remove("lotNo");

            if(lotNo!=null)
            jsonObj.addProperty("batchNo",lotNo);

        }else  if(value instanceof SalesLineModel){
            // Only the lornevex provider gets netAmt renamed to lineTotal, with the value kept as
            // a BigDecimal.
            if ("lornevex".equalsIgnoreCase(Preference.getApiServiceProvider())) {
                if(jsonObj.get("netAmt")!=null && jsonObj.get("netAmt").isJsonNull()==false){
                    // Reading the value as a BigDecimal carries the amount across without passing
                    // it through a double.
                    BigDecimal amt= jsonObj.get("netAmt").getAsBigDecimal();
                    jsonObj.remove("netAmt");
                    jsonObj.addProperty("lineTotal",amt);
                }
            }
        }
        // This check sits outside the type branches, so it applies to every product line.
        if ("lornevex".equalsIgnoreCase(Preference.getApiServiceProvider())) {
            jsonObj.remove("asiId");
            jsonObj.remove("freeItem");
            jsonObj.remove("attributeSetId");

        }
        // Blank expiry dates were already removed above, so only a real date gets a dateFormat.
        if(jsonObj.get("expiryDate")!=null && jsonObj.get("expiryDate").isJsonNull()==false ){
            if(jsonObj.get("expiryDate").getAsString().isEmpty()==false){
                jsonObj.addProperty("dateFormat", CommonUtils.getDefaultDateFormat());
            }
        }

    }
    /**
     * Left empty, so all the reshaping happens on the JSON tree.
     */
    @Override
    protected void beforeSerialize(ProductLine value) {
    }

    @Override
    protected void afterRead(JsonElement deserialized) {

    }
}

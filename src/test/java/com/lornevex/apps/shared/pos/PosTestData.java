/*
 * Downloads master data over HTTP from a local server built on the files in stubs/server/data and
 * writes it through the app's DAOs into the test database. load calls AppStart.freshInstall,
 * starts the server, runs download, and stops the server in a finally block even when the download
 * throws. download first stores and selects a profile, then login fetches the OAuth access token
 * that every later get sends as a bearer header. The tables are then filled one endpoint at a
 * time, with stock fetched once per downloaded warehouse. An IOException is rethrown as an
 * IllegalStateException, so callers handle a single unchecked failure.
 */
package com.lornevex.apps.shared.pos;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.generic.activities.AppStart;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Category;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.OrgInfoDao;
import com.lornevex.apps.shared.generic.database.PriceListMaster;
import com.lornevex.apps.shared.generic.database.ProductPriceMaster;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.database.SalesRepDto;
import com.lornevex.apps.shared.generic.database.Settingsdb;
import com.lornevex.apps.shared.generic.database.TagAttributeSetDao;
import com.lornevex.apps.shared.generic.database.TaxMaster;
import com.lornevex.apps.shared.generic.database.TerminalDao;
import com.lornevex.apps.shared.generic.database.Tripplans;
import com.lornevex.apps.shared.generic.database.UomConversion;
import com.lornevex.apps.shared.generic.database.UomDetails;
import com.lornevex.apps.shared.generic.database.Warehouse;
import com.lornevex.apps.shared.generic.database.WarehouseStockdb;
import com.lornevex.apps.shared.generic.database.profile;
import com.lornevex.apps.shared.generic.models.AttributeSet;
import com.lornevex.apps.shared.generic.models.CategoryModel;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.OrgInfoModel;
import com.lornevex.apps.shared.generic.models.PriceListModel;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.models.ProductPrice;
import com.lornevex.apps.shared.generic.models.SalesRepModel;
import com.lornevex.apps.shared.generic.models.SettingsModel;
import com.lornevex.apps.shared.generic.models.TaxModel;
import com.lornevex.apps.shared.generic.models.TerminalDto;
import com.lornevex.apps.shared.generic.models.TripplanModel;
import com.lornevex.apps.shared.generic.models.UomConversionModel;
import com.lornevex.apps.shared.generic.models.UomModel;
import com.lornevex.apps.shared.generic.models.WareHouseInventoryModel;
import com.lornevex.apps.shared.generic.models.WarehouseModel;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import server.StandInServer;

/**
 * Fills the local database for the POS tests with master data downloaded from the stand-in
 * back-end (demo client, user1@demo on terminal 1) and written through the app's DAOs, the way a
 * master-data download leaves it: the demo POS profile selected, settings, org, terminal,
 * categories, products, UOMs, attribute sets, price lists with prices, taxes, warehouses and their stock,
 * partners, sales reps and the trip plans, with the open till 501 selected.
 */
public final class PosTestData {
    /**
     * Ids the tests rely on: the trip plan selected at the end of download, and the partners that
     * SalesEntryTest expects after choosing Corner (customer) and Fresh Farms (vendor).
     */
    public static final int TILL = 501;
    public static final int CUSTOMER = 2001;
    public static final int VENDOR = 3001;

    /**
     * The app's configured Gson from CustomGsonBuilder, used for every conversion into the models
     * here instead of a plain Gson.
     */
    private static final Gson GSON = CustomGsonBuilder.getGson();

    /**
     * Server root URL; the token path and the API paths are appended to it.
     */
    private final String base;
    /**
     * Null until login sets it; a get run before login would send the header Bearer null.
     */
    private String token;

    private PosTestData(String base) {
        this.base = base;
    }

    /**
     * Runs before any screen is built: freshInstall resets the install and the download fills it
     * again. The null check in finally covers a server start that threw.
     */
    public static void load(Context context) throws ReflectiveOperationException {
        AppStart.freshInstall();
        StandInServer server = null;
        try {
            // The download gets the address actually bound from getBaseUrl, so it does not depend
            // on the port number.
            server = StandInServer.start(0, new File("stubs/server/data"));
            new PosTestData(server.getBaseUrl()).download(context);
        } catch (IOException e) {
            // Any network or HTTP status failure surfaces as an unchecked IllegalStateException,
            // so callers only declare the reflective exception.
            throw new IllegalStateException(e);
        } finally {
            if (server != null)
                server.stop();
        }
    }

    private void download(Context context) throws IOException {
        // The API provider preference is set before the profile, the login and any table is
        // written.
        Preference.setApiServiceProvider(Preference.VELDABEX_API);
        profile profiles = new profile(context);
        // insert returns the new row id as a long; it is cast to int because the category and
        // product inserts below take the profile id as an int.
        int profileId = (int) profiles.insert("Demo (Pos)", base, "user1@demo", "user1@demo", "12345", "demo1", "demo12", "1", "true", "");
        AppController.getInstance().setSelectedProfile(profiles.getProfile(profileId));
        // Must precede the first get, which sends the token that login stores.
        login();

        new Settingsdb(context).insert(GSON.fromJson(get("/appSettings/getAppSettings"), SettingsModel.class));
        // resetSettings follows the settings insert, the same order SalesEntryTest uses after
        // changing common settings.
        SettingsManger.getInstance().resetSettings();
        new OrgInfoDao(context).insert(GSON.fromJson(get("/orginfo/"), OrgInfoModel.class), true);
        new TerminalDao(context).insert(GSON.fromJson(get("/terminal/getCurrent"), TerminalDto.class), false);
        new Category(context).insert(profileId, this.<CategoryModel>list("/product/getPcategory", new TypeToken<List<CategoryModel>>() { }.getType()), null);
        // One page of up to 1000 active products (limit 1000, offset 0) is taken as the whole
        // catalogue.
        new Products(context).insert(profileId, this.<ProductModel>list("/product/getAllActiveProduct?limit=1000&offset=0", new TypeToken<List<ProductModel>>() { }.getType()));
        new UomDetails(context).insert(this.<UomModel>list("/product/getUomTable", new TypeToken<List<UomModel>>() { }.getType()));
        new UomConversion(context).insert(this.<UomConversionModel>list("/product/getUom/product", new TypeToken<List<UomConversionModel>>() { }.getType()));
        new PriceListMaster(context).insert(this.<PriceListModel>list("/product/getPriceList", new TypeToken<List<PriceListModel>>() { }.getType()));
        new ProductPriceMaster(context).insert(this.<ProductPrice>list("/product/getProductPrice", new TypeToken<List<ProductPrice>>() { }.getType()));
        new TagAttributeSetDao(context).insert(this.<AttributeSet>list("/product/getAttributeSet/[1]?fillAttributeValueArray=true",
                new TypeToken<List<AttributeSet>>() { }.getType()));
        new TaxMaster(context).insert(this.<TaxModel>list("/product/getTax", new TypeToken<List<TaxModel>>() { }.getType()));
        new Customer(context).insert(this.<CustomerModel>list("/getB/usr", new TypeToken<List<CustomerModel>>() { }.getType()));
        new SalesRepDto(context).insert(this.<SalesRepModel>list("/getB/getSalesRep", new TypeToken<List<SalesRepModel>>() { }.getType()));
        // Kept in a local list because the stock loop below needs each warehouse id.
        List<WarehouseModel> warehouses = list("/warehouse/warehouselist", new TypeToken<List<WarehouseModel>>() { }.getType());
        new Warehouse(context).insert(warehouses);
        for (WarehouseModel warehouse : warehouses) {
            // One request and one stock insert per warehouse, with the warehouse id both in the
            // query and in the insert; an empty warehouse list fetches no stock.
            new WarehouseStockdb(context).insert(warehouse.getWarehouseId(), this.<WareHouseInventoryModel>list(
                    "/warehouse/getWareHouseInventory?warehouseId=" + warehouse.getWarehouseId(),
                    new TypeToken<List<WareHouseInventoryModel>>() { }.getType()), false);
        }
        // Only the trip plans of sales rep 1001 are requested; each is inserted or replaced
        // together with its lines.
        new Tripplans(context).insertOrReplaceTripplanAndLines(this.<TripplanModel>list("/route/getRouteTrips?salesRepId=1001",
                new TypeToken<List<TripplanModel>>() { }.getType()));
        // Selects the trip plan with id TILL without checking that the download returned it.
        Preference.setSelectedTripplan(TILL);
    }

    /**
     * OAuth password grant: the client credentials go in a Basic Authorization header, and user,
     * password and terminal 1 go in a form body. The access_token field of the JSON reply becomes
     * token.
     */
    private void login() throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/veldabex/oauth/token").openConnection();
        c.setRequestMethod("POST");
        // setDoOutput lets the connection send a body; the form must be fully written before read
        // asks for the response code.
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("demo1:demo12".getBytes(StandardCharsets.UTF_8)));
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write("grant_type=password&username=user1@demo&password=user1@demo&terminal=1".getBytes(StandardCharsets.UTF_8));
        }
        // A reply without access_token makes get return null, and getAsString on it throws a
        // NullPointerException.
        token = JsonParser.parseString(read(c)).getAsJsonObject().get("access_token").getAsString();
    }

    private JsonElement get(String path) throws IOException {
        // API paths sit under their own prefix, separate from the token path. No request method is
        // set, so this is a GET, and every call carries the bearer token.
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/veldabex/api" + path).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + token);
        return JsonParser.parseString(read(c));
    }

    /**
     * The caller's TypeToken supplies the element type, which the erased T cannot give Gson; the
     * parsed JsonElement is converted, not the raw text.
     */
    private <T> List<T> list(String path, Type type) throws IOException {
        return GSON.fromJson(get(path), type);
    }

    /**
     * Any status other than 200, including other 2xx codes, throws with the URL and the code.
     * getResponseCode sends the request if it has not gone yet, so login's body must already be
     * written.
     */
    private static String read(HttpURLConnection c) throws IOException {
        if (c.getResponseCode() != 200)
            throw new IOException(c.getURL() + " answered " + c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            // The whole body is read into memory and decoded as UTF-8, whatever charset the
            // response declares.
            in.transferTo(b);
            return b.toString(StandardCharsets.UTF_8);
        }
    }
}

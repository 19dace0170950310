/*
 * Stand-in for the app's back-end (for tests and local runs): master data endpoints of the
 * stand-in server - organisation, terminals, app settings, products, prices, UOMs, taxes,
 * categories, images, attribute sets, business partners, sales reps, countries, bank accounts,
 * warehouses and stock, charges - and the posts that create or change them.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static server.Store.*;

class Masters {
    private final StandInServer s;
    private final Store st;

    Masters(StandInServer s) { this.s = s; this.st = s.store; }

    void register() {
        s.on("/orginfo", r -> copy(st.one("org"), "updated"));
        s.on("/terminal/getCurrent", r -> terminalOut(r.terminal));
        s.on("/terminal/getAll", this::terminals);
        s.on("/terminal/getSettings", r -> terminalOut(terminal(r.qi("terminalId"))));
        s.on("/terminal/getAllTerminalUsers", this::terminalUsers);
        s.on("/terminal/updateSettings", this::updateTerminal);
        s.on("/appSettings/getAppSettings", this::settings);
        s.on("", this::saveSettings);
        s.on("/product/getAllActiveProduct", this::products);
        s.on("/product/getUom/product", r -> list("uomConversions", o -> r.rest.isEmpty() || ids(r.part(0)).contains(i(o, "productId"))));
        s.on("/product/getUomTable", r -> list("uoms", o -> since(o, r.ql("updatedSince"))));
        s.on("/product/getProductPrice", r -> list("productPrices", o -> since(o, r.ql("updatedSince"))));
        s.on("/product/getPriceList", this::priceLists);
        s.on("/product/getPcategory", r -> list("categories", o -> since(o, r.ql("updatedSince"))));
        s.on("/product/getTax", r -> list("taxes", o -> since(o, r.ql("updatedSince"))));
        s.on("/product/getProductImages", this::productImages);
        s.on("/product/getPCategoryImages", this::categoryImages);
        s.on("/product/getAttributeSet", this::attributeSets);
        s.on("/product/createProduct", this::createProduct);
        s.on("/product/setProductPrice", this::setPrice);
        s.on("/product/createCategory", this::createCategory);
        s.on("/getB/usr", r -> partners(o -> since(o, r.ql("updatedSince"))));
        s.on("/getB/getCustomer", r -> partners(o -> b(o, "customer") && ids(String.join(",", r.rest)).contains(i(o, "customerId"))));
        s.on("/getB/getVendor", r -> partners(o -> b(o, "vendor") && ids(String.join(",", r.rest)).contains(i(o, "customerId"))));
        s.on("/getB/getSalesRep", r -> list("salesReps", o -> since(o, r.ql("updatedSince"))));
        s.on("/getB/createBP", this::createPartner);
        s.on("/generic/country", r -> list("countries", o -> true));
        s.on("/expense/chargeExpense", r -> list("charges", o -> since(o, r.ql("updatedSince"))));
        s.on("/bankorCash/getAccounts", this::accounts);
        s.on("/bankorCash/bankAmountTransfer", r -> bankTransfer(r.obj()));
        s.on("/bankorCash/bankTransfer", r -> bankTransfer(obj("fromAccId", r.qi("fromAcc_ID"), "toAccId", r.qi("toAcc_ID"),
                "bpid", r.qi("bpId"), "amount", r.q("amount"), "accDate", r.q("accDate"), "description", r.q("description"))));
        s.on("/bankorCash/cancelBankStatement", this::cancelTransfer);
        s.on("/warehouse/warehouselist", r -> warehouses(r, o -> since(o, r.ql("updatedSince"))));
        s.on("/warehousemaster/mywarehouselist", r -> warehouses(r, o -> ids(String.valueOf(r.terminal.get("warehouseIds"))).contains(i(o, "warehouseId"))
                && (!r.qb("editable") || b(o, "editable"))));
        s.on("/warehousemaster/current", r -> {
            JsonObject w = warehouseOut(r, st.find("warehouses", "warehouseId", r.warehouseId()));
            w.addProperty("current", true);
            return w;
        });
        s.on("/warehousemaster/default", r -> warehouseOut(r, st.find("warehouses", "warehouseId", r.warehouseId())));
        s.on("/warehouse/getWareHouseInventory", this::inventory);
    }

    JsonArray list(String kind, Predicate<JsonObject> p) {
        JsonArray a = new JsonArray();
        for (JsonObject o : st.where(kind, p)) a.add(copy(o, "updated"));
        return a;
    }

    // ---- terminals and settings ---------------------------------------------------------------

    JsonObject terminal(int id) {
        JsonObject t = st.find("terminals", "terminalId", id);
        if (t == null) throw new StandInServer.Fail(404, "Terminal not found: " + id);
        return t;
    }

    static JsonObject terminalOut(JsonObject t) {
        JsonObject o = copy(t, "userIds", "warehouseIds", "updated");
        o.addProperty("EFTBankAccountId", i(t, "eftbankAccountId"));
        return o;
    }

    private JsonElement terminals(StandInServer.Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject t : st.where("terminals", t -> !r.qb("activeOnly") || b(t, "active"))) {
            a.add(obj("id", String.valueOf(i(t, "terminalId")), "terminalId", i(t, "terminalId"),
                    "name", s(t, "terminalName"), "description", s(t, "description"), "active", b(t, "active")));
        }
        return a;
    }

    private JsonElement terminalUsers(StandInServer.Req r) {
        List<Integer> ids = ids(String.valueOf(terminal(r.qi("terminalId")).get("userIds")));
        JsonArray a = new JsonArray();
        for (JsonObject u : st.where("users", u -> ids.contains(i(u, "userId")))) {
            JsonObject o = copy(u, "password", "updated", "defaultTerminalId", "active");
            o.addProperty("isLoginUser", i(u, "userId") == i(r.user, "userId"));
            a.add(o);
        }
        return a;
    }

    private JsonElement updateTerminal(StandInServer.Req r) {
        JsonObject in = r.obj();
        JsonObject t = terminal(i(in, "terminalId"));
        check("warehouses", "warehouseId", in, "warehouseId", "returnWarehouseId", "orderWarehouseId");
        check("accounts", "bankAccountId", in, "cashBankAccountId", "expenseCardBankAccountId", "checkBankAccountId",
                "receiptCardBankAccountId", "eftbankAccountId");
        check("priceLists", "priceListId", in, "priceListId");
        check("users", "userId", in, "defaultUserId");
        for (String k : in.keySet()) if (!k.equals("terminalId") && el(in, k) != null) t.add(k, in.get(k));
        touch(t);
        return terminalOut(t);
    }

    /** Fails when a positive id in one of the keys names no record of the kind. */
    private void check(String kind, String idKey, JsonObject in, String... keys) {
        for (String k : keys) {
            int id = i(in, k);
            if (id > 0 && st.find(kind, idKey, id) == null) throw new StandInServer.Fail(400, k + " " + id + " not found");
        }
    }

    private JsonElement settings(StandInServer.Req r) {
        JsonObject o = copy(st.one("settings"), "updated");
        long at = r.ql("accountingDate") > 0 ? r.ql("accountingDate") : System.currentTimeMillis();
        JsonArray seq = new JsonArray();
        for (JsonElement e : arr(o, "sequenceSettings")) {
            JsonObject q = e.getAsJsonObject();
            if ((l(q, "validFrom") == 0 || l(q, "validFrom") <= at) && (l(q, "validTo") == 0 || at <= l(q, "validTo"))) seq.add(q);
        }
        o.add("sequenceSettings", seq);
        return o;
    }

    /** The settings upload: sections present in the body replace those sections (when editing is allowed). */
    private JsonElement saveSettings(StandInServer.Req r) {
        JsonObject in = r.obj(), cur = st.one("settings");
        if (!b(cur, "allowEdit")) throw new StandInServer.Fail(403, "forbidden", "Settings may not be edited");
        for (String k : new String[]{"salesSettings", "purchaseSettings", "commonSettings", "iconSettings"}) {
            JsonObject sec = sub(in, k), old = sub(cur, k);
            if (sec == null || old == null) continue;
            for (String f : sec.keySet()) old.add(f, sec.get(f));
        }
        if (s(in, "adminPin") != null) cur.addProperty("adminPin", s(in, "adminPin"));
        touch(cur);
        return obj("recordId", i(cur, "appSettingsId"), "shortMessage", "Settings saved");
    }

    // ---- products -----------------------------------------------------------------------------

    static boolean active(JsonObject p) { return b(p, "isActive"); }

    private JsonElement products(StandInServer.Req r) {
        long since = r.ql("updatedSince");
        boolean activeOnly = r.q("isactive") != null ? r.qb("isactive") : since == 0;
        List<JsonObject> l = st.where("products", p -> since(p, since) && (!activeOnly || active(p)));
        l.sort(Comparator.comparingInt(p -> i(p, "productId")));
        int from = Math.min(r.qi("offset"), l.size()), limit = r.qi("limit") > 0 ? r.qi("limit") : l.size();
        JsonArray a = new JsonArray();
        for (JsonObject p : l.subList(from, Math.min(l.size(), from + limit))) {
            JsonObject o = copy(p, "updated");
            o.addProperty("stockQty", st.stockQty(r.warehouseId(), i(p, "productId")));
            a.add(o);
        }
        return a;
    }

    private JsonElement priceLists(StandInServer.Req r) {
        long since = r.ql("updatedSince");
        JsonArray a = new JsonArray();
        for (JsonObject pl : st.all("priceLists")) {
            JsonArray prices = list("productPrices", p -> i(p, "priceListId") == i(pl, "priceListId") && since(p, since));
            if (!since(pl, since) && prices.size() == 0) continue;
            JsonObject o = copy(pl, "updated");
            o.addProperty("isDefault", b(pl, "default"));
            o.add("productPriceList", prices);
            a.add(o);
        }
        return a;
    }

    private JsonElement productImages(StandInServer.Req r) {
        JsonObject p = st.find("products", "productId", r.qi("productId"));
        JsonArray a = new JsonArray();
        if (p != null) {
            JsonArray images = new JsonArray();
            images.add(obj("name", s(p, "sku") + ".png", "binaryData", png(i(p, "productId")), "iconImage", true));
            a.add(obj("productId", i(p, "productId"), "images", images));
        }
        return a;
    }

    private JsonElement categoryImages(StandInServer.Req r) {
        JsonObject c = st.find("categories", "productCategoryId", r.qi("pCategoryId"));
        JsonArray a = new JsonArray();
        if (c != null) {
            int id = i(c, "productCategoryId");
            a.add(obj("productCategoryId", id, "parentCategoryId", i(c, "parentCategoryId"),
                    "iconImage", obj("name", "category" + id + ".png", "binaryData", png(1000 + id), "iconImage", true)));
        }
        return a;
    }

    private JsonElement attributeSets(StandInServer.Req r) {
        List<Integer> ids = ids(String.join(",", r.rest));
        JsonArray a = list("attributeSets", o -> ids.isEmpty() || ids.contains(i(o, "attributeSetId")));
        if (!r.qb("fillAttributeValueArray")) {
            for (JsonElement e : a) for (JsonElement t : arr(e.getAsJsonObject(), "tags")) t.getAsJsonObject().remove("valueArray");
        }
        return a;
    }

    /** Creates a product, or updates the one with the given id; its prices go into the sales and purchase lists. */
    private JsonElement createProduct(StandInServer.Req r) {
        JsonObject in = r.obj();
        String sku = s(in, "sku"), name = s(in, "name");
        if (name == null || name.trim().isEmpty()) throw new StandInServer.Fail(400, "Product name is required");
        JsonObject p = st.find("products", "productId", i(in, "productId"));
        JsonObject same = st.findStr("products", "sku", sku);
        if (same != null && same != p) throw new StandInServer.Fail(400, "SKU " + sku + " is used by product " + i(same, "productId"));
        JsonObject cat = st.find("categories", "productCategoryId", i(in, "productCategoryId"));
        if (cat == null) throw new StandInServer.Fail(400, "Product category " + i(in, "productCategoryId") + " not found");
        if (p == null) p = st.add("products", obj("productId", st.newId(), "isActive", "Y", "isFavorite", "false"));
        JsonObject uom = st.findStr("uoms", "name", s(in, "uom"));
        if (uom == null) uom = st.findStr("uoms", "uomCode", s(in, "uom"));
        p.addProperty("productName", name);
        p.addProperty("productCategoryId", i(cat, "productCategoryId"));
        p.addProperty("productCategory", s(cat, "name"));
        p.addProperty("uom", uom != null ? s(uom, "name") : s(in, "uom"));
        p.addProperty("uomId", uom != null ? i(uom, "uomId") : 0);
        for (String k : new String[]{"sku", "upc", "description", "salesPrice", "costPrice", "poPrice", "taxCategoryID", "upcType", "hsnCode"}) {
            if (el(in, k) != null) p.add(k, in.get(k));
        }
        p.addProperty("purchased", b(in, "purchased"));
        p.addProperty("sold", b(in, "sold"));
        p.addProperty("isStocked", b(in, "stocked"));
        touch(p);
        int id = i(p, "productId");
        for (JsonObject pl : st.all("priceLists")) {
            BigDecimal price = d(in, b(pl, "sopriceList") ? "salesPrice" : "poPrice");
            if (price.signum() > 0) price(id, i(pl, "priceListId"), price, price, price, d(in, "costPrice"));
        }
        return obj("recordId", id, "recordNo", s(p, "sku"));
    }

    private JsonObject price(int productId, int priceListId, BigDecimal list, BigDecimal std, BigDecimal limit, BigDecimal cost) {
        JsonObject pr = null;
        for (JsonObject o : st.all("productPrices")) if (i(o, "productId") == productId && i(o, "priceListId") == priceListId) pr = o;
        JsonObject p = st.find("products", "productId", productId);
        if (pr == null) pr = st.add("productPrices", obj("productPriceId", st.newId(), "productId", productId, "priceListId", priceListId,
                "uomId", i(p, "uomId"), "uomName", s(p, "uom"), "name", s(p, "productName")));
        pr.addProperty("listPrice", list);
        pr.addProperty("stdPrice", std);
        pr.addProperty("limitPrice", limit);
        pr.addProperty("costPrice", cost);
        touch(pr);
        return pr;
    }

    private JsonElement setPrice(StandInServer.Req r) {
        JsonObject in = r.obj();
        JsonObject p = st.find("products", "productId", i(in, "productId"));
        if (p == null) throw new StandInServer.Fail(400, "Product " + i(in, "productId") + " not found");
        JsonObject pl = st.find("priceLists", "priceListId", i(in, "priceListId"));
        if (pl == null) throw new StandInServer.Fail(400, "Price list " + i(in, "priceListId") + " not found");
        JsonObject old = st.find("productPrices", "productPriceId", i(in, "productPriceId"));
        if (old != null && (i(old, "productId") != i(p, "productId") || i(old, "priceListId") != i(pl, "priceListId"))) old = null;
        BigDecimal std = d(in, "stdPrice");
        if (d(in, "limitPrice").signum() > 0 && std.compareTo(d(in, "limitPrice")) < 0 && b(pl, "enforcePriceLimit"))
            throw new StandInServer.Fail(400, "Price " + std + " is below the limit price " + d(in, "limitPrice"));
        JsonObject pr = price(i(p, "productId"), i(pl, "priceListId"), d(in, "listPrice"), std, d(in, "limitPrice"), d(in, "costPrice"));
        if (b(pl, "sopriceList")) { p.addProperty("salesPrice", std); touch(p); }
        return obj("recordId", i(pr, "productPriceId"));
    }

    private JsonElement createCategory(StandInServer.Req r) {
        JsonObject in = r.obj();
        String name = s(in, "name");
        if (name == null || name.trim().isEmpty()) throw new StandInServer.Fail(400, "Category name is required");
        int parent = i(in, "parentCategoryId");
        if (parent > 0 && st.find("categories", "productCategoryId", parent) == null)
            throw new StandInServer.Fail(400, "Parent category " + parent + " not found");
        JsonObject c = st.find("categories", "productCategoryId", i(in, "productCategoryId"));
        JsonObject same = st.findStr("categories", "name", name);
        if (same != null && same != c) throw new StandInServer.Fail(400, "Category " + name + " exists");
        if (c == null) c = st.add("categories", obj("productCategoryId", st.newId()));
        c.addProperty("name", name);
        c.addProperty("parentCategoryId", parent);
        c.addProperty("isActive", el(in, "active") == null || b(in, "active") ? "Y" : "N");
        touch(c);
        return obj("recordId", i(c, "productCategoryId"));
    }

    // ---- business partners --------------------------------------------------------------------

    static JsonObject partnerOut(JsonObject p) {
        JsonObject o = copy(p, "updated");
        o.addProperty("name", s(p, "customerName"));
        o.addProperty("locationName", s(p, "location"));
        o.addProperty("regionId", i(p, "regionID"));
        if (!o.has("active")) o.addProperty("active", true);
        return o;
    }

    JsonArray partners(Predicate<JsonObject> p) {
        JsonArray a = new JsonArray();
        for (JsonObject o : st.where("partners", p)) a.add(partnerOut(o));
        return a;
    }

    /** Creates a business partner (or updates the one with the given id, or returns the one made from the same uuId). */
    private JsonElement createPartner(StandInServer.Req r) {
        JsonObject in = r.obj();
        String name = s(in, "name");
        if (name == null || name.trim().isEmpty()) throw new StandInServer.Fail(400, "Business partner name is required");
        JsonObject p = st.find("partners", "customerId", i(in, "bpId"));
        if (p == null) p = st.findStr("partners", "uuId", s(in, "uuId"));
        String code = s(in, "customerCode");
        JsonObject same = st.findStr("partners", "customerCode", code);
        if (same != null && same != p) throw new StandInServer.Fail(400, "Customer code " + code + " is used by " + s(same, "customerName"));
        if (p == null) {
            int id = st.newId();
            p = st.add("partners", obj("customerId", id, "locationId", st.newId(), "active", true, "bpGroupId", 1,
                    "customerCode", code == null || code.isEmpty() ? "C" + id : code, "creditLimit", 0, "createdTripId", i(in, "tripId")));
        }
        p.addProperty("customerName", name);
        p.addProperty("location", s(in, "locationName") != null ? s(in, "locationName") : s(in, "address1"));
        p.addProperty("regionID", i(in, "regionId"));
        if (code != null && !code.isEmpty()) p.addProperty("customerCode", code);
        for (String k : new String[]{"soPriceListId", "poPriceListId", "routeId", "seaquenceNo", "email", "taxId", "postalCode",
                "salesRepId", "countryId", "countryName", "customer", "vendor", "employee", "city", "regionName", "address1",
                "address2", "phone", "latitude", "longitude", "uuId", "contacts"}) {
            if (el(in, k) != null) p.add(k, in.get(k));
        }
        if (i(p, "soPriceListId") == 0) p.addProperty("soPriceListId", defaultList(true));
        if (i(p, "poPriceListId") == 0) p.addProperty("poPriceListId", defaultList(false));
        touch(p);
        JsonObject route = st.find("routes", "routeId", i(p, "routeId"));
        if (route != null && !ids(String.valueOf(route.get("locationIds"))).contains(i(p, "locationId"))) {
            if (!route.has("locationIds")) route.add("locationIds", new JsonArray());
            route.getAsJsonArray("locationIds").add(i(p, "locationId"));
            touch(route);
        }
        return partnerOut(p);
    }

    private int defaultList(boolean sales) {
        for (JsonObject pl : st.all("priceLists")) if (b(pl, "sopriceList") == sales && b(pl, "default")) return i(pl, "priceListId");
        return 0;
    }

    // ---- bank accounts ------------------------------------------------------------------------

    private JsonElement accounts(StandInServer.Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject acc : st.where("accounts", o -> since(o, r.ql("updatedSince")))) {
            int id = i(acc, "bankAccountId");
            BigDecimal bal = d(acc, "openingBalance");
            for (JsonObject t : st.where("bankTransfers", t -> !"CL".equals(s(t, "status")))) {
                if (i(t, "fromAccId") == id) bal = bal.subtract(d(t, "amount"));
                if (i(t, "toAccId") == id) bal = bal.add(d(t, "amount"));
            }
            for (JsonObject p : st.where("payments", p -> i(p, "bankAccountId") == id && !"CL".equals(s(p, "status")))) bal = bal.add(d(p, "payAmt"));
            JsonObject o = copy(acc, "updated", "openingBalance");
            o.addProperty("currentBalance", bal);
            a.add(o);
        }
        return a;
    }

    private JsonElement bankTransfer(JsonObject in) {
        JsonObject from = st.find("accounts", "bankAccountId", i(in, "fromAccId")), to = st.find("accounts", "bankAccountId", i(in, "toAccId"));
        if (from == null || to == null) throw new StandInServer.Fail(400, "Bank account not found: " + (from == null ? i(in, "fromAccId") : i(in, "toAccId")));
        if (from == to) throw new StandInServer.Fail(400, "From and to account are the same");
        if (d(in, "amount").signum() <= 0) throw new StandInServer.Fail(400, "Amount must be positive");
        JsonObject t = st.findStr("bankTransfers", "docNumber", s(in, "docNumber"));
        if (t == null) {
            t = copy(in);
            t.addProperty("recordId", st.newId());
            t.addProperty("date", time(in, "accDate") != 0 ? time(in, "accDate") : System.currentTimeMillis());
            t.addProperty("status", "CO");
            if (s(t, "docNumber") == null) t.addProperty("docNumber", "BT-" + i(t, "recordId"));
            st.add("bankTransfers", t);
        }
        return obj("recordId", i(t, "recordId"), "recordNo", s(t, "docNumber"));
    }

    private JsonElement cancelTransfer(StandInServer.Req r) {
        JsonObject in = r.obj();
        JsonObject t = st.findStr("bankTransfers", "docNumber", s(in, "docNumber"));
        if (t == null) throw new StandInServer.Fail(404, "Bank statement " + s(in, "docNumber") + " not found");
        t.addProperty("status", "CL");
        touch(t);
        return obj("recordId", i(t, "recordId"), "shortMessage", "Bank statement " + s(t, "docNumber") + " cancelled");
    }

    // ---- warehouses and stock -----------------------------------------------------------------

    private JsonObject warehouseOut(StandInServer.Req r, JsonObject w) {
        if (w == null) throw new StandInServer.Fail(404, "No warehouse for terminal " + i(r.terminal, "terminalId"));
        JsonObject o = copy(w, "updated", "editable");
        o.addProperty("default", i(w, "warehouseId") == r.warehouseId());
        o.addProperty("return", i(w, "warehouseId") == i(r.terminal, "returnWarehouseId"));
        return o;
    }

    private JsonElement warehouses(StandInServer.Req r, Predicate<JsonObject> p) {
        JsonArray a = new JsonArray();
        for (JsonObject w : st.where("warehouses", p)) a.add(warehouseOut(r, w));
        return a;
    }

    /** Stock of a warehouse; reserved is what pending sales orders from it still have to deliver. */
    private JsonElement inventory(StandInServer.Req r) {
        int wh = r.qi("warehouseId");
        if (st.find("warehouses", "warehouseId", wh) == null) throw new StandInServer.Fail(404, "Warehouse " + wh + " not found");
        JsonArray a = new JsonArray();
        for (JsonObject row : st.where("stock", o -> i(o, "warehouseId") == wh && since(o, r.ql("updatedSince")))) {
            JsonObject p = st.find("products", "productId", i(row, "productId"));
            if (p == null) continue;
            BigDecimal reserved = BigDecimal.ZERO;
            for (JsonObject doc : st.where("orders", o -> "order".equals(s(o, "docKind")) && b(o, "soTrx") && i(o, "warehouseId") == wh
                    && Docs.open(o) && !b(o, "shipped"))) {
                for (JsonElement e : arr(doc, "orderLines")) {
                    JsonObject ln = e.getAsJsonObject();
                    if (i(ln, "productId") == i(p, "productId")) reserved = reserved.add(d(ln, "qty").subtract(d(ln, "qtyDelivered")));
                }
            }
            BigDecimal qty = d(row, "stockQty");
            a.add(obj("recordId", i(row, "productId") * 1000 + wh, "warehouseId", wh, "locatorId", wh * 10, "productId", i(p, "productId"),
                    "productname", s(p, "productName"), "uom", s(p, "uom"), "asiId", i(row, "asiId"), "tags", new JsonArray(),
                    "stockQty", qty, "reserveQty", reserved, "availableQty", qty.subtract(reserved)));
        }
        return a;
    }
}

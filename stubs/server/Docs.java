/*
 * Stand-in for the app's back-end (for tests and local runs): documents of the stand-in server.
 * Sales and purchase documents (orders, invoices, quotations, enquiries, exchanges, returns) live
 * in the kind "orders", one record each with its lines and the delivered and invoiced quantities;
 * then payments, expenses, shipments, received goods, stock transfers and stock take sheets. Posting, cancelling,
 * correcting and finalizing change these records and the stock; the lists the app downloads
 * (pending orders, invoices, ledger, credit status, purchase orders, transfers) are computed from them.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static server.Store.*;

class Docs {
    private final StandInServer s;
    private final Store st;

    /** Dates of the previous and open invoice lists, as the app's invoice list adapter parses them. */
    static final String LIST_DATE = "yyyy-MM-dd";

    Docs(StandInServer s) { this.s = s; this.st = s.store; }

    void register() {
        s.on("/order/createorderinvoice", r -> sale(r, "order", true, r.qb("isShipped")));
        s.on("/order/createsalesorder", r -> sale(r, "order", false, false));
        s.on("/order/createsalesquotation", r -> sale(r, r.qb("isEnquiry") ? "enquiry" : "quotation", false, false));
        s.on("/order/createExchangeOrder", r -> sale(r, "exchange", false, r.qb("creatShipment") || r.qb("createShipment")));
        s.on("/invoice/createinvoice", r -> sale(r, "invoice", true, false));
        s.on("/order/createSalesReturn", r -> sale(r, "salesReturn", r.qb("createInvoice"), r.qb("createShipment")));
        s.on("/order/createpurchaseorder", r -> sale(r, "purchaseOrder", r.qb("isInvoiced"), r.qb("isShipped")));
        s.on("/order/createPurchaseReturn", r -> sale(r, "purchaseReturn", r.qb("createInvoice"), r.qb("createInvoice")));
        s.on("/invoice/cancelInvoice", r -> cancel(r, false));
        s.on("/order/cancelOrder", r -> cancel(r, false));
        s.on("/invoice/correctInvoice", r -> cancel(r, true));
        s.on("/invoice/generateInvoice", this::generateInvoice);
        s.on("/payment/createPayment", this::payment);
        s.on("/payment/deletePayment", this::deletePayment);
        s.on("/expense/createExpReport", this::expenseReport);
        s.on("/order/finalizeList", r -> finalizeSets(r, r.qb("createInvoice"), r.qb("createShipment")));
        s.on("/order/finalizeExchangeOrderList", r -> finalizeSets(r, false, r.qb("createShipment")));
        s.on("/payment/finalizeList", this::finalizePayments);
        s.on("/expense/finalizeList", this::finalizeExpenses);
        s.on("/shipment/finalizeList", this::finalizeShipments);
        s.on("/shipment/createShipment", r -> deliver(r, "shipments", true));
        s.on("/shipmentmaster/createreceivegoods", r -> deliver(r, "receipts", false));
        s.on("/warehouse/createWareMoveRequisition", this::transfer);
        s.on("/stocktake/createdraft", this::stockTake);

        s.on("/salesorder/pendingcustomerorders", r -> orders(d -> "order".equals(s(d, "docKind")) && b(d, "soTrx")
                && ids(r.part(0)).contains(i(d, "bpId")) && pending(d, "qtyDelivered"), "qtyDelivered", true));
        s.on("/order/getPendingCustomersOrder", r -> {
            List<Integer> bps = ids(r.part(0));
            boolean so = r.q("isSoTrx") == null || r.qb("isSoTrx"), inv = r.qb("isInvoice");
            return orders(d -> b(d, "soTrx") == so && (bps.isEmpty() || bps.contains(i(d, "bpId"))) && invoicedDoc(d) == inv
                    && ("order".equals(s(d, "docKind")) || inv) && pending(d, "qtyDelivered"), "qtyDelivered", r.q("includeLines") == null || r.qb("includeLines"));
        });
        s.on("/order/getShipmentPendingOrders", r -> {
            List<Integer> bps = ids(r.part(0)), whs = ids(r.part(1));
            long from = time(json(r.q("fromDate")), DATE), to = time(json(r.q("toDate")), DATE);
            boolean inv = r.qb("isInvoiced");
            int id = r.qi("orderId");
            return orders(d -> b(d, "soTrx") && (bps.isEmpty() || bps.contains(i(d, "bpId"))) && (whs.isEmpty() || whs.contains(i(d, "warehouseId")))
                    && inDays(l(d, "date"), from, to) && invoicedDoc(d) == inv && ("order".equals(s(d, "docKind")) || "salesReturn".equals(s(d, "docKind")) || inv)
                    && (id == 0 || i(d, "recordId") == id || i(d, "orderId") == id) && pending(d, "qtyDelivered"), "qtyDelivered", true);
        });
        s.on("/order/getInvoicePendingList", r -> {
            List<Integer> first = ids(r.part(0)), second = ids(r.part(1));
            long from = time(json(r.q("fromDate")), DATE), to = time(json(r.q("toDate")), DATE);
            return orders(d -> "order".equals(s(d, "docKind")) && b(d, "soTrx") && !b(d, "invoiced") && inDays(l(d, "date"), from, to)
                    && (first.isEmpty() || first.contains(i(d, "bpId")) || first.contains(routeOf(d)))
                    && (second.isEmpty() || second.contains(i(d, "warehouseId")) || second.contains(i(d, "salesRepId")))
                    && pending(d, "qtyInvoiced"), "qtyInvoiced", true);
        });
        s.on("/invoice/getPreviousInvoiceList", r -> {
            JsonArray a = orders(d -> invoicedDoc(d) && b(d, "soTrx") && !"salesReturn".equals(s(d, "docKind"))
                    && i(d, "bpId") == r.qi("customerId") && inDays(l(d, "date"), r.ql("fromDate"), r.ql("toDate")), null, true);
            // The app keeps previous invoices' dates as "yyyy-MM-dd" text and filters them as text.
            for (JsonElement e : a) {
                JsonObject o = e.getAsJsonObject();
                o.addProperty("dateInvoiced", fmt(time(o.get("dateInvoiced"), DATE), LIST_DATE));
            }
            return a;
        });
        s.on("/invoice/getOpenInvoices", this::openInvoices);
        s.on("/invoice/getLastInvoice", r -> {
            List<JsonObject> l = st.where("orders", d -> invoicedDoc(d) && b(d, "soTrx") && open(d) && !"salesReturn".equals(s(d, "docKind"))
                    && (r.salesRepId() == 0 || i(d, "salesRepId") == r.salesRepId()));
            l.sort(Comparator.comparingLong((JsonObject d) -> l(d, "date")).thenComparingInt(d -> i(d, "recordId")));
            JsonArray a = new JsonArray();
            if (!l.isEmpty()) a.add(orderOut(l.get(l.size() - 1), null, true));
            return a;
        });
        s.on("/invoice/getInvoiceLineList", r -> {
            JsonArray a = new JsonArray();
            JsonObject d = st.findStr("orders", "documentNo", r.q("documentNo"));
            if (d != null) for (JsonElement e : arr(d, "orderLines")) {
                JsonObject ln = e.getAsJsonObject();
                a.add(obj("productName", s(ln, "productName"), "quantity", d(ln, "qty").toPlainString(), "lineTotal", d(ln, "lineTotal").toPlainString()));
            }
            return a;
        });
        s.on("/reports/getCustomerLedger", this::ledger);
        s.on("/getB/getCustomerCrStatus", this::creditStatus);
        s.on("/purchaseorder/pendingpolist", this::pendingPos);
        s.on("/purchaseorder/getpendingorderlines", r -> {
            JsonObject po = doc(r.qi("orderId"));
            if (po == null || !"purchaseOrder".equals(s(po, "docKind"))) throw new StandInServer.Fail(404, "Purchase order " + r.q("orderId") + " not found");
            return orderOut(po, "qtyDelivered", true).get("orderLines");
        });
        s.on("/stocktransferrequest/getpendinglist", r -> transfers(r, "request", "PN", r.qi("fromId"), r.qi("toId")));
        s.on("/stocktransfer/getpendinglist", r -> transfers(r, "transfer", "DR", r.qi("fromId"), r.qi("toId")));
        s.on("/stocktransferconfirm/getpendinglist", r -> transfers(r, "transfer", "IT", r.qi("fromId"), r.qi("toId")));
    }

    // ---- document rules ----------------------------------------------------------------------

    static boolean open(JsonObject d) { return !"CL".equals(s(d, "status")) && !"RE".equals(s(d, "status")); }

    /** Documents that carry an invoice: invoices, and orders or exchanges completed with one. */
    static boolean invoicedDoc(JsonObject d) {
        String k = s(d, "docKind");
        return open(d) && ("invoice".equals(k) || (b(d, "invoiced") && ("order".equals(k) || "exchange".equals(k))));
    }

    /** True when an open document has a line whose quantity is not yet all delivered (or invoiced). */
    static boolean pending(JsonObject d, String doneKey) {
        if (!open(d)) return false;
        for (JsonElement e : arr(d, "orderLines")) {
            JsonObject ln = e.getAsJsonObject();
            if (d(ln, "qty").subtract(d(ln, doneKey)).signum() > 0) return true;
        }
        return false;
    }

    JsonObject doc(int recordId) { return st.find("orders", "recordId", recordId); }

    private int routeOf(JsonObject d) { return i(st.find("partners", "customerId", i(d, "bpId")), "routeId"); }

    /** +1 when shipping the document brings goods into its warehouse, -1 when it takes them out. */
    private static int direction(JsonObject d) {
        switch (String.valueOf(s(d, "docKind"))) {
            case "salesReturn": case "purchaseOrder": return 1;
            case "purchaseReturn": return -1;
            default: return b(d, "soTrx") ? -1 : 1;
        }
    }

    private void stockEffect(JsonObject d, int sign) {
        for (JsonElement e : arr(d, "orderLines")) {
            JsonObject ln = e.getAsJsonObject();
            st.moveStock(i(d, "warehouseId"), i(ln, "productId"), d(ln, "qty").multiply(BigDecimal.valueOf((long) direction(d) * sign)));
        }
    }

    /** Adds the invoice's quantities (sign -1: takes them back) to the lines of the order it was made from. */
    private void applyToOrder(JsonObject inv, String key, int sign) {
        JsonObject order = doc(i(inv, "orderId"));
        if (order == null || order == inv) return;
        for (JsonElement e : arr(inv, "orderLines")) {
            JsonObject ln = e.getAsJsonObject(), ol = orderLine(order, i(ln, "orderLineId"), i(ln, "productId"), key);
            if (ol != null) ol.addProperty(key, d(ol, key).add(d(ln, "qty").multiply(BigDecimal.valueOf(sign))));
        }
        touch(order);
    }

    /** The line with that line id; else the first line of the product still open for key. */
    static JsonObject orderLine(JsonObject d, int lineId, int productId, String key) {
        JsonObject byProduct = null;
        for (JsonElement e : arr(d, "orderLines")) {
            JsonObject ln = e.getAsJsonObject();
            if (lineId > 0 && (i(ln, "lineId") == lineId || i(ln, "orderLineId") == lineId)) return ln;
            if (byProduct == null && i(ln, "productId") == productId && d(ln, "qty").compareTo(d(ln, key)) > 0) byProduct = ln;
        }
        return byProduct;
    }

    /** Undoes what a document did to stock and to its order, before it is replaced, cancelled or reversed. */
    private void undo(JsonObject d) {
        if (b(d, "shipped")) stockEffect(d, -1);
        if ("invoice".equals(s(d, "docKind"))) applyToOrder(d, "qtyInvoiced", -1);
    }

    /** The document the app refers to: its remote id (invoiceId, else orderId) when the number matches, else its number. */
    private JsonObject sent(JsonObject in) {
        int id = i(in, "invoiceId") > 0 ? i(in, "invoiceId") : i(in, "orderId");
        JsonObject d = doc(id);
        String no = s(in, "documentNo");
        if (d != null && (no == null || no.equals(s(d, "documentNo")))) return d;
        for (JsonObject o : st.all("orders")) if (no != null && no.equals(s(o, "documentNo")) && open(o)) return o;
        return null;
    }

    // ---- posting documents --------------------------------------------------------------------

    private JsonElement sale(StandInServer.Req r, String kind, boolean invoiced, boolean shipped) {
        JsonObject in = r.obj();
        boolean soTrx = "exchange".equals(kind) ? r.q("isSales") == null || r.qb("isSales")
                : el(in, "soTrx") != null ? b(in, "soTrx") : !kind.startsWith("purchase");
        JsonObject bp = st.find("partners", "customerId", i(in, "bpId"));
        if (bp == null) throw new StandInServer.Fail(400, "Business partner " + i(in, "bpId") + " not found");
        if (soTrx ? !b(bp, "customer") && !b(bp, "employee") : !b(bp, "vendor") && !b(bp, "employee"))
            throw new StandInServer.Fail(400, s(bp, "customerName") + " is not a " + (soTrx ? "customer" : "vendor"));
        if (arr(in, "orderLines").size() == 0) throw new StandInServer.Fail(400, "Document " + s(in, "documentNo") + " has no lines");
        JsonObject old = sent(in);
        if (old != null && (!kind.equals(s(old, "docKind")) || b(old, "soTrx") != soTrx)) old = null;
        if (old != null && "FI".equals(s(old, "status"))) throw new StandInServer.Fail(400, "Document " + s(old, "documentNo") + " is finalized");
        int id = old != null ? i(old, "recordId") : st.newId();

        JsonObject d = copy(in, "payments", "cancelledPayments", "orderLines");
        d.addProperty("recordId", id);
        d.addProperty("docKind", kind);
        d.addProperty("soTrx", soTrx);
        d.addProperty("invoiced", invoiced);
        d.addProperty("shipped", shipped);
        d.addProperty("status", "CO");
        d.addProperty("date", time(in, "dateOrdered") != 0 ? time(in, "dateOrdered") : System.currentTimeMillis());
        d.addProperty("datePromisedAt", time(in, "datePromised"));
        if (s(in, "documentNo") == null) d.addProperty("documentNo", kind.substring(0, 2).toUpperCase() + "-" + id);
        if (i(in, "warehouseId") == 0) d.addProperty("warehouseId", r.warehouseId());
        if (i(in, "salesRepId") == 0) d.addProperty("salesRepId", r.salesRepId());
        if (i(in, "priceListId") == 0) d.addProperty("priceListId", i(bp, soTrx ? "soPriceListId" : "poPriceListId"));
        if ("invoice".equals(kind) && i(in, "orderId") > 0 && r.qb("updateOrder")) {
            JsonObject order = doc(i(in, "orderId"));
            if (order == null || !"order".equals(s(order, "docKind"))) throw new StandInServer.Fail(400, "Order " + i(in, "orderId") + " not found");
            if (!open(order)) throw new StandInServer.Fail(400, "Order " + s(order, "documentNo") + " is cancelled");
            d.addProperty("warehouseId", i(order, "warehouseId"));
        } else {
            d.addProperty("orderId", "invoice".equals(kind) ? 0 : id);
        }
        d.addProperty("invoiceId", invoiced ? id : 0);
        d.add("orderLines", lines(arr(in, "orderLines"), invoiced, shipped));
        BigDecimal total = d(in, "roundOffAmt");
        for (JsonElement e : arr(d, "orderLines")) total = total.add(d(e.getAsJsonObject(), "lineTotal"));
        d.addProperty("grandTotal", total);

        if (old != null) { undo(old); st.all("orders").remove(old); }
        st.add("orders", d);
        if (shipped) stockEffect(d, 1);
        if ("invoice".equals(kind)) applyToOrder(d, "qtyInvoiced", 1);
        for (JsonElement e : arr(in, "payments")) storePayment(e.getAsJsonObject(), d);
        for (JsonElement e : arr(in, "cancelledPayments")) {
            JsonObject p = st.findStr("payments", "documentNo", s(e.getAsJsonObject(), "documentNo"));
            if (p != null) { p.addProperty("status", "CL"); touch(p); }
        }
        return obj("recordId", id, "recordNo", s(d, "documentNo"), "documentNo", s(d, "documentNo"),
                "responseCode", String.valueOf(invoiced ? id : 0), "grandTotal", total);
    }

    private JsonArray lines(JsonArray in, boolean invoiced, boolean shipped) {
        JsonArray out = new JsonArray();
        for (JsonElement e : in) {
            JsonObject ln = copy(e.getAsJsonObject());
            JsonObject p = st.find("products", "productId", i(ln, "productId"));
            if (p == null && st.find("charges", "chargeId", i(ln, "chargeId")) == null)
                throw new StandInServer.Fail(400, "Product " + i(ln, "productId") + " not found");
            if (d(ln, "qty").signum() == 0) throw new StandInServer.Fail(400, "Line quantity is zero for " + (p != null ? s(p, "productName") : "charge"));
            ln.addProperty("lineId", st.newId());
            if (p != null) {
                ln.addProperty("productName", s(p, "productName"));
                ln.addProperty("sku", s(p, "sku"));
                if (s(ln, "uom") == null) ln.addProperty("uom", s(p, "uom"));
            } else {
                ln.addProperty("productName", s(st.find("charges", "chargeId", i(ln, "chargeId")), "name"));
            }
            if (el(ln, "lineTotal") == null) ln.addProperty("lineTotal", d(ln, "qty").multiply(d(ln, "unitPrice")));
            ln.addProperty("qtyDelivered", shipped ? d(ln, "qty") : BigDecimal.ZERO);
            ln.addProperty("qtyInvoiced", invoiced ? d(ln, "qty") : BigDecimal.ZERO);
            out.add(ln);
        }
        return out;
    }

    private JsonElement cancel(StandInServer.Req r, boolean correct) {
        JsonObject had = sent(r.obj());
        // a sale cancelled before it was sent comes whole (the app sends the document): kept, then cancelled
        if (had == null && !correct && arr(r.obj(), "orderLines").size() > 0) had = doc(i(sale(r, "order", false, false).getAsJsonObject(), "recordId"));
        JsonObject d = had;
        if (d == null) throw new StandInServer.Fail(404, "Document " + s(r.obj(), "documentNo") + " not found");
        if (!open(d)) throw new StandInServer.Fail(400, "Document " + s(d, "documentNo") + " is already cancelled");
        undo(d);
        d.addProperty("status", correct ? "RE" : "CL");
        touch(d);
        if (r.qb("cancelPayment")) {
            for (JsonObject p : st.where("payments", p -> i(p, "docRef") == i(d, "recordId") && open(p))) { p.addProperty("status", "CL"); touch(p); }
        }
        return obj("recordId", i(d, "recordId"), "shortMessage", "Document " + s(d, "documentNo") + (correct ? " reversed for correction" : " cancelled"));
    }

    private JsonElement generateInvoice(StandInServer.Req r) {
        JsonObject in = r.obj(), order = doc(i(in, "orderId"));
        if (order == null || !"order".equals(s(order, "docKind")) || !open(order)) throw new StandInServer.Fail(404, "Order " + i(in, "orderId") + " not found");
        if (!pending(order, "qtyInvoiced")) throw new StandInServer.Fail(400, "Order " + s(order, "documentNo") + " is fully invoiced");
        int id = st.newId();
        JsonArray lines = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : arr(order, "orderLines")) {
            JsonObject ol = e.getAsJsonObject();
            BigDecimal qty = d(ol, "qty").subtract(d(ol, "qtyInvoiced"));
            if (qty.signum() <= 0) continue;
            BigDecimal amt = d(ol, "qty").signum() == 0 ? BigDecimal.ZERO : d(ol, "lineTotal").multiply(qty).divide(d(ol, "qty"), 2, RoundingMode.HALF_UP);
            JsonObject ln = copy(ol);
            ln.addProperty("lineId", st.newId());
            ln.addProperty("orderLineId", i(ol, "lineId"));
            ln.addProperty("qty", qty);
            ln.addProperty("lineTotal", amt);
            ln.addProperty("qtyInvoiced", qty);
            ln.addProperty("qtyDelivered", BigDecimal.ZERO);
            lines.add(ln);
            total = total.add(amt);
        }
        long date = time(in, "dateInvoiced");
        JsonObject inv = obj("recordId", id, "docKind", "invoice", "soTrx", true, "invoiced", true, "shipped", false, "status", "CO",
                "documentNo", s(in, "documentNo") != null && !s(in, "documentNo").equals(s(order, "documentNo")) ? s(in, "documentNo") : "INV-" + id,
                "bpId", i(order, "bpId"), "bplocationId", i(order, "bplocationId"), "warehouseId", i(order, "warehouseId"),
                "salesRepId", i(order, "salesRepId"), "priceListId", i(order, "priceListId"), "orderId", i(order, "recordId"), "invoiceId", id,
                "date", date != 0 ? date : System.currentTimeMillis(), "grandTotal", total, "orderLines", lines);
        st.add("orders", inv);
        applyToOrder(inv, "qtyInvoiced", 1);
        return obj("recordId", id, "recordNo", s(inv, "documentNo"));
    }

    // ---- payments and expenses ---------------------------------------------------------------

    /** Stores a payment once per document number; one made with a document links to it (docRef, invoiceId). */
    private JsonObject storePayment(JsonObject in, JsonObject d) {
        JsonObject p = st.findStr("payments", "documentNo", s(in, "documentNo"));
        if (p != null && open(p)) return p;
        p = copy(in);
        int id = st.newId();
        p.addProperty("recordId", id);
        p.addProperty("status", "CO");
        p.addProperty("date", time(in, "accountDate") != 0 ? time(in, "accountDate") : System.currentTimeMillis());
        p.addProperty("expense", i(in, "chargeId") > 0);
        if (s(in, "documentNo") == null) p.addProperty("documentNo", "PAY-" + id);
        if (d != null) {
            p.addProperty("docRef", i(d, "recordId"));
            p.addProperty("invoiceId", b(d, "invoiced") ? i(d, "recordId") : 0);
            if (i(p, "bpId") == 0) p.addProperty("bpId", i(d, "bpId"));
            if (i(p, "tripId") == 0) p.addProperty("tripId", i(d, "tripId"));
        }
        return st.add("payments", p);
    }

    private JsonElement payment(StandInServer.Req r) {
        JsonObject in = r.obj();
        if (i(in, "bpId") > 0 && st.find("partners", "customerId", i(in, "bpId")) == null)
            throw new StandInServer.Fail(400, "Business partner " + i(in, "bpId") + " not found");
        if (d(in, "payAmt").signum() == 0 && d(in, "discountAmt").signum() == 0) throw new StandInServer.Fail(400, "Payment amount is zero");
        if (i(in, "chargeId") > 0 && st.find("charges", "chargeId", i(in, "chargeId")) == null)
            throw new StandInServer.Fail(400, "Charge " + i(in, "chargeId") + " not found");
        for (JsonElement e : arr(in, "allocationList")) {
            int inv = i(e.getAsJsonObject(), "invoiceId");
            if (inv > 0 && !invoicedDoc(doc(inv) == null ? new JsonObject() : doc(inv))) throw new StandInServer.Fail(400, "Invoice " + inv + " not found");
        }
        JsonObject p = storePayment(in, null);
        return obj("recordId", i(p, "recordId"), "recordNo", s(p, "documentNo"), "documentNo", s(p, "documentNo"));
    }

    private JsonElement deletePayment(StandInServer.Req r) {
        JsonObject in = r.obj();
        JsonObject p = st.findStr("payments", "documentNo", s(in, "documentNo"));
        if (p == null) return obj("recordId", 0, "shortMessage", "Payment " + s(in, "documentNo") + " was never received; nothing to cancel");
        if ("FI".equals(s(p, "status"))) throw new StandInServer.Fail(400, "Payment " + s(p, "documentNo") + " is finalized");
        p.addProperty("status", "CL");
        touch(p);
        return obj("recordId", i(p, "recordId"), "shortMessage", "Payment " + s(p, "documentNo") + " cancelled");
    }

    private JsonElement expenseReport(StandInServer.Req r) {
        JsonObject in = r.obj();
        JsonObject rep = st.findStr("expenses", "documentNo", s(in, "documentNo"));
        if (rep == null) {
            for (JsonElement e : arr(in, "lines")) {
                JsonObject ln = e.getAsJsonObject();
                if (st.find("charges", "chargeId", i(ln, "chargeId")) == null) throw new StandInServer.Fail(400, "Charge " + i(ln, "chargeId") + " not found");
            }
            rep = copy(in);
            rep.addProperty("recordId", st.newId());
            rep.addProperty("status", "CO");
            st.add("expenses", rep);
            for (JsonElement e : arr(in, "lines")) {
                JsonObject pay = sub(e.getAsJsonObject(), "payment");
                if (pay == null) continue;
                pay = copy(pay);
                pay.addProperty("tripId", i(in, "tripId"));
                pay.addProperty("chargeId", i(e.getAsJsonObject(), "chargeId"));
                storePayment(pay, null).addProperty("expenseReportId", i(rep, "recordId"));
            }
        }
        return obj("recordId", i(rep, "recordId"), "recordNo", s(rep, "documentNo"));
    }

    // ---- finalizing --------------------------------------------------------------------------

    /** Marks a found, open record finalized and fills the DocInfoDto the app reads back. */
    private boolean finalizeInfo(JsonObject info, JsonObject rec, String what) {
        boolean ok = rec != null && open(rec);
        info.addProperty("valid", ok);
        info.addProperty("description", rec == null ? what + " " + s(info, "docNo") + " not found"
                : ok ? what + " " + s(rec, "documentNo") + " finalized" : what + " " + s(rec, "documentNo") + " is cancelled");
        if (ok) {
            rec.addProperty("status", "FI");
            touch(rec);
            // the app finds its record by the id and number it sent, so those are kept when given
            if (i(info, "docId") == 0) info.addProperty("docId", i(rec, "recordId"));
            if (s(info, "docNo") == null) info.addProperty("docNo", s(rec, "documentNo"));
        }
        return ok;
    }

    /** The payment a DocInfoDto names: by its number, else by its id. */
    private JsonObject payFor(JsonObject info) {
        JsonObject p = st.findStr("payments", "documentNo", s(info, "docNo"));
        return p != null ? p : st.find("payments", "recordId", i(info, "docId"));
    }

    /**
     * A payment of a document's set: as named, else (one the app sent with the document without a
     * number, as a loyalty reward, which it finalizes by its amount only) the document's open
     * payment of that amount that the stand-in numbered.
     */
    private JsonObject payFor(JsonObject info, JsonObject d) {
        JsonObject p = payFor(info);
        if (p != null || d == null || s(info, "docNo") != null) return p;
        for (JsonObject o : st.where("payments", o -> i(o, "docRef") == i(d, "recordId") && ("PAY-" + i(o, "recordId")).equals(s(o, "documentNo"))))
            if (open(o) && !"FI".equals(s(o, "status")) && d(o, "payAmt").compareTo(d(info, "docAmt")) == 0) return o;
        return null;
    }

    private JsonElement finalizeSets(StandInServer.Req r, boolean createInvoice, boolean createShipment) {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.array()) {
            JsonObject set = copy(e.getAsJsonObject());
            JsonObject info = sub(set, "orderDoc") != null ? sub(set, "orderDoc") : sub(set, "invoiceDoc");
            boolean ok = false;
            JsonObject d = null;
            if (info != null) {
                d = doc(i(info, "docId"));
                if (d == null) d = st.findStr("orders", "documentNo", s(info, "docNo"));
                if (d != null && open(d) && createInvoice && !b(d, "invoiced")) {
                    d.addProperty("invoiced", true);
                    d.addProperty("invoiceId", i(d, "recordId"));
                    for (JsonElement x : arr(d, "orderLines")) x.getAsJsonObject().add("qtyInvoiced", x.getAsJsonObject().get("qty"));
                }
                if (d != null && open(d) && createShipment && !b(d, "shipped")) {
                    d.addProperty("shipped", true);
                    for (JsonElement x : arr(d, "orderLines")) x.getAsJsonObject().add("qtyDelivered", x.getAsJsonObject().get("qty"));
                    stockEffect(d, 1);
                }
                ok = finalizeInfo(info, d, "Document");
                if (d != null) { info.addProperty("docAmt", d(d, "grandTotal")); set.addProperty("orderId", String.valueOf(i(d, "recordId"))); }
            }
            JsonArray pays = arr(set, "paymentDocList");
            for (JsonElement x : pays) ok &= finalizeInfo(x.getAsJsonObject(), payFor(x.getAsJsonObject(), d), "Payment");
            set.add("paymentDocList", pays);
            set.addProperty("valid", ok);
            set.addProperty("description", ok ? "Finalized" : "Not finalized");
            out.add(set);
        }
        return out;
    }

    private JsonElement finalizePayments(StandInServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.array()) {
            JsonObject info = copy(e.getAsJsonObject());
            finalizeInfo(info, payFor(info), "EXPENSE".equals(s(info, "docType")) ? "Expense" : "Payment");
            out.add(info);
        }
        return out;
    }

    /** The expense document names the trip (docNo); all open expenses of that trip are finalized. */
    private JsonElement finalizeExpenses(StandInServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.array()) {
            JsonObject set = copy(e.getAsJsonObject()), info = sub(set, "expenseDoc");
            boolean ok = false;
            if (info != null) {
                int trip = i(info, "docNo");
                List<JsonObject> ex = st.where("payments", p -> b(p, "expense") && open(p) && !"FI".equals(s(p, "status"))
                        && (i(p, "tripId") == trip || i(p, "recordId") == i(info, "docId")));
                ok = !ex.isEmpty();
                BigDecimal sum = BigDecimal.ZERO;
                for (JsonObject p : ex) { p.addProperty("status", "FI"); touch(p); sum = sum.add(d(p, "payAmt").abs()); }
                info.addProperty("valid", ok);
                info.addProperty("description", ok ? ex.size() + " expenses of trip " + trip + " finalized (" + sum + ")" : "No open expenses for trip " + trip);
            }
            set.addProperty("valid", ok);
            out.add(set);
        }
        return out;
    }

    private JsonElement finalizeShipments(StandInServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.array()) {
            JsonObject set = copy(e.getAsJsonObject()), info = sub(set, "shipmentDoc");
            boolean ok = false;
            if (info != null) {
                JsonObject sh = st.find("shipments", "recordId", i(info, "docId"));
                if (sh == null) sh = st.findStr("shipments", "documentNo", s(info, "docNo"));
                ok = finalizeInfo(info, sh, "Shipment");
            }
            set.addProperty("valid", ok);
            if (!set.has("paymentDocList")) set.add("paymentDocList", new JsonArray());
            out.add(set);
        }
        return out;
    }

    // ---- shipments, received goods, transfers -------------------------------------------------

    /** A shipment (sales) or goods receipt (purchase): delivers the lines against their order or invoice. */
    private JsonElement deliver(StandInServer.Req r, String kind, boolean sales) {
        JsonObject in = r.obj();
        JsonObject done = st.findStr(kind, "documentNo", s(in, "documentNo"));
        if (done != null) return obj("recordId", i(done, "recordId"), "recordNo", s(done, "documentNo"));
        JsonArray lines = arr(in, "shipmentLineList");
        if (lines.size() == 0) throw new StandInServer.Fail(400, "No lines to " + (sales ? "ship" : "receive"));
        for (int pass = 0; pass < 2; pass++) {          // first check every line, then book them
            for (JsonElement e : lines) {
                JsonObject ln = e.getAsJsonObject();
                int invId = i(ln, "invoiceId"), ordId = i(ln, "orderId") > 0 ? i(ln, "orderId") : i(in, "orderId");
                JsonObject d = doc(invId > 0 ? invId : ordId);
                if (d == null || !open(d) || b(d, "soTrx") != sales)
                    throw new StandInServer.Fail(400, (sales ? "Order " : "Purchase order ") + (invId > 0 ? invId : ordId) + " not found");
                JsonObject dl = orderLine(d, i(ln, "orderLineId"), i(ln, "productId"), "qtyDelivered");
                if (dl == null) throw new StandInServer.Fail(400, "Product " + i(ln, "productId") + " is not open on " + s(d, "documentNo"));
                if (pass == 0) continue;
                BigDecimal qty = d(ln, "qty");
                dl.addProperty("qtyDelivered", d(dl, "qtyDelivered").add(qty));
                JsonObject order = "invoice".equals(s(d, "docKind")) ? doc(i(d, "orderId")) : null;
                JsonObject ol = order == null ? null : orderLine(order, i(dl, "orderLineId"), i(dl, "productId"), "qtyDelivered");
                if (ol != null) { ol.addProperty("qtyDelivered", d(ol, "qtyDelivered").add(qty)); touch(order); }
                st.moveStock(i(d, "warehouseId"), i(dl, "productId"), qty.multiply(BigDecimal.valueOf(direction(d))));
                if (!pending(d, "qtyDelivered")) d.addProperty("shipped", true);
                touch(d);
            }
        }
        JsonObject sh = copy(in);
        int id = st.newId();
        sh.addProperty("recordId", id);
        sh.addProperty("status", "CO");
        sh.addProperty("date", time(in, "dateShipped") != 0 ? time(in, "dateShipped") : System.currentTimeMillis());
        if (s(in, "documentNo") == null) sh.addProperty("documentNo", (sales ? "SHP-" : "RG-") + id);
        st.add(kind, sh);
        return obj("recordId", id, "recordNo", s(sh, "documentNo"));
    }

    /**
     * A stock move. Its number picks the pending document it completes: a requisition or a draft
     * ships (in transit, out of the source warehouse); an in-transit transfer is received into the
     * target. A new number moves the stock at once.
     */
    private JsonElement transfer(StandInServer.Req r) {
        JsonObject in = r.obj();
        int from = i(in, "fromWarehouseId"), to = i(in, "toWarehouseId");
        if (st.find("warehouses", "warehouseId", from) == null || st.find("warehouses", "warehouseId", to) == null)
            throw new StandInServer.Fail(400, "Warehouse " + (st.find("warehouses", "warehouseId", from) == null ? from : to) + " not found");
        if (from == to) throw new StandInServer.Fail(400, "From and to warehouse are the same");
        JsonArray lines = arr(in, "lines");
        if (lines.size() == 0) throw new StandInServer.Fail(400, "No lines to transfer");
        for (JsonElement e : lines) {
            JsonObject ln = e.getAsJsonObject(), p = st.find("products", "productId", i(ln, "productId"));
            if (p == null) throw new StandInServer.Fail(400, "Product " + i(ln, "productId") + " not found");
            ln.addProperty("productName", s(p, "productName"));
        }
        String no = s(in, "requisitionNo") != null ? s(in, "requisitionNo") : s(in, "documentNo");
        JsonObject t = null;
        for (JsonObject o : st.all("transfers")) if (no != null && no.equals(s(o, "documentNo")) && !"CO".equals(s(o, "status"))) t = o;
        JsonObject res;
        if (t != null && "IT".equals(s(t, "status"))) {
            move(lines, i(t, "toWarehouseId"), 1);
            t.addProperty("status", "CO");
            t.addProperty("receiptDate", System.currentTimeMillis());
            res = t;
        } else if (t != null && "request".equals(s(t, "type"))) {
            t.addProperty("status", "CO");
            touch(t);
            res = st.add("transfers", obj("recordId", st.newId(), "type", "transfer", "status", "IT", "documentNo", no + "-T",
                    "fromWarehouseId", i(t, "fromWarehouseId"), "toWarehouseId", i(t, "toWarehouseId"), "date", System.currentTimeMillis(),
                    "requestId", i(t, "recordId"), "lines", lines));
            move(lines, i(t, "fromWarehouseId"), -1);
        } else if (t != null) {
            t.add("lines", lines);
            t.addProperty("status", "IT");
            move(lines, i(t, "fromWarehouseId"), -1);
            res = t;
        } else {
            res = copy(in);
            res.addProperty("recordId", st.newId());
            res.addProperty("type", "transfer");
            res.addProperty("status", "CO");
            res.addProperty("documentNo", no != null ? no : "TR-" + i(res, "recordId"));
            res.addProperty("date", time(in, "movementDate") != 0 ? time(in, "movementDate") : System.currentTimeMillis());
            st.add("transfers", res);
            move(lines, from, -1);
            move(lines, to, 1);
        }
        touch(res);
        return obj("recordId", i(res, "recordId"), "recordNo", s(res, "documentNo"));
    }

    /**
     * A counted stock take sheet, kept as a draft (kind "stockTakes") for the back office to
     * review; the stock itself changes only when that draft is completed there.
     */
    private JsonElement stockTake(StandInServer.Req r) {
        JsonObject in = r.obj();
        if (st.find("warehouses", "warehouseId", i(in, "warehouseId")) == null)
            throw new StandInServer.Fail(400, "Warehouse " + i(in, "warehouseId") + " not found");
        JsonArray lines = arr(in, "lines");
        if (lines.size() == 0) throw new StandInServer.Fail(400, "No lines counted");
        for (JsonElement e : lines) {
            if (st.find("products", "productId", i(e.getAsJsonObject(), "productId")) == null)
                throw new StandInServer.Fail(400, "Product " + i(e.getAsJsonObject(), "productId") + " not found");
        }
        JsonObject sheet = copy(in);
        sheet.addProperty("recordId", st.newId());
        sheet.addProperty("documentNo", "ST-" + i(sheet, "recordId"));
        sheet.addProperty("status", "DR");
        sheet.addProperty("date", time(in, "stockTakeDate") != 0 ? time(in, "stockTakeDate") : System.currentTimeMillis());
        st.add("stockTakes", sheet);
        touch(sheet);
        return obj("recordId", i(sheet, "recordId"), "recordNo", s(sheet, "documentNo"));
    }

    private void move(JsonArray lines, int warehouseId, int sign) {
        for (JsonElement e : lines) {
            JsonObject ln = e.getAsJsonObject();
            st.moveStock(warehouseId, i(ln, "productId"), d(ln, "qty").multiply(BigDecimal.valueOf(sign)));
        }
    }

    private JsonElement transfers(StandInServer.Req r, String type, String status, int from, int to) {
        JsonArray a = new JsonArray();
        for (JsonObject t : st.where("transfers", t -> type.equals(s(t, "type")) && status.equals(s(t, "status"))
                && (from == 0 || i(t, "fromWarehouseId") == from) && (to == 0 || i(t, "toWarehouseId") == to))) {
            String fromName = s(st.find("warehouses", "warehouseId", i(t, "fromWarehouseId")), "warehouseName");
            String toName = s(st.find("warehouses", "warehouseId", i(t, "toWarehouseId")), "warehouseName");
            JsonArray lines = new JsonArray();
            for (JsonElement e : arr(t, "lines")) {
                JsonObject ln = e.getAsJsonObject(), p = st.find("products", "productId", i(ln, "productId"));
                JsonObject o = obj("productId", i(ln, "productId"), "productName", s(p, "productName"), "sku", s(p, "sku"), "upc", s(p, "upc"),
                        "uom", s(ln, "uom") != null ? s(ln, "uom") : s(p, "uom"), "description", s(p, "description"),
                        "batchNo", s(ln, "batchNo"), "serialNo", s(ln, "serialNo"), "expiryDate", s(ln, "expiryDate"), "dateFormat", DATE);
                if ("request".equals(type)) { o.addProperty("requestId", i(t, "recordId")); o.addProperty("qty", d(ln, "qty").toPlainString()); }
                else o.addProperty("qty", d(ln, "qty"));
                lines.add(o);
            }
            if ("request".equals(type)) {
                a.add(obj("requestId", i(t, "recordId"), "requestNo", s(t, "documentNo"), "dateRequested", fmt(l(t, "date"), DATE),
                        "dateRequired", fmt(l(t, "date") + DAY * i(t, "daysToDeliver"), DATE), "dateFormat", DATE,
                        "fromWarehouseId", i(t, "fromWarehouseId"), "fromWarehouseName", fromName, "toWarehouseId", i(t, "toWarehouseId"),
                        "toWarehouseName", toName, "comments", s(t, "comments"), "requestedBy", s(t, "requestedBy"), "lines", lines));
            } else {
                a.add(obj("stockTransferId", i(t, "recordId"), "stockTransferNo", s(t, "documentNo"), "transferDate", fmt(l(t, "date"), DATE),
                        "receiptDate", fmt(l(t, "receiptDate"), DATE), "fromWarehouseId", i(t, "fromWarehouseId"), "fromWarehouseName", fromName,
                        "toWarehouseId", i(t, "toWarehouseId"), "toWarehouseName", toName, "stocktransferLinesList", lines));
            }
        }
        return a;
    }

    // ---- lists -------------------------------------------------------------------------------

    /**
     * Documents as OrderModel. Line qty (and refQty) is the ordered quantity, with qtyDelivered and
     * qtyInvoiced beside it: the app works out what is still open. With doneKey, lines already
     * done for it are left out and the document's status is not sent.
     */
    private JsonArray orders(Predicate<JsonObject> p, String doneKey, boolean withLines) {
        JsonArray a = new JsonArray();
        for (JsonObject d : st.where("orders", d -> open(d) && p.test(d))) {
            JsonObject o = orderOut(d, doneKey, withLines);
            // The app keeps its own state of a pending order in its status (none: still open).
            if (doneKey != null) o.remove("status");
            a.add(o);
        }
        return a;
    }

    JsonObject orderOut(JsonObject d, String doneKey, boolean withLines) {
        JsonObject bp = st.find("partners", "customerId", i(d, "bpId"));
        String kind = s(d, "docKind");
        boolean inv = invoicedDoc(d), so = b(d, "soTrx");
        JsonArray lines = new JsonArray();
        BigDecimal qtyTotal = BigDecimal.ZERO;
        for (JsonElement e : arr(d, "orderLines")) {
            JsonObject ln = e.getAsJsonObject();
            BigDecimal qty = d(ln, "qty");
            if (doneKey != null && qty.subtract(d(ln, doneKey)).signum() <= 0) continue;
            JsonObject p = st.find("products", "productId", i(ln, "productId"));
            qtyTotal = qtyTotal.add(qty);
            lines.add(obj("orderLineId", "invoice".equals(kind) ? i(ln, "orderLineId") : i(ln, "lineId"), "invoiceLineId", i(ln, "lineId"),
                    "orderId", "invoice".equals(kind) ? i(d, "orderId") : i(d, "recordId"), "invoiceId", inv ? i(d, "recordId") : 0, "productId", i(ln, "productId"),
                    "productName", s(ln, "productName"), "sku", s(p, "sku"), "upc", s(p, "upc"), "uom", s(ln, "uom"),
                    "description", s(p, "description"), "qty", qty, "qtyOrdered", d(ln, "qty"), "refQty", d(ln, "qty"),
                    "qtyDelivered", d(ln, "qtyDelivered"), "qtyInvoiced", d(ln, "qtyInvoiced"), "price", d(ln, "unitPrice").toPlainString(),
                    "priceEntered", d(ln, "unitPrice"), "lineTotal", d(ln, "lineTotal").toPlainString(), "lotNo", s(ln, "lotNo"),
                    "serialNo", s(ln, "serialNo"), "expiryDate", s(ln, "expiryDate"), "dateFormat", DATE, "freeItem", b(ln, "freeItem"),
                    "productWeight", d(p, "weight"), "customerId", i(d, "bpId"), "locationId", i(d, "bplocationId"), "tags", new JsonArray()));
        }
        int orderId = "invoice".equals(kind) ? i(d, "orderId") : i(d, "recordId");
        JsonObject o = obj("orderId", orderId, "orderNo", s(d, "documentNo"), "customerId", i(d, "bpId"),
                "customerName", s(bp, "customerName"), "customerCode", s(bp, "customerCode"), "bplocationId", i(d, "bplocationId"),
                "routeId", i(bp, "routeId"), "salesRepId", i(d, "salesRepId"), "warehouseId", i(d, "warehouseId"), "status", s(d, "status"),
                "paymentRule", s(d, "paymentRule") != null ? s(d, "paymentRule") : "P", "grandTotal", d(d, "grandTotal"), "totalQty", qtyTotal,
                "roundOffAmt", d(d, "roundOffAmt"), "dateOrdered", fmt(l(d, "date"), DATE), "recordId", i(d, "recordId"),
                "docType", so ? ("salesReturn".equals(kind) ? "RM" : "SO") : "AP" + ("purchaseReturn".equals(kind) ? "C" : inv ? "I" : "O"));
        if (inv) {
            o.addProperty("invoiceId", i(d, "recordId"));
            o.addProperty("invoiceDocNo", s(d, "documentNo"));
            o.addProperty("dateInvoiced", fmt(l(d, "date"), DATE));
            o.addProperty("openBalance", openAmt(d));
            JsonObject order = doc(i(d, "orderId"));
            if (order != null && order != d) o.addProperty("orderNo", s(order, "documentNo"));
        }
        if (withLines) {
            o.add("orderLines", lines);
            if (inv) o.add("invoiceLineList", lines.deepCopy());
        }
        return o;
    }

    /** What is still to be paid on an invoice: its total less the payments made with it or allocated to it. */
    BigDecimal openAmt(JsonObject d) {
        int id = i(d, "recordId");
        BigDecimal paid = BigDecimal.ZERO;
        for (JsonObject p : st.where("payments", Docs::open)) {
            if (i(p, "invoiceId") == id) paid = paid.add(d(p, "payAmt").abs()).add(d(p, "discountAmt"));
            for (JsonElement e : arr(p, "allocationList")) {
                JsonObject a = e.getAsJsonObject();
                if (i(a, "invoiceId") == id) paid = paid.add(d(a, "allotedAmt").abs()).add(d(a, "discountAmt"));
            }
        }
        return d(d, "grandTotal").abs().subtract(paid);
    }

    private JsonElement openInvoices(StandInServer.Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject d : st.where("orders", d -> invoicedDoc(d) && b(d, "soTrx") && i(d, "bpId") == r.qi("customerId")
                && inDays(l(d, "date"), r.ql("fromDate"), r.ql("toDate")))) {
            BigDecimal open = openAmt(d);
            if (open.signum() <= 0) continue;
            JsonObject bp = st.find("partners", "customerId", i(d, "bpId"));
            int days = i(bp, "paymentTermDays");
            a.add(obj("invoiceId", i(d, "recordId"), "bPartnerId", i(d, "bpId"), "bpName", s(bp, "customerName"),
                    "documentNo", s(d, "documentNo"), "invoiceAmt", d(d, "grandTotal"), "openAmt", open,
                    "dueAmt", l(d, "date") + DAY * days < System.currentTimeMillis() ? open : BigDecimal.ZERO,
                    "dueDate", fmt(l(d, "date") + DAY * days, LIST_DATE), "dateInvoiced", fmt(l(d, "date"), LIST_DATE), "acctDate", fmt(l(d, "date"), LIST_DATE)));
        }
        return a;
    }

    /** Ledger of one partner: invoices and credit memos (with what is open on them), receipts and payments, with a running balance (cb). */
    private JsonElement ledger(StandInServer.Req r) {
        int bp = r.qi("bpId");
        if (st.find("partners", "customerId", bp) == null) throw new StandInServer.Fail(404, "Business partner " + bp + " not found");
        long from = r.ql("dateFrom"), to = r.ql("dateTo");
        List<JsonObject> entries = new java.util.ArrayList<>();
        for (JsonObject d : st.where("orders", d -> i(d, "bpId") == bp && open(d) && (b(d, "invoiced") || "invoice".equals(s(d, "docKind"))))) {
            boolean credit = ("salesReturn".equals(s(d, "docKind")) || "purchaseReturn".equals(s(d, "docKind"))) ^ !b(d, "soTrx");
            String type = b(d, "soTrx") ? ("salesReturn".equals(s(d, "docKind")) ? "AR Credit Memo" : "AR Invoice")
                    : ("purchaseReturn".equals(s(d, "docKind")) ? "AP CreditMemo" : "AP Invoice");
            BigDecimal amt = d(d, "grandTotal").abs();
            // openBalance of a document line is what is still open on it; the app shows it, else cb.
            entries.add(obj("date", l(d, "date"), "documentNo", s(d, "documentNo"), "type", type, "description", type + " " + s(d, "documentNo"),
                    "debit", credit ? BigDecimal.ZERO : amt, "credit", credit ? amt : BigDecimal.ZERO, "openBalance", openAmt(d)));
        }
        for (JsonObject p : st.where("payments", p -> i(p, "bpId") == bp && open(p))) {
            BigDecimal amt = d(p, "payAmt");
            entries.add(obj("date", l(p, "date"), "documentNo", s(p, "documentNo"), "type", amt.signum() >= 0 ? "AR Receipt" : "AP Payment",
                    "description", s(p, "description") != null ? s(p, "description") : s(p, "tenderType"),
                    "debit", amt.signum() < 0 ? amt.negate() : BigDecimal.ZERO, "credit", amt.signum() >= 0 ? amt : BigDecimal.ZERO));
        }
        entries.sort(Comparator.comparingLong(o -> l(o, "date")));
        BigDecimal open = BigDecimal.ZERO, bal;
        JsonArray lines = new JsonArray();
        for (JsonObject o : entries) if (from > 0 && l(o, "date") < dayStart(from)) open = open.add(d(o, "debit")).subtract(d(o, "credit"));
        bal = open;
        for (JsonObject o : entries) {
            if (!inDays(l(o, "date"), from, to)) continue;
            bal = bal.add(d(o, "debit")).subtract(d(o, "credit"));
            o.addProperty("cb", bal);
            o.addProperty("date", fmt(l(o, "date"), DATE));
            lines.add(o);
        }
        return obj("bpId", bp, "openBalance", open.toPlainString(), "closeBalance", bal.toPlainString(), "lines", lines);
    }

    private JsonElement creditStatus(StandInServer.Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject bp : st.where("partners", p -> b(p, "customer"))) {
            int id = i(bp, "customerId");
            BigDecimal open = BigDecimal.ZERO, notInvoiced = BigDecimal.ZERO, unallocated = BigDecimal.ZERO;
            for (JsonObject d : st.where("orders", d -> i(d, "bpId") == id && open(d) && b(d, "soTrx"))) {
                if (invoicedDoc(d)) open = open.add(openAmt(d));
                else if ("salesReturn".equals(s(d, "docKind")) && b(d, "invoiced")) open = open.subtract(openAmt(d));
                else if ("order".equals(s(d, "docKind")) && pending(d, "qtyInvoiced")) {
                    for (JsonElement e : arr(d, "orderLines")) {
                        JsonObject ln = e.getAsJsonObject();
                        if (d(ln, "qty").signum() != 0)
                            notInvoiced = notInvoiced.add(d(ln, "lineTotal").multiply(d(ln, "qty").subtract(d(ln, "qtyInvoiced"))).divide(d(ln, "qty"), 2, RoundingMode.HALF_UP));
                    }
                }
            }
            for (JsonObject p : st.where("payments", p -> i(p, "bpId") == id && open(p) && i(p, "invoiceId") == 0 && d(p, "payAmt").signum() > 0)) {
                BigDecimal left = d(p, "payAmt");
                for (JsonElement e : arr(p, "allocationList")) left = left.subtract(d(e.getAsJsonObject(), "allotedAmt"));
                unallocated = unallocated.add(left.max(BigDecimal.ZERO));
            }
            BigDecimal balance = open.subtract(unallocated), used = balance.add(notInvoiced), limit = d(bp, "creditLimit");
            String status = limit.signum() == 0 ? "X" : used.compareTo(limit) > 0 ? "H" : used.multiply(BigDecimal.valueOf(10)).compareTo(limit.multiply(BigDecimal.valueOf(9))) > 0 ? "W" : "O";
            a.add(obj("id", id, "bpId", id, "currencyId", 100, "creditLimit", limit, "bpOpenBalance", balance, "totalOpenBalance", balance,
                    "creditUsed", used, "bpCreditWatchAmt", limit.multiply(BigDecimal.valueOf(0.9)), "nonInvoicedAmount", notInvoiced,
                    "unallocatedAmount", unallocated, "creditStatus", status, "updatedTime", System.currentTimeMillis()));
        }
        return a;
    }

    private JsonElement pendingPos(StandInServer.Req r) {
        int vendor = r.qi("vendorId");
        long due = time(json(r.q("dueDate")), DATE);
        JsonArray a = new JsonArray();
        for (JsonObject d : st.where("orders", d -> "purchaseOrder".equals(s(d, "docKind")) && open(d) && pending(d, "qtyDelivered")
                && (vendor == 0 || i(d, "bpId") == vendor) && (due == 0 || dayStart(promised(d)) <= dayStart(due)))) {
            JsonObject bp = st.find("partners", "customerId", i(d, "bpId"));
            a.add(obj("orderId", i(d, "recordId"), "orderNo", s(d, "documentNo"), "bpartnerId", i(d, "bpId"), "bpartnerName", s(bp, "customerName"),
                    "customerId", i(d, "bpId"), "customerName", s(bp, "customerName"), "locationId", i(d, "bplocationId"),
                    "priceListId", i(d, "priceListId"), "description", s(d, "description"), "paymentRule", s(d, "paymentRule"),
                    "grandtotal", d(d, "grandTotal"), "dateOrdered", fmt(l(d, "date"), DATE),
                    "datePromised", fmt(promised(d), DATE),
                    "referenceNo", i(d, "referenceNo")));
        }
        return a;
    }

    private static long promised(JsonObject d) { return l(d, "datePromisedAt") != 0 ? l(d, "datePromisedAt") : l(d, "date"); }
}

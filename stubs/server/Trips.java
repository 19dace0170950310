/*
 * Stand-in for the app's back-end (for tests and local runs): routes and trips of the stand-in
 * server - routes and their customer locations, trip plans (tills and route trips) with their
 * lines, trip status, visits, GPS points, customer shelf stock, and tasks/notes with chat lines.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import static server.Store.*;

/**
 * Registers request handlers on the shared StandInServer and answers them from its Store, where
 * routes, trips, partners, payments, stock counts and tasks are JSON objects looked up by their id
 * fields. Most writes change the stored objects in place and call touch before returning, and most
 * reads filter with since on the updatedSince query value. Trip output is rebuilt on each read:
 * tripOut copies the stored trip, totals its open payments (expenses apart) and its transfers not
 * in status CL, and fills each line with partner name and coordinates. Unknown ids or invalid
 * input throw StandInServer.Fail with status 400 or 404 rather than returning a body.
 */
class Trips {
    private static final List<String> VISIT_STATES = Arrays.asList("PENDING", "SKIPPED", "WAITING", "NEW", "D", "COMPLETED", "CANCELLED");
    private final StandInServer s;
    private final Store st;

    Trips(StandInServer s) { this.s = s; this.st = s.store; }

    void register() {
        s.on("/route/getRoute", r -> routes(o -> since(o, r.ql("updatedSince"))));
        s.on("/customermaster/getroutelocations", this::routeLocations);
        s.on("/route/createRoute", r -> saveRoute(r.obj(), arr(r.obj(), "routeLocations"), null));
        s.on("/route/createRouteFromTrip", r -> saveRoute(r.obj(), arr(r.obj(), "routeTripLines"), trip(i(r.obj(), "routeTripId"))));
        s.on("/route/getRouteplan", r -> trips(t -> (r.salesRepId() == 0 || i(t, "salesRepId") == r.salesRepId()) && since(t, r.ql("updatedSince"))));
        s.on("/route/getRouteTrips", r -> trips(t -> i(t, "salesRepId") == r.qi("salesRepId") && since(t, r.ql("updatedSince"))));
        s.on("/route/syncRouteplan", r -> saved(saveTrip(r, r.obj(), true)));
        s.on("/route/editTripPlan", r -> {
            JsonObject t = saveTrip(r, r.obj(), false), o = tripOut(t);
            o.add("recordId", json(i(t, "routeTripId")));
            o.addProperty("recordNo", s(t, "tripCode"));
            return o;
        });
        s.on("/route/setTripStatus", this::tripStatus);
        s.on("/route/updateTripHeader", r -> {
            JsonObject in = r.obj(), t = trip(i(in, "routeTripId"));
            if (t == null) throw new StandInServer.Fail(404, "Trip " + i(in, "routeTripId") + " not found");
            balances(t, in);
            touch(t);
            return saved(t);
        });
        s.on("/route/syncVisitStatus", this::visit);
        s.on("/route/syncGpsLocations", r -> {
            int last = 0;
            for (JsonElement e : r.array()) last = gps(e.getAsJsonObject());
            return obj("recordId", last, "count", r.array().size());
        });
        s.on("/route/syncGpsLocation", r -> obj("recordId", gps(r.obj())));
        s.on("/route/syncBpStorage", this::saveCustomerStock);
        s.on("/route/getBpStorage", this::customerStock);
        s.on("/route/getTaskOrNote", this::tripTasks);
        s.on("/route/getTaskOrNotes", r -> tasks(t -> (r.qi("bpId") == 0 || i(t, "bpId") == r.qi("bpId"))
                && (r.qi("bpLocationId") == 0 || i(t, "bpLocationId") == 0 || i(t, "bpLocationId") == r.qi("bpLocationId"))
                && (r.qi("taskId") == 0 || i(t, "taskId") == r.qi("taskId")) && since(t, r.ql("updatedSince"))));
        s.on("/route/syncTaskOrNotes", this::saveTask);
    }

    // ---- routes -------------------------------------------------------------------------------

    private JsonArray routes(Predicate<JsonObject> p) {
        JsonArray a = new JsonArray();
        for (JsonObject rt : st.where("routes", p)) {
            a.add(obj("id", i(rt, "routeId"), "routeId", i(rt, "routeId"), "vendorName", s(rt, "routeName"), "routeName", s(rt, "routeName"),
                    "code", s(rt, "code"), "description", s(rt, "description"), "salesRepId", String.valueOf(i(rt, "salesRepId")),
                    "status", "CO", "isEdit", 0));
        }
        return a;
    }

    private JsonElement routeLocations(StandInServer.Req r) {
        JsonObject rt = st.find("routes", "routeId", r.qi("routeId"));
        if (rt == null) throw new StandInServer.Fail(404, "Route " + r.q("routeId") + " not found");
        JsonArray a = new JsonArray();
        int seq = 0;
        for (int loc : ids(String.valueOf(rt.get("locationIds")))) {
            JsonObject p = st.find("partners", "locationId", loc);
            if (p == null) continue;
            a.add(obj("customerId", i(p, "customerId"), "customerName", s(p, "customerName"), "customerCode", s(p, "customerCode"),
                    "locationId", loc, "bpLocationId", loc, "address", s(p, "address1"), "address2", s(p, "address2"),
                    "city", s(p, "city"), "country", s(p, "countryName"), "seqNo", ++seq));
        }
        return a;
    }

    /** Creates or updates a route; its locations come from route locations or trip lines (bpLocationId). */
    private JsonElement saveRoute(JsonObject in, JsonArray locations, JsonObject fromTrip) {
        String name = s(in, "routeName");
        if (name == null || name.trim().isEmpty()) throw new StandInServer.Fail(400, "Route name is required");
        if (i(in, "salesRepId") > 0 && st.find("salesReps", "bpId", i(in, "salesRepId")) == null)
            throw new StandInServer.Fail(400, "Sales rep " + i(in, "salesRepId") + " not found");
        JsonArray locs = new JsonArray();
        for (JsonElement e : locations) {
            int loc = i(e.getAsJsonObject(), "bpLocationId");
            if (st.find("partners", "locationId", loc) == null) throw new StandInServer.Fail(400, "Customer location " + loc + " not found");
            if (!locs.contains(json(loc))) locs.add(loc);
        }
        JsonObject rt = st.find("routes", "routeId", i(in, "routeId"));
        if (rt == null) rt = st.add("routes", obj("routeId", st.newId()));
        rt.addProperty("routeName", name);
        rt.addProperty("code", s(in, "description") != null ? s(in, "description") : name);
        rt.addProperty("description", s(in, "description"));
        rt.addProperty("salesRepId", i(in, "salesRepId"));
        rt.add("locationIds", locs);
        touch(rt);
        if (fromTrip != null) { fromTrip.addProperty("routeId", i(rt, "routeId")); touch(fromTrip); }
        for (int loc : ids(locs.toString())) {
            JsonObject p = st.find("partners", "locationId", loc);
            if (i(p, "routeId") == 0) { p.addProperty("routeId", i(rt, "routeId")); touch(p); }
        }
        return obj("recordId", i(rt, "routeId"), "recordNo", s(rt, "code"));
    }

    // ---- trips --------------------------------------------------------------------------------

    JsonObject trip(int id) { return st.find("trips", "routeTripId", id); }

    private JsonArray trips(Predicate<JsonObject> p) {
        JsonArray a = new JsonArray();
        for (JsonObject t : st.where("trips", p)) a.add(tripOut(t));
        return a;
    }

    private JsonObject tripOut(JsonObject t) {
        int id = i(t, "routeTripId");
        BigDecimal collected = BigDecimal.ZERO, spent = BigDecimal.ZERO, moved = BigDecimal.ZERO;
        for (JsonObject p : st.where("payments", p -> i(p, "tripId") == id && Docs.open(p))) {
            if (b(p, "expense")) spent = spent.add(d(p, "payAmt").abs()); else collected = collected.add(d(p, "payAmt"));
        }
        for (JsonObject x : st.where("bankTransfers", x -> i(x, "tripId") == id && !"CL".equals(s(x, "status")))) moved = moved.add(d(x, "amount"));
        JsonArray lines = new JsonArray();
        for (JsonElement e : arr(t, "lines")) {
            JsonObject ln = copy(e.getAsJsonObject()), p = st.find("partners", "locationId", i(ln, "bpLocationId"));
            ln.addProperty("routeTripId", id);
            ln.addProperty("customerName", s(p, "customerName"));
            ln.addProperty("customerLocation", s(p, "location"));
            if (!ln.has("latitude") && p != null && el(p, "latitude") != null) { ln.add("latitude", p.get("latitude")); ln.add("longitude", p.get("longitude")); }
            lines.add(ln);
        }
        JsonObject route = st.find("routes", "routeId", i(t, "routeId"));
        JsonObject o = copy(t, "lines", "updated", "date", "endDate", "daysAgo");
        o.addProperty("documentNo", s(t, "tripCode"));
        o.addProperty("routeName", route != null ? s(route, "routeName") : b(t, "till") ? "Till" : null);
        o.addProperty("date", fmt(l(t, "date"), DATE_TIME));
        o.addProperty("endDate", fmt(l(t, "endDate"), DATE_TIME));
        o.addProperty("dateFormat", DATE_TIME);
        o.addProperty("saleRepId", i(t, "salesRepId"));
        o.addProperty("totalCollection", collected);
        o.addProperty("totalExpense", spent);
        o.addProperty("transferAmt", moved);
        o.add("routeTripLines", lines);
        o.add("tripLinesModels", lines.deepCopy());
        return o;
    }

    private static JsonObject saved(JsonObject t) { return obj("recordId", i(t, "routeTripId"), "recordNo", s(t, "tripCode")); }

    private static void balances(JsonObject t, JsonObject in) {
        for (String k : new String[]{"tripOpeningBalance", "tripClosingBalance", "cashbookOpeningBalance", "cashbookClosingBalance"}) {
            if (el(in, k) != null) t.addProperty(k, d(in, k));
        }
    }

    /** Creates or updates a trip from the app's trip plan JSON; replaceLines false adds and updates lines only. */
    private JsonObject saveTrip(StandInServer.Req r, JsonObject in, boolean replaceLines) {
        JsonObject t = trip(i(in, "routeTripId"));
        if (t == null) t = st.findStr("trips", "routeTripUU", s(in, "routeTripUU"));
        if (t == null && !replaceLines) throw new StandInServer.Fail(404, "Trip " + i(in, "routeTripId") + " not found");
        int route = i(in, "routeId"), rep = i(in, "salesRepId") > 0 ? i(in, "salesRepId") : r.salesRepId();
        if (route > 0 && st.find("routes", "routeId", route) == null) throw new StandInServer.Fail(400, "Route " + route + " not found");
        if (rep > 0 && st.find("salesReps", "bpId", rep) == null) throw new StandInServer.Fail(400, "Sales rep " + rep + " not found");
        JsonArray posted = arr(in, "routeTripLines");
        for (JsonElement e : posted) {
            int loc = i(e.getAsJsonObject(), "bpLocationId");
            if (st.find("partners", "locationId", loc) == null) throw new StandInServer.Fail(400, "Customer location " + loc + " not found");
        }
        if (t == null) {
            int id = st.newId();
            t = st.add("trips", obj("routeTripId", id, "status", "D", "started", false, "lines", new JsonArray(),
                    "tripCode", s(in, "tripCode") != null && !s(in, "tripCode").isEmpty() ? s(in, "tripCode") : "TRIP-" + id));
        }
        if (route > 0 || el(in, "routeId") != null) t.addProperty("routeId", route);
        t.addProperty("salesRepId", rep);
        t.addProperty("userId", rep);
        for (String k : new String[]{"deliveryTrip", "till", "otherRouteId", "routeTripUU"}) if (el(in, k) != null) t.add(k, in.get(k));
        String fmt = s(in, "dateFormat");
        long date = time(el(in, "date"), fmt), end = time(el(in, "endDate"), fmt);
        if (date != 0) t.addProperty("date", date);
        if (l(t, "date") == 0) t.addProperty("date", System.currentTimeMillis());
        if (end != 0) t.addProperty("endDate", end);
        if (s(in, "status") != null) t.addProperty("status", s(in, "status"));
        balances(t, in);
        JsonArray lines = replaceLines && posted.size() > 0 ? new JsonArray() : arr(t, "lines");
        for (JsonElement e : posted) {
            JsonObject ln = copy(e.getAsJsonObject(), "id", "customerName", "customerLocation");
            JsonObject old = null;
            for (JsonElement x : arr(t, "lines")) if (i(ln, "routeTripLineId") > 0 && i(x.getAsJsonObject(), "routeTripLineId") == i(ln, "routeTripLineId")) old = x.getAsJsonObject();
            if (old != null && !replaceLines) { for (String k : ln.keySet()) old.add(k, ln.get(k)); continue; }
            if (i(ln, "routeTripLineId") <= 0) ln.addProperty("routeTripLineId", st.newId());
            ln.addProperty("isNew", false);
            JsonObject p = st.find("partners", "locationId", i(ln, "bpLocationId"));
            ln.addProperty("bpId", i(p, "customerId"));
            lines.add(ln);
        }
        t.add("lines", lines);
        touch(t);
        return t;
    }

    private JsonElement tripStatus(StandInServer.Req r) {
        String action = r.q("action");
        if (!"S".equals(action) && !"C".equals(action)) throw new StandInServer.Fail(400, "Unknown trip action: " + action);
        JsonObject in = r.obj(), t = trip(i(in, "routeTripId"));
        if (t == null) t = st.findStr("trips", "routeTripUU", s(in, "routeTripUU"));
        if (t == null) t = saveTrip(r, in, true);
        if ("C".equals(s(t, "status"))) throw new StandInServer.Fail(400, "Trip " + s(t, "tripCode") + " is closed");
        balances(t, in);
        if ("S".equals(action)) {
            t.addProperty("status", "I");
            t.addProperty("started", true);
        } else {
            t.addProperty("status", "C");
            long end = time(el(in, "endDate"), s(in, "dateFormat"));
            t.addProperty("endDate", end != 0 ? end : System.currentTimeMillis());
        }
        touch(t);
        return saved(t);
    }

    // ---- visits, GPS, customer stock ---------------------------------------------------------

    private JsonElement visit(StandInServer.Req r) {
        JsonObject in = r.obj(), t = trip(i(in, "tripId"));
        if (t == null) throw new StandInServer.Fail(404, "Trip " + i(in, "tripId") + " not found");
        JsonObject line = null;
        for (JsonElement e : arr(t, "lines")) if (i(e.getAsJsonObject(), "routeTripLineId") == i(in, "tripLineId")) line = e.getAsJsonObject();
        if (line == null) throw new StandInServer.Fail(404, "Trip line " + i(in, "tripLineId") + " not found on trip " + s(t, "tripCode"));
        String status = s(in, "status") == null ? "" : s(in, "status").toUpperCase();
        // the app sends its queued visits at once: the line keeps the status of the latest time
        boolean latest = time(in, "time") >= time(line, line.has("visitEnd") ? "visitEnd" : "visitStart");
        if (latest && VISIT_STATES.contains(status)) line.addProperty("visitStatus", status);
        line.addProperty("visited", line.has("visited") && b(line, "visited") || "COMPLETED".equals(status) || "D".equals(status));
        if (latest) line.addProperty("skipped", "SKIPPED".equals(status));
        if (!line.has("visitStart")) line.addProperty("visitStart", s(in, "time")); else if (latest) line.addProperty("visitEnd", s(in, "time"));
        touch(t);
        JsonObject v = copy(in);
        v.addProperty("recordId", st.newId());
        st.add("visits", v);
        return obj("recordId", i(v, "recordId"));
    }

    private int gps(JsonObject in) {
        if (el(in, "latitude") == null || el(in, "longitude") == null) throw new StandInServer.Fail(400, "GPS point without latitude/longitude");
        JsonObject g = copy(in);
        g.addProperty("recordId", st.newId());
        st.add("gps", g);
        return i(g, "recordId");
    }

    private JsonElement saveCustomerStock(StandInServer.Req r) {
        JsonObject in = r.obj();
        int trip = i(in, "routeTripId"), last = 0;
        if (trip(trip) == null) throw new StandInServer.Fail(404, "Trip " + trip + " not found");
        for (JsonElement e : arr(in, "bpStorage")) {
            JsonObject ln = e.getAsJsonObject();
            JsonObject rec = null;
            for (JsonObject o : st.all("customerStock")) {
                if (i(o, "routeTripId") == trip && i(o, "bpLocationId") == i(ln, "bpLocationId") && i(o, "productId") == i(ln, "productId")) rec = o;
            }
            if (rec == null) rec = st.add("customerStock", obj("recordId", st.newId()));
            for (String k : ln.keySet()) rec.add(k, ln.get(k));
            rec.addProperty("routeTripId", trip);
            rec.addProperty("routeTripLineId", i(in, "routeTripLineId"));
            rec.addProperty("date", System.currentTimeMillis());
            touch(rec);
            last = i(rec, "recordId");
        }
        return obj("recordId", last, "count", arr(in, "bpStorage").size());
    }

    /**
     * Shelf stock of a customer location for a trip: what was counted on that trip, else the last
     * count of another trip as the old stock; last sold quantity and price come from the last sale.
     */
    private JsonElement customerStock(StandInServer.Req r) {
        int trip = r.qi("tripId"), loc = r.qi("bpLocationId");
        java.util.Map<Integer, JsonObject> latest = new java.util.LinkedHashMap<>();
        for (JsonObject o : st.where("customerStock", o -> i(o, "bpLocationId") == loc)) {
            JsonObject cur = latest.get(i(o, "productId"));
            boolean mine = i(o, "routeTripId") == trip;
            if (cur == null || mine || (i(cur, "routeTripId") != trip && l(o, "date") > l(cur, "date"))) latest.put(i(o, "productId"), o);
        }
        JsonArray a = new JsonArray();
        for (JsonObject o : latest.values()) {
            if (!since(o, r.ql("updatedSince"))) continue;
            JsonObject p = st.find("products", "productId", i(o, "productId"));
            JsonObject out;
            if (i(o, "routeTripId") == trip) out = copy(o, "updated", "date");
            else out = obj("bpLocationId", loc, "productId", i(o, "productId"), "routeTripId", trip, "oldStock", d(o, "cStock"),
                    "oldStockDate", fmt(l(o, "date"), DATE), "oldReturnQty", d(o, "returnQty"), "cStock", BigDecimal.ZERO);
            out.addProperty("productName", s(p, "productName"));
            out.addProperty("uom", s(p, "uom"));
            out.addProperty("sku", s(p, "sku"));
            out.addProperty("pCategoryId", i(p, "productCategoryId"));
            JsonObject sold = lastSale(loc, i(o, "productId"));
            if (sold != null) { out.add("lastSoldQty", sold.get("qty")); out.add("lastSoldPrice", sold.get("unitPrice")); }
            a.add(out);
        }
        return a;
    }

    private JsonObject lastSale(int loc, int productId) {
        JsonObject best = null;
        long at = 0;
        for (JsonObject d : st.where("orders", d -> b(d, "soTrx") && Docs.open(d) && i(d, "bplocationId") == loc && !"salesReturn".equals(s(d, "docKind")))) {
            for (JsonElement e : arr(d, "orderLines")) {
                if (i(e.getAsJsonObject(), "productId") == productId && l(d, "date") >= at) { best = e.getAsJsonObject(); at = l(d, "date"); }
            }
        }
        return best;
    }

    // ---- tasks --------------------------------------------------------------------------------

    private JsonArray tasks(Predicate<JsonObject> p) {
        JsonArray a = new JsonArray();
        for (JsonObject t : st.where("tasks", p)) a.add(taskOut(t));
        return a;
    }

    private static JsonObject taskOut(JsonObject t) {
        JsonObject o = copy(t, "updated");
        if (l(o, "TaskCreatedTime") == 0) o.addProperty("TaskCreatedTime", l(t, "updated"));
        for (JsonElement e : arr(o, "chatLines")) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("taskId", i(t, "taskId"));
            c.addProperty("status", "S");
            if (l(c, "responseCreatedTime") == 0) c.addProperty("responseCreatedTime", l(t, "updated"));
        }
        return o;
    }

    /** Tasks of a trip: for the trip, its route, its customers, and the default ones. */
    private JsonElement tripTasks(StandInServer.Req r) {
        int id = r.qi("tripId");
        JsonObject t = trip(id);
        if (t == null) throw new StandInServer.Fail(404, "Trip " + id + " not found");
        List<Integer> bps = new java.util.ArrayList<>();
        for (JsonElement e : arr(t, "lines")) bps.add(i(e.getAsJsonObject(), "bpId"));
        return tasks(k -> (i(k, "tripId") == id || i(k, "createdTripId") == id || b(k, "defaultFlag") || bps.contains(i(k, "bpId"))
                || (i(k, "routeId") > 0 && i(k, "routeId") == i(t, "routeId"))) && since(k, r.ql("updatedSince")));
    }

    private JsonElement saveTask(StandInServer.Req r) {
        JsonObject in = r.obj();
        JsonObject t = st.find("tasks", "taskId", i(in, "taskId"));
        if (t == null && i(in, "taskId") > 0) throw new StandInServer.Fail(404, "Task " + i(in, "taskId") + " not found");
        if (i(in, "bpId") > 0 && st.find("partners", "customerId", i(in, "bpId")) == null)
            throw new StandInServer.Fail(400, "Business partner " + i(in, "bpId") + " not found");
        if (t != null && ("CL".equals(s(t, "docStatus")) || "CO".equals(s(t, "docStatus")))) {
            JsonObject body = taskOut(t);
            body.addProperty("errorMsg", "Task " + s(t, "taskName") + " is " + ("CL".equals(s(t, "docStatus")) ? "closed" : "completed"));
            body.addProperty("detailedMessage", s(body, "errorMsg"));
            throw new StandInServer.Fail(400, s(body, "errorMsg"), body);
        }
        if (t == null) {
            t = st.add("tasks", obj("taskId", st.newId(), "docStatus", "DR", "chatLines", new JsonArray(), "active", true,
                    "TaskCreatedTime", l(in, "taskCreatedTime") != 0 ? l(in, "taskCreatedTime") : System.currentTimeMillis()));
        }
        if (s(in, "taskNote") != null) t.addProperty("taskName", s(in, "taskNote"));
        for (String k : new String[]{"bpId", "description", "docStatus", "taskPriority", "datefinish", "tripId", "salesRepId", "createdSalesRepId",
                "createdTripId", "parentTaskId", "inactiveFlag", "recurring", "defaultFlag", "routeId"}) {
            if (el(in, k) != null) t.add(k, in.get(k));
        }
        if (!t.has("chatLines")) t.add("chatLines", new JsonArray());
        JsonArray chat = t.getAsJsonArray("chatLines");
        for (JsonElement e : arr(in, "chatLines")) {
            JsonObject c = e.getAsJsonObject(), old = null;
            for (JsonElement x : chat) if (s(c, "uuId") != null && s(c, "uuId").equals(s(x.getAsJsonObject(), "uuId"))) old = x.getAsJsonObject();
            if (old != null) { old.addProperty("deleteFlag", b(c, "deleteFlag")); continue; }
            JsonObject n = copy(c);
            n.addProperty("taskResponseId", st.newId());
            if (l(n, "responseCreatedTime") == 0) n.addProperty("responseCreatedTime", System.currentTimeMillis());
            chat.add(n);
        }
        touch(t);
        return taskOut(t);
    }
}

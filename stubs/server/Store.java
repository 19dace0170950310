/*
 * Stand-in for the app's back-end (for tests and local runs): the data the stand-in server holds.
 * It loads every *.json file of the data folder as a kind of records (named by the file), keeps
 * what the app posts in memory, hands out record ids, and offers the small JSON, date and stock
 * helpers the handlers share. Nothing is written back to the data folder.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

class Store {
    static final long DAY = 24L * 3600 * 1000;
    static final String DATE = "dd-MM-yyyy", DATE_TIME = "dd-MM-yyyy HH:mm:ss";

    final Map<String, List<JsonObject>> kinds = new LinkedHashMap<>();
    /** Start of the day the data was loaded; "daysAgo" in the data counts back from it. */
    final long today;
    private int nextId = 100000;

    Store(File dataDir) throws IOException {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        today = c.getTimeInMillis();
        File[] files = dataDir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) throw new IOException("No data folder: " + dataDir);
        long now = System.currentTimeMillis();
        for (File f : files) {
            // A data file is {"about": "...", "records": [...]} or {"about": "...", "record": {...}}.
            JsonObject file = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            List<JsonObject> list = new ArrayList<>();
            if (file.has("records")) for (JsonElement x : file.getAsJsonArray("records")) list.add(x.getAsJsonObject());
            else list.add(file.getAsJsonObject("record"));
            for (JsonObject o : list) {
                if (!o.has("updated")) o.addProperty("updated", now);
                if (o.has("daysAgo")) o.addProperty("date", today + 10 * 3600 * 1000L - DAY * i(o, "daysAgo"));
            }
            kinds.put(f.getName().substring(0, f.getName().length() - 5), list);
        }
    }

    // ---- records ------------------------------------------------------------------------------

    List<JsonObject> all(String kind) { return kinds.computeIfAbsent(kind, k -> new ArrayList<>()); }

    JsonObject one(String kind) { List<JsonObject> l = all(kind); return l.isEmpty() ? new JsonObject() : l.get(0); }

    JsonObject find(String kind, String key, long id) {
        if (id == 0) return null;
        for (JsonObject o : all(kind)) if (l(o, key) == id) return o;
        return null;
    }

    JsonObject findStr(String kind, String key, String v) {
        if (v == null || v.isEmpty()) return null;
        for (JsonObject o : all(kind)) if (v.equalsIgnoreCase(s(o, key))) return o;
        return null;
    }

    List<JsonObject> where(String kind, Predicate<JsonObject> p) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : all(kind)) if (p.test(o)) r.add(o);
        return r;
    }

    synchronized int newId() { return ++nextId; }

    JsonObject add(String kind, JsonObject o) { touch(o); all(kind).add(o); return o; }

    static void touch(JsonObject o) { o.addProperty("updated", System.currentTimeMillis()); }

    /** Records changed after updatedSince (0 gives all). */
    static boolean since(JsonObject o, long updatedSince) { return updatedSince <= 0 || l(o, "updated") > updatedSince; }

    // ---- stock --------------------------------------------------------------------------------

    JsonObject stockRow(int warehouseId, int productId) {
        for (JsonObject o : all("stock")) if (i(o, "warehouseId") == warehouseId && i(o, "productId") == productId) return o;
        JsonObject o = obj("warehouseId", warehouseId, "productId", productId, "stockQty", BigDecimal.ZERO);
        return add("stock", o);
    }

    BigDecimal stockQty(int warehouseId, int productId) {
        for (JsonObject o : all("stock")) if (i(o, "warehouseId") == warehouseId && i(o, "productId") == productId) return d(o, "stockQty");
        return BigDecimal.ZERO;
    }

    void moveStock(int warehouseId, int productId, BigDecimal delta) {
        if (warehouseId == 0 || productId == 0 || delta.signum() == 0) return;
        JsonObject row = stockRow(warehouseId, productId);
        row.addProperty("stockQty", d(row, "stockQty").add(delta));
        touch(row);
    }

    // ---- JSON helpers -------------------------------------------------------------------------

    static JsonElement el(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e;
    }

    static long l(JsonObject o, String k) {
        JsonElement e = el(o, k);
        if (e == null || !e.isJsonPrimitive()) return 0;
        try { return e.getAsBigDecimal().longValue(); } catch (NumberFormatException x) { return 0; }
    }

    static int i(JsonObject o, String k) { return (int) l(o, k); }

    static BigDecimal d(JsonObject o, String k) {
        JsonElement e = el(o, k);
        if (e == null || !e.isJsonPrimitive()) return BigDecimal.ZERO;
        try { return e.getAsBigDecimal(); } catch (NumberFormatException x) { return BigDecimal.ZERO; }
    }

    static String s(JsonObject o, String k) {
        JsonElement e = el(o, k);
        return e == null ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean b(JsonObject o, String k) {
        String v = s(o, k);
        return v != null && ("true".equalsIgnoreCase(v) || "Y".equalsIgnoreCase(v) || "1".equals(v));
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = el(o, k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject sub(JsonObject o, String k) {
        JsonElement e = el(o, k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) { JsonArray a = new JsonArray(); for (Object x : (List<?>) v) a.add(json(x)); return a; }
        return new JsonPrimitive(v.toString());
    }

    /** Builds an object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n + 1 < kv.length; n += 2) o.add((String) kv[n], json(kv[n + 1]));
        return o;
    }

    /** A copy without the keys named (internal ones such as passwords). */
    static JsonObject copy(JsonObject o, String... drop) {
        JsonObject c = o.deepCopy();
        for (String k : drop) c.remove(k);
        return c;
    }

    /** Ids from a path part or query value such as "[1,2]", "1,2" or "3". */
    static List<Integer> ids(String v) {
        List<Integer> r = new ArrayList<>();
        if (v == null) return r;
        for (String p : v.replace("[", "").replace("]", "").split(",")) {
            try { if (!p.trim().isEmpty()) r.add(Integer.parseInt(p.trim())); } catch (NumberFormatException ignored) { }
        }
        return r;
    }

    // ---- dates --------------------------------------------------------------------------------

    static String fmt(long ms, String pattern) { return ms == 0 ? null : new SimpleDateFormat(pattern).format(ms); }

    /** Epoch millis from a number, a numeric string or a date text (in dateFormat or a usual pattern). */
    static long time(JsonElement e, String dateFormat) {
        if (e == null || e.isJsonNull()) return 0;
        String v = e.getAsString().trim();
        if (v.isEmpty()) return 0;
        try { return new BigDecimal(v).longValue(); } catch (NumberFormatException ignored) { }
        for (String p : new String[]{dateFormat, DATE_TIME, DATE, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            if (p == null) continue;
            try {
                SimpleDateFormat f = new SimpleDateFormat(p);
                f.setLenient(false);
                return f.parse(v).getTime();
            } catch (ParseException | IllegalArgumentException ignored) { }
        }
        return 0;
    }

    static long time(JsonObject o, String k) { return time(el(o, k), s(o, "dateFormat")); }

    /** True when ms falls on a day from "from" to "to" (either 0 leaves that side open). */
    static boolean inDays(long ms, long from, long to) {
        return (from == 0 || ms >= dayStart(from)) && (to == 0 || ms < dayStart(to) + DAY);
    }

    static long dayStart(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    // ---- images -------------------------------------------------------------------------------

    /** A small one-colour PNG (colour from the seed), Base64 encoded, as the image endpoints serve. */
    static String png(int seed) {
        int w = 16, h = 16;
        byte[] raw = new byte[h * (1 + w * 3)];
        int rgb = 0x404040 + (seed * 0x2F6B3D & 0xBFBFBF);
        for (int y = 0, p = 0; y < h; y++) {
            raw[p++] = 0;
            for (int x = 0; x < w; x++) { raw[p++] = (byte) (rgb >> 16); raw[p++] = (byte) (rgb >> 8); raw[p++] = (byte) rgb; }
        }
        Deflater z = new Deflater();
        z.setInput(raw);
        z.finish();
        byte[] buf = new byte[4096];
        int n = z.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", java.util.Arrays.copyOf(buf, n));
        chunk(out, "IEND", new byte[0]);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int len = data.length;
        out.writeBytes(new byte[]{(byte) (len >> 24), (byte) (len >> 16), (byte) (len >> 8), (byte) len});
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(t);
        out.writeBytes(data);
        long c = crc.getValue();
        out.writeBytes(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}

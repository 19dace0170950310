/*
 * Builds Gson instances for the networking code. getGson produces a converter that leaves six
 * named fields out of outgoing JSON, reads Date values from epoch-millisecond numbers and adds the
 * product line adapter factory. getGsonWithExposeFilter produces a plain converter limited to
 * @Expose fields.
 */
package com.lornevex.apps.shared.generic.utils.volley;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;

public class CustomGsonBuilder {
    static Gson customGson;

    public static Gson getGson() {
        // Returns the static instance when one has been set; otherwise a new converter is built on
        // every call.
        if (customGson != null)
            return customGson;

        GsonBuilder builder = new GsonBuilder();
        /**
         * The attributes productName, description, upc, sku, documentNote and tagSet
         * are skipped during serialization
         */
        builder.addSerializationExclusionStrategy(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                // Matching is by field name alone, so a field called sku is dropped from any
                // class; deserialization still reads these fields.
                switch (f.getName()) {
                    case "productName":
                    case "description":
                    case "upc":
                    case "sku":
                    case "documentNote":
                    case "tagSet": {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        });

        /**
         * Deserializing Millisecond value to to Date object
         */
        JsonDeserializer<Date> dateJsonDeserializer = new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                // The JSON value must be a number of milliseconds since the epoch, so 1000 becomes
                // one second past it; a non-primitive value makes getAsJsonPrimitive throw.
                return new Date(json.getAsJsonPrimitive().getAsLong());
            }
        };
        builder.registerTypeAdapter(Date.class, dateJsonDeserializer);

        /**
         * This factory customizes serialization/deserialization of the Product line class
         */
        builder.registerTypeAdapterFactory(new ProductLineTypeAdapterFactory());

        return builder.create();
    }

    public static Gson getGsonWithExposeFilter() {
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();

        return builder.create();
    }
}

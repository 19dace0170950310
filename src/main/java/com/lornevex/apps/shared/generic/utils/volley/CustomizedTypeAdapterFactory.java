package com.lornevex.apps.shared.generic.utils.volley;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * A type adapter factory for customizing the serialization and/or deserialization of a specific
 * class.
 *
 */
public abstract class CustomizedTypeAdapterFactory<C> implements TypeAdapterFactory {
    private final Class<C> customizedClass;

    public CustomizedTypeAdapterFactory(Class<C> customizedClass) {
        this.customizedClass = customizedClass;
    }

    @SuppressWarnings("unchecked") // we use a runtime check to guarantee that 'C' and 'T' are equal
    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // isAssignableFrom also matches subclasses of customizedClass, so they get the customized
        // adapter too. Every other type returns null so Gson tries the next factory.
        return customizedClass.isAssignableFrom(type.getRawType())
                ? (TypeAdapter<T>) customizeMyClassAdapter(gson, (TypeToken<C>) type)
                : null;
    }

    private TypeAdapter<C> customizeMyClassAdapter(Gson gson, TypeToken<C> type) {
        // getDelegateAdapter skips this factory when looking up the adapter, so the delegate does
        // the plain conversion and does not call back into this factory forever.
        final TypeAdapter<C> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
        return new TypeAdapter<C>() {
            @Override
            public void write(JsonWriter out, C value) throws IOException {
                // Changes made to the object here appear in the tree below. Changes made in
                // beforeWrite affect only the JSON and leave the object as it is.
                beforeSerialize(value);

                JsonElement tree = delegate.toJsonTree(value);

                beforeWrite(value, tree);

                elementAdapter.write(out, tree);
            }

            @Override
            public C read(JsonReader in) throws IOException {
                // The whole value is read into a tree first, so afterRead can edit it before the
                // delegate binds it to C.
                JsonElement tree = elementAdapter.read(in);

                afterRead(tree);

                return delegate.fromJsonTree(tree);
            }
        };
    }

    /**
     * Implement this to muck with the object before it is converted to a JSON tree.
     */
    protected abstract void beforeSerialize(C value);

    /**
     * Override this to muck with {@code toSerialize} before it is written to the outgoing JSON
     * stream.
     */
    protected void beforeWrite(C source, JsonElement toSerialize) {
    }

    /**
     * Override this to muck with {@code deserialized} before it parsed into the specified type.
     */
    protected void afterRead(JsonElement deserialized) {
    }
}

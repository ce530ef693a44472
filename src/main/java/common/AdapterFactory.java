/*
 * Supplies Gson with adapters for the java.sql date types. Each instance serves the one type its
 * tag selects and returns null for every other type, which makes Gson ask its next factory.
 */
package common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import db.sqladapters.SqlDateAdapter;
import db.sqladapters.SqlTimeAdapter;
import db.sqladapters.SqlTimestampAdapter;

import json.ValueAdapter;

/**
 * Gson factories of the java.sql adapters: 3 java.sql.Date, 4 java.sql.Time, 5
 * java.sql.Timestamp; null for any other type.
 */
public final class AdapterFactory implements TypeAdapterFactory {
    public final int tag;

    public AdapterFactory(int tag) {
        this.tag = tag;
    }

    @SuppressWarnings("unchecked")
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        final Class<?> raw = type.getRawType();
        // Both the tag and the exact class must match; a subclass of java.sql.Date gets null.
        if (tag == 3 && raw == java.sql.Date.class) return (TypeAdapter<T>) new SqlDateAdapter();
        if (tag == 4 && raw == java.sql.Time.class) return (TypeAdapter<T>) new SqlTimeAdapter();
        if (tag == 5 && raw == java.sql.Timestamp.class) {
            // The Timestamp adapter reads with the java.util.Date adapter that this Gson instance
            // already has, wrapped as a ValueAdapter.
            return (TypeAdapter<T>) new SqlTimestampAdapter(ValueAdapter.of(gson.getAdapter(java.util.Date.class)));
        }
        return null;
    }
}

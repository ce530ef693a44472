/*
 * Reads a java.sql.Timestamp by letting the wrapped date adapter parse the value and copying its
 * millisecond time into a Timestamp; a null date stays null.
 */
package db.sqladapters;

import common.AdapterFactory;
import json.ValueAdapter;
import parsing.ValueReader;

/**
 * a type adapter for java.sql.Timestamp
 */
public final class SqlTimestampAdapter extends ValueAdapter {

    public static final AdapterFactory FACTORY = new AdapterFactory(5);

    public final ValueAdapter dateTypeAdapter;

    public SqlTimestampAdapter(ValueAdapter dateTypeAdapter) {
        this.dateTypeAdapter = dateTypeAdapter;
    }

    @Override public Object read(ValueReader in) {
        java.util.Date date = (java.util.Date) dateTypeAdapter.read(in);
        return date != null ? new java.sql.Timestamp(date.getTime()) : null;
    }
}

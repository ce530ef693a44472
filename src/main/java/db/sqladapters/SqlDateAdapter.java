/*
 * Reads a java.sql.Date from a value reader. A null token gives null; otherwise the string is
 * parsed with a pattern of month name, day, comma and four-digit year in the default locale.
 */
package db.sqladapters;

import common.AdapterFactory;
import json.ValueAdapter;
import json.ValueParseException;
import parsing.ValueReader;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * a type adapter for java.sql.Date
 */
public final class SqlDateAdapter extends ValueAdapter {

    public static final AdapterFactory FACTORY = new AdapterFactory(3);

    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    @Override public Object read(ValueReader reader) {
        java.sql.Date date;
        if (reader.peekToken() == 9) {
            reader.consumeNull();
            date = null;
        } else {
            String str = reader.readString();
            try {
                java.util.Date d;
                // SimpleDateFormat keeps mutable state, so parsing is synchronized on the adapter
                // to share one formatter between threads.
                synchronized (this) {
                    d = format.parse(str);
                }
                date = new java.sql.Date(d.getTime());
            } catch (ParseException e) {
                // The message carries the bad input and the reader's path so the failing field can
                // be located.
                throw new ValueParseException("Failed parsing '" + str + "' as SQL Date; at path " + reader.getPath(true), e);
            }
        }
        return date;
    }
}

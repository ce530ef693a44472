/*
 * Reads a java.sql.Time from a value reader. A null token gives null; otherwise the string is
 * parsed with a 12-hour clock pattern of hours, minutes, seconds and an AM/PM marker.
 */
package db.sqladapters;

import common.AdapterFactory;
import json.ValueAdapter;
import json.ValueParseException;
import parsing.ValueReader;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * a type adapter for java.sql.Time
 */
public final class SqlTimeAdapter extends ValueAdapter {

    public static final AdapterFactory FACTORY = new AdapterFactory(4);

    /**
     * hh runs from 1 to 12, so a value without the AM/PM marker fails to parse.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

    @Override public Object read(ValueReader reader) {
        Time time;
        if (reader.peekToken() == 9) {
            reader.consumeNull();
            time = null;
        } else {
            String str = reader.readString();
            try {
                // SimpleDateFormat is not thread-safe, so the shared formatter is used only under
                // the adapter's lock.
                synchronized (this) {
                    java.util.Date d = format.parse(str);
                    time = new Time(d.getTime());
                }
            } catch (ParseException e) {
                throw new ValueParseException("Failed parsing '" + str + "' as SQL Time; at path " + reader.getPath(true), e);
            }
        }
        return time;
    }
}

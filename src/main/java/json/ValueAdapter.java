/*
 * Lets readers written against ValueReader serve as Gson TypeAdapters. Gson's JsonReader is
 * wrapped in a new ValueReader on each read, and writing always throws
 * UnsupportedOperationException.
 */
package json;

import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import parsing.ValueReader;

/**
 * A Gson type adapter that reads through a {@link ValueReader}. It only reads.
 */
public abstract class ValueAdapter extends TypeAdapter<Object> {
    public abstract Object read(ValueReader reader);

    /**
     * Final, so subclasses implement only the ValueReader form.
     */
    @Override public final Object read(JsonReader in) {
        return read(new ValueReader(in));
    }

    @Override public final void write(JsonWriter out, Object value) {
        throw new UnsupportedOperationException("read only");
    }

    /** Reads with a Gson adapter. */
    public static ValueAdapter of(TypeAdapter<?> adapter) {
        return new ValueAdapter() {
            @Override public Object read(ValueReader reader) {
                try {
                    return adapter.read(reader.reader);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
            }
        };
    }
}

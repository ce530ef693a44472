package json;

import com.google.gson.JsonParseException;

/**
 * A JSON value that does not parse as its type.
 */
public final class ValueParseException extends JsonParseException {
    public ValueParseException(String message, Throwable cause) {
        super(message, cause);
    }
}

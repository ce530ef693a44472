/*
 * Mutable long holder whose text form is the held value.
 */
package reflect.bridge;

import java.io.Serializable;

public final class LongRef implements Serializable {
    public long element;

    @Override public String toString() {
        return String.valueOf(element);
    }
}

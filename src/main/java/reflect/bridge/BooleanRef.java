/*
 * Mutable boolean holder whose text form is the held value.
 */
package reflect.bridge;

import java.io.Serializable;

public final class BooleanRef implements Serializable {
    public boolean element;

    @Override public String toString() {
        return String.valueOf(element);
    }
}

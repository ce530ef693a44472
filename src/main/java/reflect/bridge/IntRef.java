/*
 * Mutable int holder whose text form is the held value.
 */
package reflect.bridge;

import java.io.Serializable;

public final class IntRef implements Serializable {
    public int element;

    @Override public String toString() {
        return String.valueOf(element);
    }
}

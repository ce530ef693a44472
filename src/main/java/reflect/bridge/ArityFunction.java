/*
 * Function type that reports how many parameters it takes.
 */
package reflect.bridge;

import kotlin.Function;

public interface ArityFunction extends Function {
    int getArity();
}

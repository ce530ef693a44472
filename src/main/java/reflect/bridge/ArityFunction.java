package reflect.bridge;

import core.FunctionLike;

/**
 * A function that reports how many arguments it takes through getArity.
 */
public interface ArityFunction extends FunctionLike {
    int getArity();
}

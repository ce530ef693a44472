package reflect.bridge;

/**
 * A reference to a class that gives its Java class.
 */
public interface ReflectKClass {
    Class getJavaClass();
}

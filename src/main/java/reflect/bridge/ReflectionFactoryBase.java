package reflect.bridge;

/**
 * The reflection factory used when Kotlin's full reflection is absent.
 */
public class ReflectionFactoryBase {
}

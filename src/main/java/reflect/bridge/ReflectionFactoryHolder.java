/*
 * Picks the reflection factory once at class load. It tries to create Kotlin's full reflection
 * factory by name and falls back to the base factory when that class is missing, cannot be created
 * or is of the wrong type.
 */
package reflect.bridge;

public abstract class ReflectionFactoryHolder {

    public static final ReflectionFactoryBase FACTORY;

    static {
        ReflectionFactoryBase factory;
        try {
            factory = (ReflectionFactoryBase) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            factory = null;
        }
        if (factory == null) factory = new ReflectionFactoryBase();

        FACTORY = factory;
    }

    /**
     * Builds a fresh ReflectClassReference for the class on each call.
     */
    public static ReflectClassReference createClassReference(Class jClass) {
        FACTORY.getClass();
        return new ReflectClassReference(jClass);
    }
}

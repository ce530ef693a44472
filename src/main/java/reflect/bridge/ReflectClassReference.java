package reflect.bridge;

/**
 * A class reference made by the reflection factory.
 */
public final class ReflectClassReference implements ReflectKClass {
    public final Class jClass;

    public ReflectClassReference(Class jClass) {
        this.jClass = jClass;
    }

    @Override public Class getJavaClass() {
        return jClass;
    }
}

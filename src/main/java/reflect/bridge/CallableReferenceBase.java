/*
 * Base for callable references that keeps the owner, Java class, name and signature, and turns the
 * class into a class reference on request.
 */
package reflect.bridge;

import java.io.Serializable;

import reflection.KClassLike;

public abstract class CallableReferenceBase implements KClassLike, Serializable {
    public final Object owner;
    public final Class jClass;
    public final String name;
    public final String signature;
    public final boolean useJavaFallback;

    public CallableReferenceBase(Object owner, Class jClass, String name, String signature, boolean useJavaFallback) {
        this.owner = owner;
        this.jClass = jClass;
        this.name = name;
        this.signature = signature;
        this.useJavaFallback = useJavaFallback;
    }

    public transient KClassLike reflected;

    /**
     * A null class gives null; the fallback flag returns a plain JavaClassReference, otherwise the
     * reference comes from ReflectionFactoryHolder.
     */
    public final ReflectKClass computeKClass() {
        if (jClass == null) return null;
        if (useJavaFallback) {
            // Reading FACTORY loads and initializes ReflectionFactoryHolder before the reference
            // is built.
            ReflectionFactoryHolder.FACTORY.getClass();
            return new JavaClassReference(jClass);
        }
        return ReflectionFactoryHolder.createClassReference(jClass);
    }
}

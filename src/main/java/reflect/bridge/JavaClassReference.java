/*
 * Wraps a Java class where a class reference is needed. Two instances are equal when they wrap the
 * same class, and the hash is the class's hash, so equal instances hash alike.
 */
package reflect.bridge;

import kotlin.jvm.internal.Intrinsics;

/**
 * 对 {@code java.lang.Class} 的引用, 不依赖 Kotlin 反射
 */
public final class JavaClassReference implements ReflectKClass {
    public final Class jClass;

    public JavaClassReference(Class jClass) {
        this.jClass = jClass;
    }

    @Override public Class getJavaClass() {
        return jClass;
    }

    @Override public boolean equals(Object obj) {
        return obj instanceof JavaClassReference && Intrinsics.areEqual(jClass, ((JavaClassReference) obj).jClass);
    }

    @Override public int hashCode() {
        return jClass.hashCode();
    }

    @Override public String toString() {
        return jClass.toString() + " (Kotlin reflection is not available)";
    }
}

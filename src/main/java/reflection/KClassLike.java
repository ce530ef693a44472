package reflection;

/**
 * A declaration that reflection can describe.
 */
public interface KClassLike {
}

/*
 * Callback taking two untyped objects; accept returns nothing, so its results leave only through
 * side effects.
 */
package unnamed;

public interface MessageSerializer {
    void accept(Object obj, Object obj2);
}

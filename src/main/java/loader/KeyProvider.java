/*
 * Declares a key type that derives an int key from an Options set.
 */
package loader;

public interface KeyProvider extends KeyBase {
    int computeKey(Options options);
}

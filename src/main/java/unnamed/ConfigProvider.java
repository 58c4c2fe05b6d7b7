/*
 * Supplies a configuration value as an untyped object through get.
 */
package unnamed;

public interface ConfigProvider {
    Object get();
}

/*
 * Lists lifecycle packages, each with a prepare hook; packages() always returns the shared
 * immutable empty list, so adding to it throws.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** The packages that hook into the application's lifecycle. */
public final class PackageRegistry {
    public interface Package {
        void prepare();
    }

    private PackageRegistry() {
    }

    public static List<Package> packages() {
        return Collections.emptyList();
    }
}

/*
 * A HashMap with Object keys and values that adds no behaviour.
 */
package unnamed;

import java.util.HashMap;

public final class LookupMap extends HashMap<Object, Object> {
}

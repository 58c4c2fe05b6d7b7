package unnamed;

import java.util.Collection;

public final class ListOps {
    private ListOps() {
    }

    public static <T> boolean addAll(Collection<T> target, Collection<? extends T> items) {
        return target.addAll(items);
    }
}

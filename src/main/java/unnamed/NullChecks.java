package unnamed;

import java.util.Objects;

public final class NullChecks {
    private NullChecks() {
    }

    public static void check(Object value) {
        Objects.requireNonNull(value);
    }
}

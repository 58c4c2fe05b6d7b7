package unnamed;

import java.util.Objects;

public final class Strings {
    private Strings() {
    }

    public static boolean equal(String first, String second) {
        return Objects.equals(first, second);
    }
}

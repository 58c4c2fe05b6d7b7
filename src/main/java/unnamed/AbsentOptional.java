/*
 * The single absent OptionalResult; the private constructor keeps ABSENT the only instance.
 */
package unnamed;

public final class AbsentOptional implements OptionalResult {
    public static final AbsentOptional ABSENT = new AbsentOptional();

    private AbsentOptional() {
    }
}

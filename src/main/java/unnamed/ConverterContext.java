package unnamed;

/** What a conversion runs in. */
public interface ConverterContext {
}

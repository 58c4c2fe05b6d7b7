/*
 * Kotlin's lazy is synchronized by default, so the factory runs only once even when several
 * threads call get.
 */
package unnamed

/** Builds the React host on first use and hands the same one out after that. */
class ReactHostProvider<T>(factory: () -> T) {
  private val host by lazy(factory)

  fun get(): T = host
}

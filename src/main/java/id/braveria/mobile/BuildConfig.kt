/*
 * Fixed build switches: a release build with the new architecture and Hermes turned on.
 */
package id.braveria.mobile

/** The build's switches, as the Android build generates them. */
object BuildConfig {
  const val DEBUG = false
  const val IS_NEW_ARCHITECTURE_ENABLED = true
  const val IS_HERMES_ENABLED = true
}

// Stand-in for Expo's description of the type that a converter hands to the JS engine.
package expo.modules.kotlin.jni

/**
 * Empty here; Expo's ExpectedType describes the types it stands for.
 */
class ExpectedType

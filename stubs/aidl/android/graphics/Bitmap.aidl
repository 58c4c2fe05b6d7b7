// Declares the framework's Bitmap as parcelable for PrinterInterface.aidl.
package android.graphics;

parcelable Bitmap;

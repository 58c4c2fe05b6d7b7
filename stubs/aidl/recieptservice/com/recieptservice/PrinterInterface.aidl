// Stand-in for the AIDL interface of the device's built-in receipt printer service.
package recieptservice.com.recieptservice;

import android.graphics.Bitmap;

interface PrinterInterface {
    String getServiceVersion();
    boolean getScannerStatus();
    void setAlignment(int alignment);
    void setTextSize(float size);
    void setTextBold(boolean bold);
    void setTextDoubleWidth(boolean doubleWidth);
    void setTextDoubleHeight(boolean doubleHeight);
    void printText(String text);
    void printTableText(in String[] columns, in int[] weights, in int[] alignments);
    void nextLine(int lines);
    void setDark(int darkness);
    void printQRCode(String data, int moduleSize, int errorLevel);
    void printBarCode(String data, int symbology, int height, int width);
    void printBitmap(in Bitmap bitmap);
    void setLineHeight(float height);
}

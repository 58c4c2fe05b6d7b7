// Stand-in for the AIDL interface of the device's built-in scan service.
package com.dawn.java;

import com.dawn.java.ScanCallback;

interface ScanInterface {
    void setPostScanResult(ScanCallback callback);
    void startScan();
    void stoptScan();
}

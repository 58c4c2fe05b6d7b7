// Stand-in for the AIDL callback through which the device's scan service reports.
package com.dawn.java;

interface ScanCallback {
    void postScanResult(String result);
    void hardwareVersion(String version);
}

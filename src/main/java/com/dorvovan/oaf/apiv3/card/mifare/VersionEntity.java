package com.dorvovan.oaf.apiv3.card.mifare;

/**
 * Result of DesfireHandler.getVersion: vendor, type, subtype, version, size and protocol fields
 * for hardware and for software, then uid, batchNo and production week and year.
 */
public class VersionEntity {
    public int hwVendorId;
    public int hwType;
    public int hwSubType;
    public int hwMajorVer;
    public int hwMinorVer;
    public int hwSize;
    public int hwProtocol;
    public int swVendorId;
    public int swType;
    public int swSubType;
    public int swMajorVer;
    public int swMinorVer;
    public int swSize;
    public int swProtocol;
    public byte[] uid;
    public byte[] batchNo;
    public int weekOfProduction;
    public int yearOfProduction;
}

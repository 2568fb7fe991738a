/*
 * Mode choice holding a single master mode.
 */
package com.dorvovan.oaf.apiv3.device.mdb.serialport;

public enum MdbModeEnum {
    MDB_MODE_MASTER
}

/*
 * Names the standard flow and the read-application-data flow that EmvTransConfigurationEntity
 * selects between.
 */
package com.dorvovan.oaf.apiv3.emv;

public enum EmvProcessFlowEnum {
    EMV_PROCESS_FLOW_STANDARD, EMV_PROCESS_FLOW_READ_APPDATA
}

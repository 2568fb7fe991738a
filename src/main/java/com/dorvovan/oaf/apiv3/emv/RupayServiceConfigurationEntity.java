/*
 * Holds one service entry: serviceId, serviceQualifier, serviceData and pRMissKey as byte arrays,
 * plus a RupayPRMAcqKeyLegacyEntity and a list for non-legacy entries. The list is typed
 * List<Object>, so its elements carry no static type. There are no setters.
 */
package com.dorvovan.oaf.apiv3.emv;

import java.util.List;

public class RupayServiceConfigurationEntity {
    private byte[] serviceId;
    private byte[] serviceQualifier;
    private byte[] serviceData;
    private byte[] pRMissKey;
    private RupayPRMAcqKeyLegacyEntity prmAcqKeyLegacyEntity;
    private List<Object> prmAcqKeyNonLegacyEntities;
    public byte[] getServiceId() { return serviceId; }
    public byte[] getServiceQualifier() { return serviceQualifier; }
    public byte[] getServiceData() { return serviceData; }
    public byte[] getPRMissKey() { return pRMissKey; }
    public RupayPRMAcqKeyLegacyEntity getPrmAcqKeyLegacyEntity() { return null; }
    public List<Object> getPrmAcqKeyNonLegacyEntities() { return null; }
}

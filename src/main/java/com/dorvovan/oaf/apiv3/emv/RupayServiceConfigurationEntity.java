package com.dorvovan.oaf.apiv3.emv;

public class RupayServiceConfigurationEntity {
    private byte[] serviceId;
    private byte[] serviceQualifier;
    private byte[] serviceData;
    private byte[] pRMissKey;
    private Object prmAcqKeyLegacyEntity;
    private Object prmAcqKeyNonLegacyEntities;
    public byte[] getServiceId() { return serviceId; }
    public byte[] getServiceQualifier() { return serviceQualifier; }
    public byte[] getServiceData() { return serviceData; }
    public byte[] getPRMissKey() { return pRMissKey; }
    public Object getPrmAcqKeyLegacyEntity() { return prmAcqKeyLegacyEntity; }
    public Object getPrmAcqKeyNonLegacyEntities() { return prmAcqKeyNonLegacyEntities; }
}

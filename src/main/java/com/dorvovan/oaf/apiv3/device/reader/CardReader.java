/*
 * Defines the card reader contract. searchCard looks in the requested slots for up to
 * timeoutSeconds and reports through an OnCardInfoListener, and stopSearch ends that search. open,
 * close and isCardExist act on one slot. The remaining methods read contactless card details and
 * driver versions, or set ETU, card-type, raw magnetic data and reader options. Int results come
 * back as plain codes that the contract itself does not define.
 */
package com.dorvovan.oaf.apiv3.device.reader;

import java.util.HashSet;

public interface CardReader {
    int searchCard(HashSet<CardSlotTypeEnum> slotTypesExpected, int timeoutSeconds, OnCardInfoListener listener);
    void stopSearch();
    void open(CardSlotTypeEnum cardSlotType);
    void close(CardSlotTypeEnum cardSlotType);
    boolean isCardExist(CardSlotTypeEnum cardSlotType);
    RfCardTypeEnum getRfCardType(CardSlotTypeEnum cardSlotType);
    int getRfCardInfo(TypeAInfoEntity typeAInfoEntity);
    int getRfCardInfo(TypeBInfoEntity typeBInfoEntity);
    void setETU(CardSlotTypeEnum cardSlotType, int val);
    void setSupportFelica(boolean support);
    void setFelicaSystemCode(byte[] systemCode);
    void setFelicaRequestCode(byte requestCode);
    void setReadOnlyOneCardType(RfCardTypeEnum rfCardTypeEnum);
    void setMagReaderRawData(boolean isRawData);
    int setSearchReader(ReaderTypeEnum type);
    int setSupportExtendedTypeBCard(CardTypeBExtendedEntity cardTypeBExtendedEntity);
    String getRfDriverVersion();
    String getIccDriverVersion();
}

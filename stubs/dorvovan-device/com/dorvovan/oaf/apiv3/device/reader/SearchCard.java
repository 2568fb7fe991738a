// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.dorvovan.oaf.apiv3.device.reader;

import java.util.HashSet;

public class SearchCard {
    private static final SearchCard INSTANCE = new SearchCard();
    public static SearchCard getInstance() { return INSTANCE; }
    public void setSupportFelica(boolean a0) { }
    public void setFelicaSystemCode(byte[] a0) { }
    public void setFelicaRequestCode(byte[] a0) { }
    public void setReadOnlyOneCardType(RfCardTypeEnum a0) { }
    public void setMagReaderRawData(boolean a0) { }
    public void setExternalReader(ExternalReader a0) { }
    public void start(HashSet<CardSlotTypeEnum> a0, int a1, OnCardInfoListener a2) { }
    public void stop() { }
}

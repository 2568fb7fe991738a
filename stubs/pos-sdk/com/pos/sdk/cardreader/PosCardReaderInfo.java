// Stand-in for the POS terminal SDK's card-reader info parcel (com.pos.sdk.cardreader), which no
// registry serves: a plain holder, since no device is here.
package com.pos.sdk.cardreader;

public class PosCardReaderInfo {
}

/*
 * Carries what onFinish hands back: card logs, load logs, balances with their currency codes, and
 * script results, all as public fields.
 */
package com.dorvovan.oaf.apiv3.emv;

import java.util.ArrayList;

public class EmvProcessResultEntity {
    public ArrayList<EmvCardLogEntity> emvLog;
    public ArrayList<EmvCardLoadLogEntity> emvLoadLog;
    public byte[] currencyCode;
    public byte[] ecBalance;
    public byte[] secondCurrencyCode;
    public byte[] secondEcBalance;
    public byte[] scriptResult;
}

/*
 * Keeps process-wide power state per card slot, shared through a lazily created singleton. A slot
 * present in the map is powered, and an absent slot is off. Every read and write locks the map, so
 * handlers on different threads see one consistent state.
 */
package com.dorvovan.oaf.apiv3.card.cpu;

import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;

import java.util.HashMap;

public class PowerOnStatusKeeper {
    private static class InstanceHolder {
        static final PowerOnStatusKeeper VALUE = new PowerOnStatusKeeper();
    }

    public static PowerOnStatusKeeper getInstance() {
        return InstanceHolder.VALUE;
    }

    /**
     * Entries are created only when powering on, so a stored isPowerOn is always true.
     * isPrePowerOn records whether a pre-power-on step produced the entry.
     */
    class PowerOnStatus {
        boolean isPowerOn;
        boolean isPrePowerOn;

        public PowerOnStatus(boolean isPowerOn, boolean isPrePowerOn) {
            this.isPowerOn = isPowerOn;
            this.isPrePowerOn = isPrePowerOn;
        }
    }

    private final HashMap<CardSlotTypeEnum, PowerOnStatus> mPowerOnStatusMap = new HashMap<>();

    public void setStatus(CardSlotTypeEnum slotType, boolean isPowerOn) {
        // The two-argument form never sets the pre-power flag.
        setStatus(slotType, isPowerOn, false);
    }

    public void setStatus(CardSlotTypeEnum slotType, boolean isPowerOn, boolean isPrePowerOn) {
        synchronized (mPowerOnStatusMap) {
            // Powering on replaces any previous entry; powering off removes it, so isPowerOn and
            // isPrePowerOn both become false.
            if (isPowerOn)
                mPowerOnStatusMap.put(slotType, new PowerOnStatus(true, isPrePowerOn));
            else
                mPowerOnStatusMap.remove(slotType);
        }
    }

    public boolean isPowerOn(CardSlotTypeEnum slotType) {
        synchronized (mPowerOnStatusMap) {
            if (mPowerOnStatusMap.containsKey(slotType))
                return mPowerOnStatusMap.get(slotType).isPowerOn;
            return false;
        }
    }

    public boolean isPrePowerOn(CardSlotTypeEnum slotType) {
        synchronized (mPowerOnStatusMap) {
            if (mPowerOnStatusMap.containsKey(slotType))
                return mPowerOnStatusMap.get(slotType).isPrePowerOn;
            return false;
        }
    }

    /**
     * Resets only the RF and ICC1 slots; entries for any other slot keep their state.
     */
    public void initPowerOnStatus() {
        synchronized (mPowerOnStatusMap) {
            if (mPowerOnStatusMap.containsKey(CardSlotTypeEnum.RF))
                mPowerOnStatusMap.remove(CardSlotTypeEnum.RF);
            if (mPowerOnStatusMap.containsKey(CardSlotTypeEnum.ICC1))
                mPowerOnStatusMap.remove(CardSlotTypeEnum.ICC1);
        }
    }
}

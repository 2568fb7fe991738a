package com.dorvovan.oaf.apiv3.device.reader;

public class SlotResult {
}

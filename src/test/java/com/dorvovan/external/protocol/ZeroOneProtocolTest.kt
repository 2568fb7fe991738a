package com.dorvovan.external.protocol

import org.junit.Assert.assertArrayEquals
import org.junit.Test

class ZeroOneProtocolTest {
    @Test
    fun frameWithoutDataCarriesAZeroLength() {
        val frame = FrameData().apply { header = 1; frameId = 0x12; cmd1 = 0xC1.toByte(); end = 3 }
        // header x4, frame id, cmd, length 0, end, sum 1 + 0x12 + 0xC1 + 3
        val expected = byteArrayOf(1, 1, 1, 1, 0x12, 0xC1.toByte(), 0, 3, 0xD7.toByte())
        assertArrayEquals(expected, ZeroOneProtocol().form(frame))
    }
}

// Stand-in for the vendor's native/device layer: lets the SDK code run without the hardware.
package com.dorvovan.face.entity;

public class ResultInfo {
}

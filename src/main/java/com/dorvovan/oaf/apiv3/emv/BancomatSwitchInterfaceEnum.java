/*
 * Three values (GPO, terminal, ENUM_UNKNOW) whose ordinals 0 to 2 follow declaration order.
 */
package com.dorvovan.oaf.apiv3.emv;

public enum BancomatSwitchInterfaceEnum {
    ENUM_GPO, ENUM_TERMINAL, ENUM_UNKNOW
}

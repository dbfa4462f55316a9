/*
 * Lists the keys for device and app details, plus the KB and MB unit labels. Each constant holds a
 * string that equalsName compares exactly and toString returns.
 */
package com.app.healthcard.enums;

public enum DeviceInfoEnum {
    androidId("androidId"),
    androidSdk("androidSdk"),
    androidVersion("androidVersion"),
    androidManufacturer("androidManufacturer"),
    androidModel("androidModel"),
    androidBrand("androidBrand"),
    appVersionCode("appVersionCode"),
    appVersionName("appVersionName"),
    networkType("networkType"),
    networkClass("networkClass"),
    availableInternalMemory("availableInternalMemory"),
    totalInternalMemory("totalInternalMemory"),
    /**
     * The held string differs from the constant name: kb.toString() gives "KB", so
     * equalsName("kb") is false.
     */
    kb("KB"),
    mb("MB");

    private final String name;

    DeviceInfoEnum(String name) {
        this.name = name;
    }

    public boolean equalsName(String otherName) {
        return name.equals(otherName);
    }

    public String toString() {
        return this.name;
    }
}

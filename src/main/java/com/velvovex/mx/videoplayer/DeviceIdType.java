package com.velvovex.mx.videoplayer;

/** Where a device id came from; its tag prefixes the stored id. */
public enum DeviceIdType {
    UNKNOWN("unknown"), MAC("mac"), ANDROID("android"), UUID("uuid");

    private final String tag;

    DeviceIdType(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}

package com.tencent.mm.sdk.constants;

/**
 * Stands in for the WeChat SDK's Build constants (com.tencent.mm.sdk.constants).
 */
public final class Build {
    /** The lowest WeChat app API level that can pay. */
    public static final int PAY_SUPPORTED_SDK_INT = 0x22000001;

    private Build() {
    }
}

package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.constants.Build;
import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stands in for the WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi). Billing service: no
 * WeChat app is here, so the API it makes reports the pay-supporting level (the code's send path
 * runs) but sends nothing; no payment result ever comes, so nothing is ever paid. No test switch.
 */
public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public int getWXAppSupportAPI() {
                return Build.PAY_SUPPORTED_SDK_INT;
            }

            /** Starts nothing and answers that nothing was sent. */
            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}

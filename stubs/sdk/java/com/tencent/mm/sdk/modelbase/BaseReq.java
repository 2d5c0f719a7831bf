package com.tencent.mm.sdk.modelbase;

/**
 * Stands in for the WeChat SDK's BaseReq (com.tencent.mm.sdk.modelbase): a request sent to the
 * WeChat app.
 */
public abstract class BaseReq {
}

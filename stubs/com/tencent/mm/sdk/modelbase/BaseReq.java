/* Stand-in for the old WeChat SDK's BaseReq (com.tencent.mm.sdk.modelbase): a request to WeChat. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;

    /** Whether the request carries what WeChat needs. */
    public abstract boolean checkArgs();
}

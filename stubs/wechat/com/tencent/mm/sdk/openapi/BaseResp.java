// Stand-in for WeChat's share SDK: WeChat's answer.
package com.tencent.mm.sdk.openapi;

public class BaseResp {
	/** Error code, 0 when sent. */
	public int errCode;
}

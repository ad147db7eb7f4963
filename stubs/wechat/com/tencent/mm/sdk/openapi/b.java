// Stand-in for WeChat's share SDK: WeChat's answer.
package com.tencent.mm.sdk.openapi;

public class b {
	/** Error code, 0 when sent. */
	public int a;
}

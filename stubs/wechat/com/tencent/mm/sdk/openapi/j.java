// Stand-in for WeChat's share SDK: a send request.
package com.tencent.mm.sdk.openapi;

public class j {
	/** Transaction tag. */
	public String a;
	/** The message. */
	public WXMediaMessage b;
	/** Scene: 0 friend, 1 moments. */
	public int c_2;
}

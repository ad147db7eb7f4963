// Stand-in for WeChat's share SDK: a send request.
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {
	public static class Req {
		/** Transaction tag. */
		public String transaction;
		/** The message. */
		public WXMediaMessage message;
		/** Scene: 0 friend, 1 moments. */
		public int scene;
	}
}

// Stand-in for WeChat's share SDK: the handler of WeChat's answers.
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
	void onResp(BaseResp response);
}

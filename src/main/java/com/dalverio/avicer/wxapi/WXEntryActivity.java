/*
 * Receives WeChat SDK callbacks and turns authorization responses into WxLoginBus events on
 * EventBus. onCreate creates and registers the IWXAPI, then passes the launching intent to
 * handleIntent, which calls back into onReq or onResp on this activity. onResp posts a success
 * event carrying the code only when errCode is 0 and the response type is 1. Every other outcome
 * except a JSON parse error posts a failure event. Every branch then finishes the activity without
 * a transition animation.
 */
package com.dalverio.avicer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.sharesdk.wechat.utils.WXMediaMessage;

import com.dalverio.avicer.model.WxLoginBus;
import com.dalverio.avicer.utils.JsonUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	// 微信登录请求需用到的IWXAPI对象
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Creation and registration use the same app id, and handleIntent must come after both
		// because it dispatches to this activity's handlers.
		api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
		api.registerApp("WX_APP_ID_PLACEHOLDER");
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq baseReq) {

	}

	public void onGetMessageFromWXReq(WXMediaMessage wxMediaMessage) {
		if (wxMediaMessage != null) {
			Intent intent = getPackageManager().getLaunchIntentForPackage(
					getPackageName());
			startActivity(intent);
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Passing 0 and 0 removes the exit animation, so the activity closes with no visible
		// transition.
		overridePendingTransition(0, 0);
	}

	@Override
	public void onResp(BaseResp baseResp) {
		// 0：成功，-2：用户取消，-4：拒绝授权
		switch (baseResp.errCode) {
		case 0:
			if (baseResp.getType() == 1) {
				try {
					// The response is serialized to JSON and its code field is read back. If
					// parsing fails, no event is posted, so subscribers hear nothing, yet the
					// activity still finishes.
					String data = JsonUtil.toString(baseResp);
					JSONObject json = new JSONObject(data);
					String code = json.getString("code");
					EventBus.getDefault().post(new WxLoginBus(true, code));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {

				EventBus.getDefault().post(new WxLoginBus(false));
			}
			finish();
			break;
		case -2:
			EventBus.getDefault().post(new WxLoginBus(false));
			finish();
			break;
		case -4:
			EventBus.getDefault().post(new WxLoginBus(false));
			finish();
			break;
		// Other error codes post a failed login and finish.
		default:
			EventBus.getDefault().post(new WxLoginBus(false));
			finish();
			break;
		}
	}
}

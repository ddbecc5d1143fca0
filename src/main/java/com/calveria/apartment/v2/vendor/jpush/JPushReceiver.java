/*
 * Handles JPush broadcasts. Only two actions lead to any work. When a notification is opened,
 * MainActivity starts. When a notification arrives, its topic is mapped to an int code, and the
 * code picks one outcome: a local broadcast, a delayed EventBus event, a logout, a customer-info
 * refresh or a shared-resource refresh. Both paths read the notification's extra JSON, take its
 * "value" string and parse it into a MessageBean. Registration, custom-message, rich-push and
 * connection-change actions are only logged, and an intent without extras is ignored.
 */
package com.calveria.apartment.v2.vendor.jpush;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.calveria.apartment.v2.UnoContext;
import com.calveria.apartment.v2.bean.CustomRegisterBean;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.MessageBean;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.SplashActivity;
import com.calveria.apartment.v2.ui.loginregister.LoginCheckActivity;
import com.calveria.apartment.v2.ui.main.MainActivity;
import com.calveria.apartment.v2.utils.AccountIconUtils;
import com.calveria.apartment.v2.utils.PushTagManager;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.VolleyManager;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.ActivityStack;
import com.calveria.common.util.json.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
	private String TAG = "JPush";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d(TAG, "onReceive - " + intent.getAction());
		// This value is only used in the notification-received branch. Every case of the topic
		// switch assigns it, so the starting 0 never reaches the code switch.
		int code = 0;

		if (bundle != null) {
			if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
				String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
				Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

			} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
				Log.i(TAG, "收到了自定义消息。消息内容是：" + bundle.getString(JPushInterface.EXTRA_MESSAGE));

			} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
				Intent toMainactivity = new Intent(context, MainActivity.class);
				MessageBean messageBean = null;
                String extraStr = bundle.getString(JPushInterface.EXTRA_EXTRA);
                // With an empty or missing extra, parsing is skipped and MainActivity still
                // starts, just without the "newIntent" extra.
                if (!TextUtils.isEmpty(extraStr)) {
                    try {
                        JSONObject jsonObject = new JSONObject(extraStr);
                        // getString throws JSONException if "value" is absent. That lands in the
                        // catch and leaves messageBean null, so no "newIntent" extra is added.
                        String value = jsonObject.getString("value");
                        messageBean = JsonParser.fromJson(value, MessageBean.class);
                    } catch (JSONException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
					if (messageBean != null) {
						toMainactivity.putExtra("newIntent", messageBean);
					}

				}
				// The raw JPush extras are copied too, so MainActivity gets both the parsed
				// MessageBean and the original bundle.
				toMainactivity.putExtras(bundle);
				toMainactivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// A receiver's context has no activity task, so NEW_TASK is required to start an
				// activity from here. CLEAR_TOP removes activities above an existing MainActivity.
				toMainactivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(toMainactivity);
			} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
				Log.d(TAG, "收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

			} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
				boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
				Log.e(TAG, "[Receiver]" + intent.getAction() + " connected state change to " + connected);
			} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                MessageBean messageBean;
                String extraStr = bundle.getString(JPushInterface.EXTRA_EXTRA);
                // Without extra JSON there is no topic to dispatch on, so the receiver returns.
                if (TextUtils.isEmpty(extraStr)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(extraStr);
                    String value = jsonObject.getString("value");
                    messageBean = JsonParser.fromJson(value, MessageBean.class);
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                    // Malformed JSON or a missing "value" key ends handling here, so the code
                    // below only runs once messageBean has been assigned.
                    return;
                }

                if (TextUtils.isEmpty(messageBean.getTopic())) {
                    return;
                }
                Log.i(TAG, "top:" + messageBean.getTopic());
                // Maps each topic to a code. For example, "/CAPT/FEE/REMIND" gives 4, the six
                // SHARE_RESOURCE topics all give 7, and any unlisted topic gives -1.
                switch (messageBean.getTopic()) {
                    case "/CHOTEL/QUEUE/AVAILABLE":
                        code = 0;
                        break;
                    case "/CHOTEL/QUEUE/WAITTIMEOUT":
                        code = 1;
                        break;
                    case "/CHOTEL/QUEUE/USETIMEOUT":
                        code = 2;
                        break;
                    case "/CAPT/NOTICE/REMIND/CUSTOMER":
                        code = 3;
                        break;
                    case "/CAPT/FEE/REMIND":
                        code = 4;
                        break;
                    case "/CAPT/NOTICE/REMIND/CHGDEVICE":
                        code = 5;
                        break;
                    case "/CAPT/CUSTOMER/REMIND/IDNOCHANGE":
                        code = 6;
                        break;
                    case "/CAPT/MSG/SHARE_RESOURCE/QUEUE_SOON_CAN_USE":
                    case "/CAPT/MSG/SHARE_RESOURCE/QUEUE_CAN_USE":
                    case "/CAPT/MSG/SHARE_RESOURCE/QUEUE_WAIT_TIME_OUT":
                    case "/CAPT/MSG/SHARE_RESOURCE/QUEUE_WAIT_TIME_UPDATE":
                    case "/CAPT/MSG/SHARE_RESOURCE/USE_SOON_TIME_OUT":
                    case "/CAPT/MSG/SHARE_RESOURCE/USE_TIME_OUT":

                        code = 7;
                        break;
                    default:
                        code = -1;
                        break;
                }


				// Codes 4 and -1 have no branch, so those topics end after the topic log line with
				// no further action.
				switch (code) {
					case 0:
						// Codes 0 to 2 each send an implicit broadcast with a fixed action string,
						// for whatever receivers are registered for that action.
						context.sendBroadcast(new Intent("com.calveria.apartment_device_avaliable"));
						break;
					case 1:
						context.sendBroadcast(new Intent("com.calveria.apartment_device_wait_timeout"));
						break;
					case 2:
						context.sendBroadcast(new Intent("com.calveria.apartment_device_use_timeout"));
						break;
					case 3:
						// new Handler() binds to the looper of the thread running onReceive. The
						// event is posted on that thread 1200 ms later.
						new Handler().postDelayed(new Runnable(){
							@Override
							public void run() {
								org.greenrobot.eventbus.EventBus.getDefault().post(new Event.ANewsHasCommingInEvent());
							}
						}, 1200L);


						break;
					case 5:

						// Delegates to logoutToLogin. That method always clears the request
						// headers and opens LoginCheckActivity only when a suitable activity is on
						// top.
						logoutToLogin(context);
						break;
					case 6:
						refreshCustomerInfo(context);
						break;
					case 7:
						/**
						 * 对不同的自由共享资源消息的处理
						 */
						String paramJsonStr = messageBean.getParamJsonStr();

						try {
							// paramJsonStr must hold a JSON object with an int "resId". For
							// example, {"resId":12} posts RefreshDeviceByPush(12). If the field is
							// missing, the exception is caught and nothing is posted.
							JSONObject jsonObject = new JSONObject(paramJsonStr);
							int resId = jsonObject.getInt("resId");
							org.greenrobot.eventbus.EventBus.getDefault().post(new Event.RefreshDeviceByPush(resId));
						} catch (JSONException e) {
							ThrowableExtension.printStackTrace(e);
						}
						break;
					default:
						break;
				}
			} else {
				Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
			}
		}
	}

	/**
	 * 刷新使用人信息
	 */
	private void refreshCustomerInfo(final Context context) {
		// The request is asynchronous, so the RefreshCardAuthenEvent is posted only after the
		// successful response has been handled.
		ApartmentApi.fetchAppVersion(context, AppPrefs.getPersonId(), new JsonResponseCallback() {

			@Override
			protected void onSuccess(Object response) {
				// The response is cast to ApiResult<CustomRegisterBean> without a type check. The
				// save runs before RefreshCardAuthenEvent is posted.
				saveCustomerData((ApiResult<CustomRegisterBean>) response);
				/**
				 * 更新身份证认证信息
				 */
				org.greenrobot.eventbus.EventBus.getDefault().post(new Event.RefreshCardAuthenEvent());
			}

			protected void saveCustomerData(ApiResult<CustomRegisterBean> response) {
				// Only a successful result that carries data is saved. Either way, onSuccess still
				// posts the refresh event.
				if (response.isSuccess() && null != response.getData()) {
					AccountIconUtils.saveCardAuthenStatus(response.getData());
				}
			}

			// On a failed request nothing is saved and no refresh event is posted.
			@Override
			protected void onError(VolleyError error) {


			}
		});
	}

	/**
	 * 登出并且跳转到登录页
	 */
	private void logoutToLogin(Context context) {
		//统一退出
		VolleyManager.setHeaders(null);
		// Tag sync and the login screen need a top activity other than SplashActivity. If there is
		// none, or the splash screen is on top, only the headers are cleared.
		Activity curActivity = ActivityStack.getTopActivity();
		if (curActivity != null && ActivityStack.getTopActivity().getClass() != SplashActivity.class) {
			PushTagManager pushTagManager = PushTagManager.getInstance(curActivity);
			// Tags and alias are synced before the login screen starts, with the top activity as
			// PushTagManager's context.
			pushTagManager.syncTagsAndAlias();
			//登录检查页
			Intent loginCheckIntent = new Intent(context, LoginCheckActivity.class);
			loginCheckIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Started through UnoContext.getInstance() instead of the receiver's context. NEW_TASK
			// is set above because this start does not come from an activity.
			UnoContext.getInstance().startActivity(loginCheckIntent);
		}

	}


}

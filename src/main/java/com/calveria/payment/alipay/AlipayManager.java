/*
 * Starts an Alipay payment and reports the outcome through PayManager.PayCallback. pay runs the
 * SDK's blocking PayTask on a new thread and wraps the result in AlipayResult. It then returns to
 * the activity's UI thread, where deliver maps the status to success, cancel or error.
 */
package com.calveria.payment.alipay;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.calveria.apartment.v2.R;
import com.calveria.payment.PayManager;

/**
 * 支付宝支付：在后台线程调用支付宝 SDK，结果回到主线程交给 PayCallback
 */
public class AlipayManager {
    private static AlipayManager instance;
    private Context mContext;

    private AlipayManager(Context context) {
        this.mContext = context;
    }

    /**
     * The first context passed is kept for the life of the process; later calls return the same
     * instance and ignore their argument.
     */
    public static AlipayManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AlipayManager.class) {
                if (instance == null) {
                    instance = new AlipayManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * @param payInfo 服务端签好的订单串，原样交给 SDK
     */
    public void pay(final Activity activity, final String payInfo, final PayManager.PayCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AlipayResult result;
                try {
                    result = new AlipayResult(new PayTask(activity).payV2(payInfo, true));
                } catch (Exception e) {
                    // If the SDK call throws, result is left null, and deliver reports that as an
                    // error.
                    result = null;
                }
                final AlipayResult payResult = result;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        deliver(payResult, callback);
                    }
                });
            }
        }).start();
    }

    // 9000 成功，6001 用户取消，其余(8000/6004 结果未知、4000 失败、6002 网络错误)为异常
    private void deliver(AlipayResult result, PayManager.PayCallback callback) {
        if (result != null && "9000".equals(result.getResultStatus())) {
            callback.onSuccess();
        } else if (result != null && "6001".equals(result.getResultStatus())) {
            callback.onCancel();
        } else {
            // Null results and every status not matched above go to onError with code 7 and the
            // localized failure text.
            callback.onError(7, mContext.getString(R.string.alipay_pay_failed));
        }
    }
}

/*
 * Replaces the process-wide default uncaught-exception handler with one shared instance. For a
 * main-thread crash, it uploads the crash text, reports it to Umeng and shows a blocking dialog
 * whose only button exits the app. init must be called first; it keeps the previous handler for
 * the case where no context is set. A crash on any other thread kills the process immediately.
 */
package com.calveria.apartment.v2.vendor.crash;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.ActivityStack;
import com.calveria.common.util.SystemUtils;
import com.calveria.common.util.UiUtils;

/**
 * 全局异常捕获类，实现{@link Thread.UncaughtExceptionHandler}接口，捕获应用程序中所有未能捕获的异常
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * 单例模式，保证该类只存在一个实例
	 */
	private static CrashHandler instance;

	private Context mContext;

	/* 在初始化CrashHandler时，先取得默认的处理器 */
	private Thread.UncaughtExceptionHandler defaultHandler;

	/**
	 * Lazily creates the instance, and synchronized prevents two concurrent first calls from
	 * creating two instances.
	 */
	public static synchronized CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	private CrashHandler() {
	}

	public void init(Context ctx) {
		this.mContext = ctx;
		// The previous handler is saved before this one is installed, so it can still handle
		// main-thread crashes that handleCrash declines.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

    /**
     * @param errorThread
     *            出现异常的线程
     * @param e
     *            异常
     */
    @Override
    public void uncaughtException(Thread errorThread, Throwable e){
        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        if(UiUtils.isMainThread()){
            if(!handleCrash(errorThread, e) && defaultHandler != null)
                defaultHandler.uncaughtException(errorThread, e);
            else{
                // 阻塞当前线程，留出时间显示对话框
                try {
                    // This sleeps 5 * 60 * 1000 = 300000 ms, holding the crashed main thread while
                    // the dialog runs on the helper thread. The sleep is also reached when
                    // handleCrash fails and there is no previous handler.
                    Thread.sleep(5 * 60 * 1000);
                } catch (InterruptedException e1) {}
            }
        }else{
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * 处理崩溃信息
     * @return true如果处理该异常信息;否则返回false.
     */
    private boolean handleCrash(Thread thread, Throwable throwable) {
        if (mContext == null)
            return false;
        // The top activity is read before the helper thread starts, so the dialog attaches to the
        // activity that was on top when the crash happened.
        final Activity activity = ActivityStack.getTopActivity();
        new Thread(){
            public void run(){
                // The helper thread needs its own Looper to show the dialog, and loop() keeps the
                // thread running to serve it.
                Looper.prepare();
                String errorMsg = new CrashInfoBuilder(mContext).buildCrashInfo(throwable);
                showErrorDialog(activity, errorMsg);
                Looper.loop();
            }
        }.start();

        return true;
    }

    private void showErrorDialog(final Activity activity, String msg){
        uploadCrashLog(activity, msg);
        com.umeng.analytics.MobclickAgent.reportError(activity, msg);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setTitle("提示");
        builder.setMessage("很抱歉，程序出现异常了");
        builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                exitApp();
            }
        });
        // The dialog is not cancelable, so Back cannot dismiss it and the exit button is the only
        // way out.
        builder.setCancelable(false);
        builder.show();
    }

    private void exitApp(){
        ActivityStack.finishAll();
        Process.killProcess(Process.myPid());
        System.exit(0);
        System.gc();
    }

    private void uploadCrashLog(Context mContext, String info){
        // Sends the crash text with the stored person id, the version code and that version's log
        // id. The response is only logged, and nothing is retried on error.
        ApartmentApi.reportInstallResult(mContext, AppPrefs.getPersonId(), String.valueOf(SystemUtils.getVersionCode(mContext)), AppPrefs.getLogId(SystemUtils.getVersionCode(mContext)), info, new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object response) {
                handleResponse((ApiResult) response);
            }

            protected void handleResponse(ApiResult<String> userRet){
                if(userRet != null && userRet.getErrorCode() == 0)
                    Log.d("crash", "success0");
                Log.d("crash", "success1");
            }

            @Override
            protected void onError(VolleyError error) {
                Log.d("crash", "success2");
            }
        });

    }
}

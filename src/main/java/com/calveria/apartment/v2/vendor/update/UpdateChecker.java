/*
 * Asks the server whether a newer app version exists and, if so, opens UpdateTipActivity.
 * checkUpdate sends the installed version code. A successful response becomes a Serializable
 * UpdateInfo, which handleCheckResult compares with the installed version. When the isBackgroud
 * flag is true, a loading dialog covers the request and the user is also told about no update or a
 * network error; when it is false, those outcomes pass silently. UpdateInfo travels to the update
 * screens and service as an intent extra and also supplies the APK's download location.
 */
package com.calveria.apartment.v2.vendor.update;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.vallalin.saas.beans.system.app.config.AppVersionBean;
import com.vallalin.saas.beans.system.app.config.AppVersionInfoBean;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.utils.DialogUtil;
import com.calveria.apartment.v2.utils.DialogUtils;
import com.calveria.apartment.v2.vendor.net.ApiUrls;
import com.calveria.apartment.v2.vendor.net.volley.ErrorMessages;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.VolleyManager;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.SystemUtils;
import com.calveria.common.util.UiUtils;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class UpdateChecker {
    private Context mContext;
    private boolean isBackgroud = false;
    private ProgressDialog loadingDialog;
    private UpdateInfo updateInfo;

    public UpdateChecker(Context context, boolean isBackgroud) {
        this.mContext = context;
        this.isBackgroud = isBackgroud;
    }

    private boolean hasNewVersion() {
        // An update counts only if a download URL is present and the server's version code is
        // greater than the installed one.
        return updateInfo != null
                && !StringUtils.isEmpty(updateInfo.url)
                && SystemUtils.getVersionCode(mContext) < updateInfo.newVersionCode;
    }

    private void handleCheckResult() {
        if (hasNewVersion()) {
            showUpdateTip();
        } else if (isBackgroud) {
            showNoUpdateToast();
        }
    }

    private void showUpdateTip() {
        if (updateInfo != null) {
            Intent intent = new Intent(mContext, UpdateTipActivity.class);
            intent.putExtra("data", updateInfo);
            // The new-task flag lets this start from a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    public void checkUpdate() {
        if (isBackgroud) {
            showLoadingDialog();
        }
        HashMap<String, String> maps = new HashMap<>();
        maps.put("versionId", StringUtils.toString(SystemUtils.getVersionCode(mContext)));
        VolleyManager.getInstance().addStringRequest(mContext, ApiUrls.appVersionCheckUrl, maps, new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object rsl) {
                handleResponse((ApiResult<AppVersionBean>) rsl);
            }

            protected void handleResponse(ApiResult<AppVersionBean> response) {
                if (isBackgroud) {
                    dismissLoadingDialog();
                }
                // On a failed response, updateInfo keeps its earlier value, which is null on the
                // first check, so no tip is shown.
                if (response.isSuccess()) {
                    //返回数据
                    updateInfo = new UpdateInfo(response.getData());
                    updateInfo.isBackgroud = isBackgroud;
                }
                handleCheckResult();
            }

            @Override
            protected void onError(VolleyError error) {
                // Errors are shown only when the flag is true; otherwise the check fails silently.
                if (isBackgroud) {
                    dismissLoadingDialog();
                    showErrorToast(ErrorMessages.getErrorMessage(error));
                }
            }
        });
    }

    private void showLoadingDialog() {
        if (loadingDialog == null) {
            // Created once and reused on later checks by this checker.
            loadingDialog = DialogUtils.newProgressDialog(mContext, mContext.getString(R.string.fetch_newst_version_info));
        }
        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    private void showNoUpdateToast() {
        DialogUtil.showNotice(mContext, mContext.getString(R.string.no_updates));
    }

    private void showErrorToast(String errorMessage) {
        DialogUtil.showNotice(mContext
                , StringUtils.isEmpty(errorMessage) ? mContext.getString(R.string.cannot_update_4_net_error) : errorMessage);
    }

    public static class UpdateInfo implements Serializable {
        public int newVersionCode;
        public String newVersionName;
        public boolean isForced;
        public boolean isBackgroud;
        public String url;
        public String newMessage;

        public UpdateInfo(AppVersionBean appVersionBean) {
            // The server's id serves as the version code that is compared with the installed one.
            this.newVersionCode = appVersionBean.getId();
            this.url = appVersionBean.getPublishUrl();
            this.newVersionName = appVersionBean.getVersionNo();
            // The update is forced only when the value is exactly 1; null or any other value makes
            // it optional.
            this.isForced = appVersionBean.getForceUpdate() != null && appVersionBean.getForceUpdate() == 1;
            StringBuilder sb = new StringBuilder();
            // The remarks are joined as HTML lines with a leading break, so remarks A and B give
            // <br/>A<br/>B<br/>.
            sb.append("<br/>");
            List<AppVersionInfoBean> appVersionInfoBeanList = appVersionBean.getInfolist();
            if (appVersionInfoBeanList != null && !appVersionInfoBeanList.isEmpty()) {
                for (AppVersionInfoBean appVersionInfoBean : appVersionInfoBeanList) {
                    sb.append(appVersionInfoBean.getRemark()).append("<br/>");
                }
            }
            this.newMessage = sb.toString();
        }

        public String filePath() {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        }

        public String fileName() {
            // Example: version code 42 gives the app name followed by 42.apk, placed in the public
            // Downloads directory.
            return UiUtils.getString(R.string.app_name) + newVersionCode + ".apk";
        }

        public File apkFile() {
            return new File(filePath(), fileName());
        }
    }
}

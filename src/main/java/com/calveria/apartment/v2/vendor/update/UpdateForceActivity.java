/*
 * Screen for a mandatory update. It reads the UpdateInfo passed under the "info" extra, shows a
 * progress dialog the user cannot cancel, and downloads the APK with FileDownloader. On success it
 * records the new version in AppPrefs, hands the file to the installer and closes. On error it
 * shows the message as a toast and closes.
 */
package com.calveria.apartment.v2.vendor.update;

import android.app.ProgressDialog;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.vendor.BaseActivity;
import com.calveria.common.util.SystemUtils;
import com.calveria.common.util.UiUtils;

import java.io.File;

public class UpdateForceActivity extends BaseActivity {

    private ProgressDialog progressDialog;
    private UpdateChecker.UpdateInfo updateInfo;

    @Override
    protected boolean useCustomTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pay_result;
    }

    @Override
    protected void loadData() {
        updateInfo = (UpdateChecker.UpdateInfo) getIntent().getSerializableExtra("info");
        // The dialog must exist before the download starts, because every callback uses it.
        showProgressDialog();
        startDownload();
    }

    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(UpdateForceActivity.this);
            progressDialog.setMax(100);
            progressDialog.setProgressStyle(
                    ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setIndeterminate(false);
            // Neither the back key nor a tap outside closes the dialog, so the user waits until
            // the download ends.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setTitle(UiUtils.getString(R.string.vertion_update));
            progressDialog.setMessage(UiUtils.getString(R.string.downloading_update_kit));
            progressDialog.show();
        }
    }

    private void startDownload() {
        FileDownloader.download(updateInfo.url, updateInfo.filePath(), updateInfo.fileName()
                , new DownloadListener() {
                    @Override
                    public void onSuccess(File file) {
                        AppPrefs.setNewerApkVersion(updateInfo.newVersionCode, true);
                        SystemUtils.installApk(UpdateForceActivity.this, file);
                        progressDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onProgress(int progress) {
                        // Values arrive from 1 to 100, matching the dialog's maximum of 100.
                        progressDialog.setProgress(progress);
                    }

                    @Override
                    public void onError(String error) {
                        UiUtils.showToast(error);
                        progressDialog.dismiss();
                        finish();
                    }
                });
    }
}

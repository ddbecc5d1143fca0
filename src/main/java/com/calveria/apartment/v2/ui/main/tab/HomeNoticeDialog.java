/*
 * Shows a full-screen notice about a room's status: either a locked-room notice or a power notice,
 * each with an image, a two-line title and one action button. Callers build it with create and
 * then pass a RoomStatusInfo to update, which picks at most one notice, fills the views and shows
 * the dialog. The views are inflated once in the constructor and reused on every update. The
 * context kept there is the one the action buttons navigate from.
 */
package com.calveria.apartment.v2.ui.main.tab;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.RoomStatusInfo;
import com.calveria.apartment.v2.ui.PageNavigator;

public class HomeNoticeDialog extends Dialog {

    /**
     * Each update chooses at most one notice type; null means neither status flag was set.
     */
    private enum NoticeType {LOCKED, POWEROFF}

    private Context context;
    private ImageView adImage;
    private TextView titleView;
    private TextView actionButton;
    private NoticeType noticeType = null;

    /**
     * This is the only way to build the dialog from outside, and it always applies the
     * home_notice_dialog theme.
     */
    public static HomeNoticeDialog create(Context context) {
        return new HomeNoticeDialog(context);
    }

    private HomeNoticeDialog(Context context) {
        this(context, R.style.home_notice_dialog);
    }

    private HomeNoticeDialog(Context context, int theme) {
        super(context, theme);
        // The views are built here rather than in onCreate, so update can fill them before the
        // dialog is first shown; onCreate only runs on the first show.
        LayoutInflater inflater = getLayoutInflater();
        View alertView = inflater.inflate(R.layout.dialog_home_notice, null);
        adImage = (ImageView) alertView
                .findViewById(R.id.iv_alert_ad_content);
        titleView = (TextView) alertView
                .findViewById(R.id.tvTitle);
        actionButton = (TextView) alertView.findViewById(R.id.btnOK);

        View closeImage = alertView
                .findViewById(R.id.iv_alert_ad_close);
        // The close icon only dismisses the dialog and opens no page.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(alertView);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(true);
        this.setCancelable(true);

        // This stretches the window to the full screen in both directions and sets the show and
        // hide animation. If getWindow returns null, the default size and animation stay.
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.home_notice_dialog_animation);
        }
    }

    public void update(RoomStatusInfo roomStatusInfo) {
        if (roomStatusInfo != null) {
            noticeType = null;
            // Boolean.parseBoolean is true only for the text "true" in any letter case, so a null
            // or any other value counts as false. A locked room wins when both flags hold; for
            // example, lock "true" with power "TRUE" gives LOCKED.
            if (Boolean.parseBoolean(roomStatusInfo.isLock())) {
                noticeType = NoticeType.LOCKED;
            } else if (Boolean.parseBoolean(roomStatusInfo.isPower())) {
                noticeType = NoticeType.POWEROFF;
            }

            // When neither flag is set, nothing is shown or changed, so a dialog already on screen
            // keeps its previous content.
            if (noticeType != null) {
                switch (noticeType) {
                    case LOCKED:
                        showLockedNotice();
                        break;
                    case POWEROFF:
                        showPoweroffNotice();
                        break;
                }
            }
        }
    }

    private void showLockedNotice() {
        adImage.setImageResource(R.drawable.home_locked);
        // Html.fromHtml turns the HTML line-break tag into a real line break, so the title shows
        // on two lines.
        titleView.setText(Html.fromHtml("有欠费房租账单<br/>请及时缴费,以免锁房"));
        actionButton.setText("立即缴费");
        // Each call replaces the button's listener, so only the latest notice's action runs. The
        // listener dismisses the dialog before opening the order tab.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                PageNavigator.openOrderTab(context);
            }
        });
        // show is called only after the image, title and button are filled, so the dialog never
        // appears with stale content from this call.
        show();
    }

    private void showPoweroffNotice() {
        adImage.setImageResource(R.drawable.home_poweroff);
        titleView.setText(Html.fromHtml("水电费账户余额不足<br/>请及时充值,以免断电"));
        actionButton.setText("立即充值");
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                PageNavigator.openPrePay(context);
            }
        });
        show();
    }
}

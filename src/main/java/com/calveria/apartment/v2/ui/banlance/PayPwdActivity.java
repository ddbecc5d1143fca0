/*
 * Collects a six-digit payment password from an on-screen number pad and checks it with the
 * server. The grid's taps fill or clear six masked text views, and currentIndex marks the last
 * filled position. When the sixth view gets a digit, the six digits are joined and sent to
 * verifyPayPwd. If the server accepts the password, the screen closes and posts a
 * VertifyPayPwdSuccessEvent. A rejected password shows a dialog that resets all six views. Closing
 * the screen any other way posts PayEvent(false).
 */
package com.calveria.apartment.v2.ui.banlance;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.vallalin.saas.beans.returnbean.ApiResult;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.utils.DialogUtil;
import com.calveria.apartment.v2.utils.MaskPasswordTransformation;
import com.calveria.apartment.v2.vendor.BaseActivity;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.ApiError;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.widget.bounceloading.BounceLoadingDialog;
import com.calveria.common.util.SimpleTextWatcher;
import com.calveria.common.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayPwdActivity extends BaseActivity {

    /**
     * The six password cells in order. The digit entered last is at currentIndex.
     */
    private TextView[] passwordViews;
    private String password;
    private BounceLoadingDialog loadingDialog;
    /**
     * Ranges from -1 (nothing entered) to 5 (all six filled).
     */
    private int currentIndex = -1;
    private GridView gridView;
    /**
     * Key labels in grid order: positions 0 to 8 hold "1" to "9", position 9 is blank, 10 is "0"
     * and 11 is "<<".
     */
    private ArrayList<Map<String, String>> keyItems;
    //重写adapter
    BaseAdapter keyAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return keyItems.size();
        }

        @Override
        public Object getItem(int position) {
            return keyItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            KeyViewHolder viewHolder;

            if (convertView == null) {
                convertView = View.inflate(PayPwdActivity.this, R.layout.item_pay_gride, null);
                viewHolder = new KeyViewHolder();

                viewHolder.keyButton = (TextView) convertView.findViewById(R.id.btn_keys);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (KeyViewHolder) convertView.getTag();
            }

            viewHolder.keyButton.setText(keyItems.get(position).get("name"));

            // Position 9 is the blank key and is disabled. Both it and the "<<" key at 11 use the
            // delete-key background.
            if (position == 9) {
                viewHolder.keyButton.setBackgroundResource(R.drawable.selector_key_del);
                viewHolder.keyButton.setEnabled(false);
            }
            if (position == 11) {
                viewHolder.keyButton.setBackgroundResource(R.drawable.selector_key_del);
            }
            return convertView;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_paypwd_vertify;
    }

    @Override
    protected boolean useCustomTitleBar() {
        return false;
    }

    @Override
    protected void initViews() {
        // -1 is LayoutParams.MATCH_PARENT, so the window fills the screen in both directions.
        this.getWindow().setLayout(-1, -1);
        loadingDialog = new BounceLoadingDialog(this);

        keyItems = new ArrayList<>();
        passwordViews = new TextView[6];

        ((View) findViewById(R.id.tv_forgetPwd)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens login verification with code 2 after closing this screen.
                finish();
                PageNavigator.openLoginVerify(PayPwdActivity.this, 2);
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new Event.PayEvent(false));
                finish();
            }
        });
        passwordViews[0] = (TextView) findViewById(R.id.tv_pass1);
        passwordViews[1] = (TextView) findViewById(R.id.tv_pass2);
        passwordViews[2] = (TextView) findViewById(R.id.tv_pass3);
        passwordViews[3] = (TextView) findViewById(R.id.tv_pass4);
        passwordViews[4] = (TextView) findViewById(R.id.tv_pass5);
        passwordViews[5] = (TextView) findViewById(R.id.tv_pass6);

        gridView = (GridView) findViewById(R.id.gv_keybord);

        // Only the last cell is watched, because filling it means six digits are in place.
        // Clearing it to an empty string does not trigger verification.
        passwordViews[5].addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 1) {
                    password = "";
                    for (int i = 0; i < 6; i++) {
                        password += passwordViews[i].getText().toString().trim();
                    }
                    // Verification is posted with a 20 ms delay instead of being called inside the
                    // text-change callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            verifyPassword(password);
                        }
                    }, 20l);
                }
            }
        });
    }

    @Override
    public boolean handleBack() {
        // Leaving with back reports an unpaid result, just like the close button.
        EventBus.getDefault().post(new Event.PayEvent(false));
        return super.handleBack();
    }

    /**
     * A successful PayEvent also closes this screen and its loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payByCharge(Event.PayEvent event) {
        if (event.isPaySuccess()) {
            loadingDialog.dismiss();
            finish();
        }
    }

    private void verifyPassword(String password) {
        loadingDialog.show();
        ApartmentApi.verifyPayPwd(this, AppPrefs.getPersonId(), password, new JsonResponseCallback() {

            @Override
            protected void onError(VolleyError error) {
                loadingDialog.dismiss();
                // An ApiError with response code -1 is treated as a wrong password. Other errors
                // go to the generic error display.
                if (error instanceof ApiError && ((ApiError) error).getResponseCode() == -1) {
                    showPasswordWrongDialog();
                } else {
                    PageNavigator.showError(error);
                }
            }

            @Override
            protected void onSuccess(Object response) {
                onPasswordResult((ApiResult<String>) response);
            }

            protected void onPasswordResult(ApiResult<String> result) {
                loadingDialog.dismiss();
                // A null result or any non-zero error code counts as a rejected password.
                if (result != null && result.getErrorCode() == 0) {
                    // The success event drives PayFragment's balance charge.
                    finish();
                    EventBus.getDefault().post(new Event.VertifyPayPwdSuccessEvent());
                } else {
                    showPasswordWrongDialog();

                }
            }
        });
    }

    private void showPasswordWrongDialog() {
        DialogUtil.showConfirmOptional(PayPwdActivity.this, UiUtils
                        .getString(R.string.paypwd_wrong_retry),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        passwordViews[0].setText("");
                        passwordViews[1].setText("");
                        passwordViews[2].setText("");
                        passwordViews[3].setText("");
                        passwordViews[4].setText("");
                        passwordViews[5].setText("");
                        // Resetting to -1 lets the next digit go into the first cell again.
                        currentIndex = -1;
                    }
                });
    }

    @Override
    protected void initListeners() {

        for (TextView textView : passwordViews) {
            // Each cell shows "●" instead of its digit. getText still returns the digit, and the
            // password is built from it.
            textView.setTransformationMethod(new MaskPasswordTransformation("●"));
        }
    }

    @Override
    protected void loadData() {

        Map<String, String> map = null;

        // i runs from 1 to 12 and produces the twelve labels at grid positions 0 to 11.
        for (int i = 1; i < 13; i++) {
            map = new HashMap<String, String>();

            if (i < 10) { //1~9
                map.put("name", String.valueOf(i));

            } else if (i == 10) {
                map.put("name", "");
            } else if (i == 11) {
                map.put("name", String.valueOf(0));
            } else if (i == 12) {
                map.put("name", "<<");
            }
            keyItems.add(map);
        }

        gridView.setAdapter(keyAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 8 and 10 are digit keys. Position 9 is ignored, and only 11
                // deletes.
                if ((position < 11) && position != 9) {
                    // 设置密码
                    if (currentIndex >= -1 && currentIndex < 5) {
                        // The index is incremented before the write. Example: at -1 the first
                        // digit goes to cell 0, and at 4 the digit fills cell 5, which starts
                        // verification. At 5, further digits are ignored.
                        passwordViews[++currentIndex]
                                .setText(keyItems.get(position).get("name"));
                    }

                } else { // 删除上一个
                    if (position == 11) {
                        // The condition means currentIndex >= 0. It clears the current cell and
                        // then steps back. Example: at 2, cell 2 is cleared and the index becomes
                        // 1. At -1, nothing happens.
                        if (currentIndex - 1 >= -1){
                            passwordViews[currentIndex--].setText("");
                        }

                    }
                }
            }

        });
    }

    public final class KeyViewHolder {
        public TextView keyButton;
    }

}

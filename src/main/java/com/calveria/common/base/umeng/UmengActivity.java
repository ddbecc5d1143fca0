/*
 * Reports every subclass screen to Umeng analytics: page timing uses the runtime subclass's simple
 * name, and session tracking follows the activity's resume and pause.
 */
package com.calveria.common.base.umeng;

import android.support.v7.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

public class UmengActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

}

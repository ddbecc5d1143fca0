package com.calveria.common.base.umeng;

import android.support.v7.app.AppCompatActivity;

import com.d.a.b_2;

public class UmengActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the runtime subclass's simple name, so each subclass is reported under its own
        // name, not this class's.
        b_2.aT(this.getClass().getSimpleName());
        b_2.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        b_2.aU(this.getClass().getSimpleName());
        b_2.onPause(this);
    }

}

/*
 * Picks one of three rent screens (lease extension, booking or signing) from the intent's display
 * type and places it in the container. Terms typed into the shared RentTimeInputFragment are
 * passed on to that screen through RentTermListener.
 */
package com.calveria.apartment.v2.ui.rent;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.vendor.BaseActivity;
import com.calveria.apartment.v2.vendor.refresh.BaseRefreshFragment;

public class RentDetailActivity extends BaseActivity implements RentTermListener {

    /**
     * The displayed fragment if it accepts rent terms, otherwise an empty listener. Once initData
     * has run, setRentTerm therefore never calls through a null reference.
     */
    private RentTermListener termListener;
    /**
     * Public so the rent fragments can set its hint and show or hide it.
     */
    public RentTimeInputFragment rentTimeInputFragment = new RentTimeInputFragment();

    @Override
    protected boolean showLeftButton() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing type defaults to 0, the lease extension. An unknown type leaves fragment null
        // and resId 0.
        int type = getIntent().getIntExtra("BUNDLE_KEY_DISPLAY_TYPE", 0);
        BaseRefreshFragment fragment = null;
        int resId = 0;
        switch (type) {
            case 0://续签
                fragment = ExtentBookFragment.newInstance(getIntent().getStringExtra("key_room_id"));
                resId = R.string.title_fragment_extendbook;
                break;
            case 1://预定
                Bundle bookBundle = getIntent().getExtras();
                boolean isMakeDive = bookBundle.getBoolean("key_is_direct");
                fragment = BookFragment.newInstance(bookBundle.getString("key_room_id"), bookBundle.getString("key_room_address"), isMakeDive);
                resId = R.string.title_fragment_book;
                break;
            case 2://签约
                Bundle signBundle = getIntent().getExtras();
                boolean isDirect = signBundle.getBoolean("key_is_direct");
                fragment = SignFragment.newInstance(signBundle.getString("key_room_id"), isDirect);
                resId = R.string.title_fragment_sign;
                break;
            default:
                break;
        }
        setTitleById(resId);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commitAllowingStateLoss();
        if (fragment instanceof RentTermListener) {
            termListener = (RentTermListener) fragment;
        } else {
            termListener = new RentTermListener() {
                @Override
                public void setRentTerm(String rentTerm) {

                }
            };
        }
    }

    @Override
    protected void initViews() {
        //续租  预定  签约 才需要增加租约输入
        if (termListener instanceof ExtentBookFragment || termListener instanceof BookFragment || termListener instanceof SignFragment) {
            getSupportFragmentManager().beginTransaction().replace(R.id.tool_keyboard, rentTimeInputFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void setRentTerm(String rentTerm) {
        termListener.setRentTerm(rentTerm);
    }
}

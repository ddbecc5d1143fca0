/*
 * Builds a three-tab pager for furniture, electric and other facilities. Each tab is a
 * FacilityApplyFragment that receives the same person and room ids together with its own
 * FacilityType value. The ids come from the hosting SimpleBackActivity's page arguments.
 */
package com.calveria.apartment.v2.ui.facility;

import android.os.Bundle;
import android.view.View;

import com.calveria.apartment.v2.bean.FacilityType;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.vendor.BaseViewPagerFragment;
import com.calveria.common.base.lib.ViewPageFragmentAdapter;

/**
 * 申请设施viewpage
 */
public class FacilityApplyPagerFragment extends BaseViewPagerFragment {

    private String personId;
    private String roomId;

    @Override
    protected void initViews(View root) {
        // The host must be a SimpleBackActivity, otherwise this cast throws. When there are no
        // page args the ids stay null.
        Bundle bundle = ((SimpleBackActivity) this.activity).getPageArgs();
        if (bundle != null) {
            this.personId = bundle.getString("person_id");
            this.roomId = bundle.getString("room_id");
        }

        // personId and roomId are set before this call because buildArguments copies them into
        // every tab.
        super.initViews(root);
    }

    @Override
    protected void onPagesReady() {
        // 同时缓存页面
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    protected void setupPages(ViewPageFragmentAdapter adapter) {
        addTab(adapter, FacilityType.FURNITURE);
        addTab(adapter, FacilityType.ELECTTRIC);
        addTab(adapter, FacilityType.OTHER);
    }

    private void addTab(ViewPageFragmentAdapter adapter, FacilityType type) {
        // The type's description serves as both the tab title and the tab tag.
        adapter.addTab(type.getDesc(), type.getDesc(), FacilityApplyFragment.class, buildArguments(type));
    }

    private Bundle buildArguments(FacilityType type) {
        Bundle bundle = new Bundle();
        bundle.putString("person_id", personId);
        bundle.putString("room_id", roomId);
        // The int value travels as facility_type and is the category the apply and list fragments
        // compare events against.
        bundle.putInt("facility_type", type.getValue());
        return bundle;
    }
}

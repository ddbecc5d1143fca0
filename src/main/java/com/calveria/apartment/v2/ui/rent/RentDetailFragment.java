/*
 * Order detail page for the rent management list. Its layout is fragment_rentlist_detail, and
 * Butter Knife binds three action buttons plus text fields for status, type, address, four items,
 * order number and person.
 */
package com.calveria.apartment.v2.ui.rent;

import android.widget.TextView;

import butterknife.BindView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.vendor.BaseFragment;

/**
 * 做租房管理列表的订单详情页面
 */
public class RentDetailFragment extends BaseFragment {


    /**
     * Butter Knife fills these package-visible fields from the view ids named in each annotation.
     */
    @BindView(R.id.btn_ope1)
    TextView mBtnOpe1;
    @BindView(R.id.btn_ope2)
    TextView mBtnOpe2;
    @BindView(R.id.btn_ope3)
    TextView mBtnOpe3;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_item1)
    TextView mTvItem1;
    @BindView(R.id.tv_item2)
    TextView mTvItem2;
    @BindView(R.id.tv_item3)
    TextView mTvItem3;
    @BindView(R.id.tv_item4)
    TextView mTvItem4;
    @BindView(R.id.tv_orderNum)
    TextView mTvOrderNum;
    @BindView(R.id.tv_person)
    TextView mTvPerson;

    public RentDetailFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rentlist_detail;
    }

    @Override
    protected void loadData() {

    }


}

/*
 * Binds staff records into rows of the item_staff_list layout for a refreshable list. Each avatar
 * loads through the host's request manager, with a default staff image as placeholder, and each
 * row shows the name with a duty status, the role and the phone number.
 */
package com.calveria.apartment.v2.ui.home;

import android.widget.ImageView;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.StaffBean;
import com.calveria.apartment.v2.vendor.refresh.RefreshListAdapter;
import com.calveria.apartment.v2.vendor.refresh.inner.ViewHolder;
import com.calveria.common.util.ImageLoader2;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

public class StaffAdapter extends RefreshListAdapter<StaffBean> {

    private AdapterHost host;

    public StaffAdapter(AdapterHost host) {
        super(host);
        this.host = host;
    }

    @Override
    protected void bindView(ViewHolder holder, StaffBean staffBean, int position) {
        ImageView avatar = holder.getView(R.id.avatar);
        TextView name = holder.getView(R.id.name);
        TextView company = holder.getView(R.id.company);
        TextView descrip = holder.getView(R.id.descrip);

        ImageLoader2.load(host.getRequestManager(), avatar, StringUtils.toString(staffBean.getHeadPicUrl()), R.mipmap.ic_default_staff_head);
        String staffName = StringUtils.toString(staffBean.getStaffName());
        String atwork = StringUtils.toString(staffBean.getOnDuty());
        // Only an on-duty value of exactly "1" gets the at-work suffix; any other value, including
        // an empty string, gets the off-work suffix.
        name.setText("1".equals(atwork) ? staffName + UiUtils.getString(R.string.staff_atwork) : staffName + UiUtils.getString(R.string.staff_offwork));

        company.setText(StringUtils.toString(staffBean.getRoleName()));
        descrip.setText(StringUtils.toString("tel: " + staffBean.getMobile()));
    }

    @Override
    protected int getItemType(int position, StaffBean staffBean) {
        // Every row uses the same layout, so there is a single item type.
        return R.layout.item_staff_list;
    }

}

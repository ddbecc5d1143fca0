/*
 * Backs a checkable list of facility models that a user picks to apply for. Check state is kept
 * per row position, so row views can be recycled without losing it. Each toggle rebuilds the list
 * of chosen model ids and posts it on the EventBus, tagged with the adapter's type. A fresh item
 * set clears every check and posts an empty selection.
 */
package com.calveria.apartment.v2.ui.facility;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.FacalityInfo;
import com.calveria.apartment.v2.bean.FacilityDetailEntranceType;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.vendor.refresh.RefreshListAdapter;
import com.calveria.apartment.v2.vendor.refresh.inner.ViewHolder;
import com.calveria.common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 设施申请列表适配器
 */
public class FacilityApplyAdapter extends RefreshListAdapter<FacalityInfo> {

    /**
     * Checked flag per adapter position. It is rebuilt by setItems, and bindView reads it for
     * every bound row, so setItems must run before any row is bound.
     */
    private Map<Integer, Boolean> checkedStates;
    /**
     * Passed unchanged into every posted FacilityApplyListEvent, so listeners can tell which list
     * a selection came from.
     */
    private int type;
    /**
     * Model ids of the checked rows. This same list object is handed to each posted event and is
     * then cleared and refilled in place on every toggle.
     */
    private List<Integer> orders;
    private Context context;

    public FacilityApplyAdapter(AdapterHost host, int type) {
        super(host);
        this.type = type;
        this.context = host.getContext();
    }

    @Override
    public void setItems(List<FacalityInfo> items) {
        super.setItems(items);
        // Replacing the items resets the selection. Every position starts unchecked, and the empty
        // orders list is posted so listeners drop any earlier selection.
        checkedStates = new HashMap<>();
        orders = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            checkedStates.put(i, false);
        }
        EventBus.getDefault().post(new Event.FacilityApplyListEvent(type, orders));
    }

    @Override
    protected void bindView(ViewHolder holder, final FacalityInfo item, final int position) {
        holder.setText(R.id.name, StringUtils.toString(item.categoryName));
        holder.setText(R.id.desc, StringUtils.toString(item.modelName));
        holder.setText(R.id.price, StringUtils.toString(item.priceDesc));
        holder.getView(R.id.btn_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageNavigator.openFacilityDetailPager(context, FacilityDetailEntranceType.ONLINE, item);
            }
        });

        // The check container and the whole row root both toggle the same checkbox, so a tap
        // anywhere on the row changes the selection.
        LinearLayout checkContainer = (LinearLayout) holder.getView(R.id.check_container);
        final CheckBox checkbox = (CheckBox) holder.getView(R.id.check);
        checkbox.setChecked(checkedStates.get(position));

        checkContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleChecked(checkbox, position);
            }
        });

        holder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleChecked(checkbox, position);
            }
        });
    }

    /**
     * Flips the visible checkbox and stores the new state for its position. It then rebuilds
     * orders by scanning every position still checked and mapping it to that item's modelId. For
     * example, with rows 0 and 2 checked, orders holds the modelIds of items 0 and 2.
     */
    private void toggleChecked(CheckBox checkbox, int position) {
        checkbox.setChecked(!checkbox.isChecked());
        checkedStates.put(position, checkbox.isChecked());
        orders.clear();
        for (Integer p : checkedStates.keySet()) {
            if (checkedStates.get(p)) {
                orders.add(getItems().get(p).modelId);
            }
        }
        EventBus.getDefault().post(new Event.FacilityApplyListEvent(type, orders));
    }

    @Override
    protected int getItemType(int position, FacalityInfo item) {
        return R.layout.item_facility_apply;
    }
}

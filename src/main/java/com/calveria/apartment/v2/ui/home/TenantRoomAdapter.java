/*
 * Shows the tenant's rooms as rows of item_room_list, each with picture, address, lease dates,
 * organisation and a radio button marking the selected room. The adapter keeps the selected room
 * id itself: it starts as the constructor value and changes through selectRoom, which redraws
 * every row so only the matching row is checked. Row taps and the look-for, checkout and extend
 * buttons go to a TenantRoomListener set with setListener; until one is set, taps do nothing.
 */
package com.calveria.apartment.v2.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.TenantRoomBean;
import com.calveria.apartment.v2.utils.AccountIconUtils;
import com.calveria.apartment.v2.vendor.refresh.RefreshListAdapter;
import com.calveria.apartment.v2.vendor.refresh.inner.ViewHolder;
import com.calveria.common.util.DateUtils;
import com.calveria.common.util.ImageLoader2;
import com.calveria.common.util.StringUtils;

public class TenantRoomAdapter extends RefreshListAdapter<TenantRoomBean> {

    private AdapterHost host;
    /**
     * Id of the selected room, compared as a string against each row's room id; a null value
     * matches no row.
     */
    private String roomId;
    private TenantRoomListener listener;

    public TenantRoomAdapter(AdapterHost host, String roomId) {
        super(host);
        this.host = host;
        this.roomId = roomId;
    }

    @Override
    protected void bindView(ViewHolder holder, final TenantRoomBean room, int position) {
        View content = holder.getView(R.id.content);
        TextView title = holder.getView(R.id.title);
        TextView date = holder.getView(R.id.date);
        TextView orgName = holder.getView(R.id.orgName);
        TextView lookFor = holder.getView(R.id.tv_lookfor);
        TextView checkout = holder.getView(R.id.tv_checkout);
        TextView extend = holder.getView(R.id.tv_extend);
        ImageView img = holder.getView(R.id.img);
        RadioButton select = holder.getView(R.id.select);

        ImageLoader2.load(host.getRequestManager(), img, StringUtils.toString(room.getOrgPicture()));
        title.setText(AccountIconUtils.formatRoomAddress(room));

        // Both ends use the yyyy-MM-dd pattern and are joined with " ~ " into one range.
        String startTime = DateUtils.format(room.getStartTime(), "yyyy-MM-dd");
        String endTime = DateUtils.format(room.getEndTime(), "yyyy-MM-dd");
        date.setText(startTime + " ~ " + endTime);

        orgName.setText(StringUtils.toString(room.getOrgName()));
        select.setChecked(StringUtils.toString(room.getRoomId()).equals(roomId));

        // Each action button appears only for an exact flag: extend when getExtendAble() is 1,
        // checkout when getRoomHolder() is 1, look-for when isEcontract() is true; GONE takes the
        // hidden ones out of the layout.
        extend.setVisibility(room.getExtendAble() == 1 ? View.VISIBLE : View.GONE);
        checkout.setVisibility(room.getRoomHolder() == 1 ? View.VISIBLE : View.GONE);
        lookFor.setVisibility(room.isEcontract() ? View.VISIBLE : View.GONE);

        // Listeners are set again on every bind because rows are reused, and each closes over this
        // bind's room. roomId is updated before onRoomSelected runs, so the listener sees the new
        // selection already stored.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    selectRoom(String.valueOf(room.getRoomId()));
                    listener.onRoomSelected(room);
                }
            }
        });

        lookFor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onLookForClicked(String.valueOf(room.getRoomId()));
            }
        });

        checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCheckoutClicked(String.valueOf(room.getRoomId()));
            }
        });

        extend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onExtendClicked(room);
            }
        });
    }

    @Override
    protected int getItemType(int position, TenantRoomBean room) {
        return R.layout.item_room_list;
    }

    /**
     * Stores the new id and redraws every row; for example, with rooms 3 and 7 shown,
     * selectRoom("7") unchecks row 3 and checks row 7.
     */
    public void selectRoom(String roomId) {
        this.roomId = roomId;
        notifyDataSetChanged();
    }

    public void setListener(TenantRoomListener listener) {
        this.listener = listener;
    }

    public interface TenantRoomListener {
        void onRoomSelected(TenantRoomBean room);

        void onExtendClicked(TenantRoomBean room);

        void onLookForClicked(String roomId);

        void onCheckoutClicked(String roomId);
    }

}

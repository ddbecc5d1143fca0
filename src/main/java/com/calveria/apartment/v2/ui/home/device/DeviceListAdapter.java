/*
 * Renders each queue-share usage record as a row that always uses one layout. bindView first
 * converts the record to a DeviceInfo with DeviceInfoHelper, then picks the status and detail
 * strings from its route. Only the ENDUSE, ENDQUEUE and QUEUE_FINISHED_CAN_STARTUSE routes fill
 * these strings; every other route leaves both empty.
 */
package com.calveria.apartment.v2.ui.home.device;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.QueueShareResourceUsageVo;
import com.calveria.apartment.v2.ui.home.device.bean.DeviceInfo;
import com.calveria.apartment.v2.vendor.refresh.RefreshListAdapter;
import com.calveria.apartment.v2.vendor.refresh.inner.ViewHolder;
import com.calveria.common.util.UiUtils;

public class DeviceListAdapter extends RefreshListAdapter<QueueShareResourceUsageVo> {
    public DeviceListAdapter(AdapterHost host) {
        super(host);
    }

    @Override
    protected int getItemType(int position, QueueShareResourceUsageVo queueShareResourceUsageVo) {
        // The layout id doubles as the view type, so all rows share item_mydevice.
        return R.layout.item_mydevice;
    }

    @Override
    protected void bindView(ViewHolder holder, QueueShareResourceUsageVo queueShareResourceUsageVo, int position) {
        DeviceInfo deviceInfo = DeviceInfoHelper.toDeviceInfo(queueShareResourceUsageVo);

        holder.setText(R.id.title, deviceInfo.getDeviceName());
        // Other routes keep these empty strings, and they are still written below, so status and
        // info show nothing.
        String text = "";
        String info = "";
        if (deviceInfo.getRoute() == DeviceInfo.DeviceRoute.ENDUSE) {
            text = UiUtils.getString(R.string.device_status_using);
            // Seconds are rounded up to minutes, so 61 s gives ceil(1.02) = 2. A result of 1 or
            // less shows the less_then_1_munite string instead.
            int mins = (int) Math.ceil((float) deviceInfo.getRemainingUsingTime() / 60);
            String left_m = mins > 1 ? mins + UiUtils.getString(R.string.minute) : UiUtils.getString(R.string.less_then_1_munite);
            // Used time is floored by integer division, so 119 used seconds shows 1.
            info = String.format(UiUtils.getString(R.string.device_hasused_left_time), deviceInfo.getUsedSecond() / 60, left_m);
        } else if (deviceInfo.getRoute() == DeviceInfo.DeviceRoute.ENDQUEUE) {
            text = UiUtils.getString(R.string.device_status_queuing);
            int mins = (int) Math.ceil((float) deviceInfo.getTotalWaitInQueueTime() / 60);
            String left_m = mins > 1 ? mins + UiUtils.getString(R.string.minute) : UiUtils.getString(R.string.less_then_1_munite);
            // The count passed is queue size minus one, so a queue of 3 shows 2.
            info = String.format(UiUtils.getString(R.string.device_queue_waiting),
                    deviceInfo.getQueueSize() - 1,
                    left_m);

        } else if (deviceInfo.getRoute() == DeviceInfo.DeviceRoute.QUEUE_FINISHED_CAN_STARTUSE) {
            info = String.format(UiUtils.getString(R.string.device_maintain_to_use),
                    deviceInfo.getWait2UseTimeOutTime());
            text = UiUtils.getString(R.string.device_status_waiting);
        }

        holder.setText(R.id.status, text);

        holder.setText(R.id.info, info);


    }


}

/*
 * Paged list of messages for the signed-in person. BasePageFragment calls loadPage for the current
 * page, the reply is parsed into the type from getType, and MessageAdapter binds each MessageBean
 * into item_message. showEmptyView supplies the no-data layout and the no-message text.
 */
package com.calveria.apartment.v2.ui.msg;

import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.MessageBean;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.utils.AccountIconUtils;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.refresh.BasePageFragment;
import com.calveria.apartment.v2.vendor.refresh.RefreshListAdapter;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.apartment.v2.vendor.refresh.inner.PageData;
import com.calveria.apartment.v2.vendor.refresh.inner.ViewHolder;
import com.calveria.common.util.DateUtils;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import com.calveria.common.widget.EmptyLayout;

/**
 * 消息中心：分页列出发给当前用户的消息
 */
public class MessageFragment extends BasePageFragment<MessageBean> {

    @Override
    protected void loadPage() {
        HashMap<String, String> params = new HashMap<>();
        // Requests currentPage with 20 items per page, and receiverId is the stored person id.
        params.put("page", currentPage + "");
        params.put("pageSize", String.valueOf(20));
        params.put("receiverId", AppPrefs.getPersonId());
        ApartmentApi.listRoomsByOrgMessages(activity, params, dataCallback);
    }

    @Override
    protected RefreshListAdapter<MessageBean> createAdapter() {
        return new MessageAdapter(this);
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can build
        // ApiResult<PageData<MessageBean>> instead of untyped maps.
        return new TypeToken<ApiResult<PageData<MessageBean>>>() {
        }.getType();
    }

    @Override
    protected void showEmptyView() {
        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
        mEmptyLayout.setErrorMessage(UiUtils.getString(R.string.no_message));
    }

    static class MessageAdapter extends RefreshListAdapter<MessageBean> {

        MessageAdapter(AdapterHost host) {
            super(host);
        }

        @Override
        protected int getItemType(int position, MessageBean item) {
            // Every row uses the same layout, and its id is returned as the item type.
            return R.layout.item_message;
        }

        @Override
        protected void bindView(ViewHolder holder, MessageBean bean, int position) {
            // Every field is set on each bind, so a recycled row never keeps the previous
            // message's text.
            TextView type = holder.getView(R.id.type);
            TextView time = holder.getView(R.id.time);
            TextView subject = holder.getView(R.id.subject);
            TextView content = holder.getView(R.id.content);
            type.setText(AccountIconUtils.getMessageTypeText(bean.getMessageCategory()));
            // A message without a send time shows an empty time field rather than a formatted
            // date.
            time.setText(bean.getSendTime() == null ? "" : DateUtils.formatDefault(bean.getSendTime()));
            subject.setText(StringUtils.toString(bean.getSubject()));
            content.setText(StringUtils.toString(bean.getContent()));
            // 未读消息显示红点
            holder.getView(R.id.unread).setVisibility("unread".equals(bean.getMessageStatus()) ? View.VISIBLE : View.GONE);
        }
    }
}

/*
 * Shows advice requests as rows in the item_advice_history layout: the submitter's avatar and
 * name, a category text, a relative creation time, an image strip, and up to five reply slots with
 * dividers between them. The constructor fixes a thumbnail width from the screen width once. Each
 * bindView call builds a new SingleImageHolder and CommentsHolder over the row's view and hands
 * each one the bean or its reply list. The same listener fields are attached to every row.
 */
package com.calveria.apartment.v2.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallalin.saas.beans.ticket.request.AdviceReplyBean;
import com.vallalin.saas.beans.ticket.request.AdviceRequestBean;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.UnoContext;
import com.calveria.apartment.v2.utils.ImagePagerClickListener;
import com.calveria.apartment.v2.vendor.refresh.RefreshListAdapter;
import com.calveria.apartment.v2.vendor.refresh.inner.ViewHolder;
import com.calveria.apartment.v2.widget.CommentsHolder;
import com.calveria.apartment.v2.widget.SingleImageHolder;
import com.calveria.common.util.DateUtils;
import com.calveria.common.util.ImageUtil;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.util.List;

public class AdviceHistoryAdapter extends RefreshListAdapter<AdviceRequestBean> {
    /**
     * Kept so the image pager listener created in bindView can get a Context from the host.
     */
    private RefreshListAdapter.AdapterHost host;

    private int itemWidth;

    public AdviceHistoryAdapter(AdapterHost host) {
        super(host);

        this.host = host;
        // Removes 62 + 34 + 6 = 102 dp of fixed spacing from the screen width, converts the rest
        // to pixels and splits it three ways, so three thumbnails fit on one line. On a 360 dp
        // screen, dpToPx receives 258 dp.
        itemWidth = UiUtils.dpToPx(UnoContext.screenWidthDp
                - 62 - 34 - 6) / 3;
    }

    @Override
    protected void bindView(ViewHolder holder, AdviceRequestBean bean, int position) {
        //Views
        View root = holder.getView(R.id.root);
        ImageView avatar = (ImageView) holder.getView(R.id.icon);
        TextView name = (TextView) holder.getView(R.id.name);
        TextView time = (TextView) holder.getView(R.id.time);
        TextView status = (TextView) holder.getView(R.id.status);
        TextView room = (TextView) holder.getView(R.id.type);
        // Built again on every bind, so the image holder always takes its width from the itemWidth
        // fixed in the constructor, not from the recycled view.
        SingleImageHolder singleImageHolder = new SingleImageHolder(holder.getConvertView(), rootClickListener,
                new ImagePagerClickListener(host.getContext()), null, itemWidth);
        TextView commentBtn = (TextView) holder.getView(R.id.commentBtn);
        View commentContent = holder.getView(R.id.commentContent);
        CommentsHolder commentsHolder = new CommentsHolder(holder.getConvertView(), commentClickListener, null);

        //Actions
        root.setOnClickListener(rootClickListener);
        avatar.setOnClickListener(avatarClickListener);
        name.setOnClickListener(avatarClickListener);
        commentBtn.setOnClickListener(replyClickListener);

        //prepare dividers
        View[] dividers = new View[commentIds.length];
        // Looks up the divider inside each of the five reply slots. The array index matches the
        // commentIds index, which the visibility loop below depends on.
        for (int i = 0; i < commentIds.length; i++) {
            View commentView = holder.getView(commentIds[i]);
            dividers[i] = commentView.findViewById(R.id.commentTopDivider);
        }

        //comment number
        List<AdviceReplyBean> replyBeans = bean.getReplylist();
        // A null reply list and an empty one are handled the same way: the counter reads "0" and
        // the whole comment area is hidden.
        if (replyBeans != null && !replyBeans.isEmpty()) {
            commentBtn.setText(String.valueOf(replyBeans.size()));
            commentContent.setVisibility(View.VISIBLE);
        } else {
            commentBtn.setText("0");
            commentContent.setVisibility(View.GONE);
        }

        // binds
        ImageUtil.loadImage(avatar, StringUtils.toString(bean.getSubmiterHeadPic()));
        name.setText(StringUtils.toString(bean.getSubmiterName()));
        room.setText(StringUtils.toString(bean.getAdviceClassDesc()));
        // Shown only when the status string equals this exact code, and a null status hides it.
        // INVISIBLE keeps the view's space, so the row layout does not shift.
        status.setVisibility("1081001".equals(bean.getStatus()) ? View.VISIBLE : View.INVISIBLE);

        singleImageHolder.bind(bean);

        time.setText(DateUtils.formatRelative(bean.getCreateTime()));

        // Uses getReplylist again, not replyBeans, so it sees the same list that decided the
        // comment area's visibility above.
        commentsHolder.bind(bean.getReplylist());

        //dividers
        int commentsCount = bean.getReplylist() == null ? 0 : bean.getReplylist().size();
        int dividersCount = commentsCount - 1;
        for (int i = 0; i < commentIds.length; i++) {
            if (i < dividersCount) {
                dividers[i].setVisibility(View.VISIBLE);
            } else {
                dividers[i].setVisibility(View.INVISIBLE);
            }
        }
        // When there are more replies than the five slots, the fifth slot's divider stays visible.
        if (commentIds.length < commentsCount) {
            dividers[commentIds.length - 1].setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getItemType(int position, AdviceRequestBean bean) {
        // Every position uses the same layout, so all rows share one view type.
        return R.layout.item_advice_history;
    }

    /**
     * The five reply slots, in display order. The divider logic above assumes this array has at
     * least one entry.
     */
    private final int[] commentIds = {
            R.id.comment0,
            R.id.comment1,
            R.id.comment2,
            R.id.comment3,
            R.id.comment4
    };

    private View.OnClickListener rootClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private View.OnClickListener avatarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private View.OnClickListener commentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private View.OnClickListener replyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
}

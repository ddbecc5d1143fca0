/*
 * Fills a fixed block of five comment rows from a reply list and shows a "see all" line when the
 * list has more replies than rows. The constructor builds one CommentHolder per row ID, and bind
 * shows or hides the area, binds the leading replies in order, hides unused rows and sets the
 * overflow count.
 */
package com.calveria.apartment.v2.widget;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.vallalin.saas.beans.ticket.request.AdviceReplyBean;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.utils.HtmlUtil;
import com.calveria.common.util.UiUtils;

import java.util.List;

/**
 * 评论持有者。
 */
public class CommentsHolder {
    //评论最多视图
    private static final int[] commentIds = {R.id.comment0, R.id.comment1, R.id.comment2, R.id.comment3, R.id.comment4};
    /**
     * The number of row slots, five; replies beyond this are not shown individually.
     */
    private static final int commentCount = commentIds.length;

    private View commentArea;
    private View moreLayout;
    private TextView moreCountText;

    private CommentHolder items[];
    private Html.ImageGetter imageGetter;

    public CommentsHolder(View itemView, View.OnClickListener clickListener, Html.ImageGetter imageGetter) {
        this.imageGetter = imageGetter;

        commentArea = itemView.findViewById(R.id.commentArea);

        moreLayout = itemView.findViewById(R.id.commentMore);
        moreCountText = (TextView) itemView.findViewById(R.id.commentMoreCount);

        items = new CommentHolder[commentIds.length];
        for (int i = 0; i < commentIds.length; i++) {
            items[i] = new CommentHolder(itemView.findViewById(commentIds[i]), clickListener, i);
        }
    }


    public void bind(List<AdviceReplyBean> replys) {
        // For a null or empty list, only the whole area is hidden; the individual rows keep
        // whatever state an earlier bind left them in.
        if (replys == null || replys.isEmpty()) {
            commentArea.setVisibility(View.GONE);
        } else {
            commentArea.setVisibility(View.VISIBLE);

            // For example, 8 replies bind rows 0 to 4, and 3 replies bind rows 0 to 2.
            int showCount = Math.min(commentCount, replys.size());
            int i;
            for (i = 0; i < showCount; i++) {
                CommentHolder itemHolder = items[i];
                itemHolder.setVisibility(View.VISIBLE);
                itemHolder.bind(replys.get(i), imageGetter, HtmlUtil.noopTagHandler);
            }

            // i carries on from the first loop, so rows showCount through 4 are hidden; with 3
            // replies, rows 3 and 4 go.
            for (; i < commentCount; i++) {
                items[i].setVisibility(View.GONE);
            }

            // With 8 replies, the "more" line shows and the format string receives the total
            // count, 8, not the 3 that are hidden.
            if (replys.size() > commentCount) {
                moreLayout.setVisibility(View.VISIBLE);
                moreCountText.setText(String.format(UiUtils.getString(R.string.see_all), replys.size()));
            } else {
                moreLayout.setVisibility(View.GONE);
            }
        }
    }
}

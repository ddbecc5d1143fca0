/*
 * Binds one reply to a comment row, showing the replier's name, the reply time as relative text
 * and the HTML content. The constructor wires the click listener to both the row and the text,
 * along with link handling and long-press copy. bind then attaches the reply object and raw text
 * as view tags, so those listeners can retrieve them from the view they receive.
 */
package com.calveria.apartment.v2.widget;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.vallalin.saas.beans.ticket.request.AdviceReplyBean;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.utils.ClickableMovementMethod;
import com.calveria.apartment.v2.utils.CopyLongClickListener;
import com.calveria.apartment.v2.utils.HtmlUtil;
import com.calveria.common.util.DateUtils;

/**
 * 评论持有者
 */
class CommentHolder {
    private View itemView;
    private TextView name;
    private TextView timeText;
    private TextView commentText;

    public CommentHolder(View itemView, View.OnClickListener clickListener, int index) {
        this.itemView = itemView;
        this.itemView.setOnClickListener(clickListener);

        name = (TextView) itemView.findViewById(R.id.name);
        timeText = (TextView) itemView.findViewById(R.id.time);
        commentText = (TextView) itemView.findViewById(R.id.comment);

        // The clickable movement method makes spans in the rendered HTML respond to touches, while
        // plain taps still go to clickListener.
        commentText.setMovementMethod(ClickableMovementMethod.getInstance());
        commentText.setOnClickListener(clickListener);
        commentText.setOnLongClickListener(CopyLongClickListener.getCopyListener());
    }

    public void bind(AdviceReplyBean bean, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        // The same bean is stored on both the row and the text view, so either click target can
        // read it under the R.id.comment key.
        itemView.setTag(R.id.comment, bean);
        commentText.setTag(R.id.comment, bean);
        // Stores the unparsed content separately from the rendered spans that setText receives
        // below.
        commentText.setTag(R.id.commentArea, bean.getContent());

        name.setText(bean.getReplyerName());
        timeText.setText(DateUtils.formatRelative(bean.getReplyTime()));
        commentText.setText(HtmlUtil.fromHtml(bean.getContent(), imageGetter, tagHandler));
    }

    public void setVisibility(int visibility) {
        itemView.setVisibility(visibility);
    }
}

/*
 * Base holder for a message's main text view. It looks up the content text view, enables touches
 * on spans in it, routes plain taps to the supplied listener and adds long-press copy; it keeps
 * the image getter for subclasses that render HTML into contentText.
 */
package com.calveria.apartment.v2.widget;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.utils.ClickableMovementMethod;
import com.calveria.apartment.v2.utils.CopyLongClickListener;

/**
 * 基本内容持有者，用于绑定用户说的信息的基本内容。同时关联到点击
 */
public class ContentHolder {
    protected TextView contentText;
    protected Html.ImageGetter imageGetter;

    public ContentHolder(View itemView, View.OnClickListener clickListener, Html.ImageGetter imageGetter) {
        contentText = (TextView) itemView.findViewById(R.id.content);
        // Without the movement method, spans in the rendered HTML would not respond to touches.
        contentText.setMovementMethod(ClickableMovementMethod.getInstance());
        contentText.setOnClickListener(clickListener);
        contentText.setOnLongClickListener(CopyLongClickListener.getCopyListener());
        this.imageGetter = imageGetter;
    }
}

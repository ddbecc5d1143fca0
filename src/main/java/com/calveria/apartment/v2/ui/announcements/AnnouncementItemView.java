/*
 * Builds the view for one announcement page: a single-TextView layout that shows the
 * announcement's content. The pager adapter creates one per page and keeps only its root view.
 */
package com.calveria.apartment.v2.ui.announcements;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.AnnouncementBean;
import com.calveria.common.base.BaseClickListener;

public class AnnouncementItemView extends BaseClickListener {

    private AnnouncementBean announcement;
    private TextView textView;

    public AnnouncementItemView(Context mContext, AnnouncementBean announcementBean) {
        super(mContext);
        // Stored before create() is called, so it is already set by the time loadExtras reads its
        // content.
        this.announcement = announcementBean;

        create();
    }

    @Override
    protected void bindViews() {
        setView(View.inflate(context, R.layout.view_textview, null));
        textView = (TextView) getView().findViewById(R.id.textview);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void loadExtras() {
        textView.setText(announcement.getContent());
    }

}

/*
 * Builds an activity's root view as a full-size FrameLayout that holds the inflated content and,
 * optionally, a toolbar layout stacked over it. The constructor sets withToolbar and creates the
 * container before inflating the content, because inflateContent reads both. As the TitleBar
 * delegate, it forwards the four title-bar clicks to the hosting BaseActivity.
 */
package com.calveria.apartment.v2.vendor;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calveria.apartment.v2.R;
import com.calveria.common.base.lib.TitleBar;

//包装原生toolbar
public class ToolbarContainer extends TitleBar.Delegate {
    /**
     * These indices must match the reads in inflateContent, where index 0 is read as a boolean and
     * index 1 as a dimension.
     */
    private static int[] ATTRS= {
            R.attr.toolBarOverly,
            R.attr.actionBarSize
    };

    private Context mContext;
    private Toolbar toolbar;

    private FrameLayout container;
    private LayoutInflater mInflater;

    private TitleBar titleBar;
    private View content;

    private boolean withToolbar;

    public ToolbarContainer(Context mContext, int contentId, boolean withToolbar) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.withToolbar = withToolbar;
        initContainer();
        inflateContent(contentId);
        // The toolbar is inflated after the content, so it is the later FrameLayout child and is
        // drawn on top. When withToolbar is false, toolbar and titleBar stay null.
        if(withToolbar)
            initToolbar();
    }

    private void initContainer(){
        container = new FrameLayout(mContext);

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(lp);
    }

    private void initToolbar(){
        // Because the root is non-null, inflate attaches the layout to the container and returns
        // the container, so the lookups below search it.
        View toolbarLayout = mInflater.inflate(R.layout.toolbar, container);
        toolbar = (Toolbar)toolbarLayout.findViewById(R.id.mtoolbar);
        titleBar = (TitleBar)toolbarLayout.findViewById(R.id.titlebar);
        titleBar.setDelegate(this);
    }

    private void inflateContent(int resId){
        content = mInflater.inflate(resId, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        TypedArray a = mContext.getTheme().obtainStyledAttributes(ATTRS);
        boolean toolBarOverly = a.getBoolean(0, false);
        int toolbarHeight = (int)a.getDimension(1, (int)(mContext.getResources().getDimension(R.dimen.abc_action_bar_default_height_material)));
        a.recycle();
        // For example, with overlay off, a toolbar present and an actionBarSize of 56dp, the
        // content gets a 56dp top margin. Overlay mode or no toolbar gives a margin of 0.
        lp.topMargin = (toolBarOverly || !withToolbar) ? 0 : toolbarHeight;
        container.addView(content, lp);
    }

    public FrameLayout getContainer(){
        return container;
    }

    public Toolbar getToolbar(){
        return toolbar;
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    /**
     * Each handler casts mContext to BaseActivity, so the constructor's context must be a
     * BaseActivity or a click throws ClassCastException.
     */
    @Override
    public void onLeftClick() {
        ((BaseActivity)mContext).handleBack();
    }

    @Override
    public void onRightClick() {
        ((BaseActivity)mContext).handleRefresh();
    }

    @Override
    public void onTitleClick() {
        ((BaseActivity)mContext).handleScrollTop();
    }

    @Override
    public void onSubtitleClick() {
        ((BaseActivity)mContext).onDoubleClick();
    }


}

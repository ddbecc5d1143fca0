/*
 * Abstract click listener that gives subclasses a fixed setup sequence: create runs bindViews,
 * initData, setListeners and loadExtras in that order. onClick does nothing unless it is
 * overridden. The constructor does not set the view, so it stays null until setView is called.
 */
package com.calveria.common.base;

import android.content.Context;
import android.view.View;

/**
 * @category 带有初始化流程的ClickListener
 */
public abstract class BaseClickListener implements View.OnClickListener {

    protected Context context;
    private View view;

    public BaseClickListener(Context context)
    {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // no-op
    }

    private void init()
    {
        bindViews();
        initData();
        setListeners();
        loadExtras();
    }

    protected void create()
    {
        init();
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * 设置一些监听器
     */
    protected abstract void setListeners();

    /**
     * 初始化view
     */
    protected abstract void bindViews();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 加载外部数据
     */
    protected abstract void loadExtras();

}

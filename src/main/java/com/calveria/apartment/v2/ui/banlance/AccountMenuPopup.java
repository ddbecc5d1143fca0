/*
 * A small drop-down menu offers set-default and delete for one account card. showAt records the
 * list position and shows the window beside the anchor. A tap on either text calls the
 * MenuActionListener with that recorded position. The window does not dismiss itself when a choice
 * is made, so callers use close when done.
 */
package com.calveria.apartment.v2.ui.banlance;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.common.util.DensityUtils;

/**
 * 账户卡片-popup切换及删除操作
 */

public class AccountMenuPopup extends PopupWindow implements View.OnClickListener {
    private MenuActionListener listener;
    private Context mContext;
    private TextView defaultText,deleteText;
    /**
     * Position from the latest showAt call; both menu callbacks report this value.
     */
    private int pos;

    public AccountMenuPopup(Context context) {
        super(context);
        this.mContext=context;
        init();
    }

    public void setListener(MenuActionListener listener) {
        this.listener = listener;
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popu_menu_action, null);
        view.setOnClickListener(this);

        setContentView(view); // 设置视图

        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        this.setOutsideTouchable(true);
        this.setTouchable(true);
        // Focusable plus outside-touchable lets a tap outside or the back key dismiss the popup.
        // The background set next is needed for outside dismissal on older platform versions.
        this.setFocusable(true);
        // 设置背景
        this.setBackgroundDrawable(new BitmapDrawable());
        // 设置动画效果
        this.setAnimationStyle(R.style.popwin_anim_style);

        // The views must be looked up before the click listeners are attached, or
        // bindClickListeners would hit null fields.
        bindViews(view);

        bindClickListeners();
    }

    public void close(){
        this.dismiss();
    }

    private void bindClickListeners(){
        defaultText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
    }

    private void bindViews(View root){
        defaultText=(TextView)root.findViewById(R.id.txtDefault);
        deleteText=(TextView)root.findViewById(R.id.txtDelete);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txtDefault:
                if(listener!=null) listener.onSetDefault(pos);
                break;
            case R.id.txtDelete:
                if(listener!=null) listener.onDelete(pos);
                break;
        }
    }

    public void showAt(View anchor,int pos){
        this.pos=pos;
        // Negative offsets shift the menu 24dp left and 83dp up from the anchor's lower-left
        // corner. The values are converted to pixels for the screen density.
        showAsDropDown(anchor, -DensityUtils.dp2px(mContext,24.0f), -DensityUtils.dp2px(mContext,83.0f));
    }

    public interface MenuActionListener {
        void onSetDefault(int pos);
        void onDelete(int pos);
    }
}

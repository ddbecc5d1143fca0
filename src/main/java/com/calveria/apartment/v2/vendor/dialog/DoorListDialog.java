/*
 * Shows a full-width, centered list of door-lock results, each row marked locked or failed, with a
 * cancel button that closes the dialog and a retry button that calls back to the caller. The
 * constructor only stores the context, result list and listener; views are inflated in onCreate,
 * so hideBottom and other view access work only after the dialog has been created, for example by
 * show. The adapter reads the stored list on every call, so its size and entries at draw time
 * decide which rows appear.
 */
package com.calveria.apartment.v2.vendor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vallalin.saas.beans.doorlock.DoorlockOperatorResultBean;
import com.calveria.apartment.v2.R;

import java.util.List;

public class DoorListDialog extends Dialog {
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Holds the same list reference the caller passed; the adapter indexes into it directly, so it
     * must not be null.
     */
    private List<DoorlockOperatorResultBean> results;
    private View view;
    private ListView listView;
    private View bottomView;
    private Button cancelButton;
    private Button retryButton;
    private RetryListener listener;

    public DoorListDialog(Context context, List<DoorlockOperatorResultBean> datas,RetryListener listener) {
        super(context, R.style.loadingDialog2);
        // Stays null until onCreate, and createContentView depends on it.
        layoutInflater = null;
        this.context=context;
        results=datas;
        this.listener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutInflater = LayoutInflater.from(context);
        init();
    }

    private void init() {
        setContentView(createContentView());
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The context must be an Activity, because it is cast to read the display width; the
        // window is stretched to that full width.
        lp.width = ((Activity) this.context).getWindowManager().getDefaultDisplay().getWidth();
        window.setGravity(Gravity.CENTER);
        // Applies the edited attributes to the window so the new width takes effect.
        onWindowAttributesChanged(lp);
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * Calling this before onCreate fails, because bottomView is assigned only in
     * createContentView.
     */
    public void hideBottom(){
        bottomView.setVisibility(View.GONE);
    }

    public View createContentView() {
        view = layoutInflater.inflate(R.layout.dialog_show_door_list, null);
        bottomView=view.findViewById(R.id.bottom);
        listView = view.findViewById(R.id.listview);
        cancelButton = view.findViewById(R.id.btn_cancel);
        retryButton = view.findViewById(R.id.btn_retry);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DoorListDialog.this.dismiss();
            }
        });
        // Retry only notifies the listener and leaves the dialog open; with a null listener the
        // button does nothing.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onRetry();
                }
            }
        });
        listView.setAdapter(new BaseAdapter() {
            @Override
            public Object getItem(int position) {
                return getResult(position);
            }
            @Override
            public int getCount() {
                return DoorListDialog.this.results.size();
            }
            public DoorlockOperatorResultBean getResult(int position) {
                return DoorListDialog.this.results.get(position);
            }
            @Override
            public long getItemId(int position) {
                return (long) position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                DoorListDialog.ViewHolder holder = null;
                // Recycled rows reuse the holder stored in their tag; new rows are inflated once
                // and their child views cached in a fresh holder.
                if (convertView != null) {
                    holder = (DoorListDialog.ViewHolder) convertView.getTag();
                } else {
                    holder = new DoorListDialog.ViewHolder();
                    convertView = View.inflate(DoorListDialog.this.context, R.layout.item_dialog_door, null);
                    holder.contentLayout = convertView.findViewById(R.id.content);
                    holder.name =  convertView.findViewById(R.id.name);
                    holder.statusIcon = convertView.findViewById(R.id.status);
                    convertView.setTag(holder);
                }
                DoorlockOperatorResultBean result = DoorListDialog.this.results.get(position);
                // Both branches set background, icon, text and text color, so a recycled row never
                // keeps the look of the result it showed before; a failed red row reused for a
                // success turns white again.
                if (result.isSuccess()) {
                    holder.contentLayout.setBackgroundColor(DoorListDialog.this.context.getResources().getColor(R.color.main_dialog_white));
                    holder.statusIcon.setImageResource(R.mipmap.ic_open_right);
                    // Success appends a locked suffix to the lock name; failure appends a
                    // cannot-lock message and shows white text on red.
                    holder.name.setText(result.getName() + "已锁");
                    holder.name.setTextColor(DoorListDialog.this.context.getResources().getColor(R.color.main_dialog_black));
                } else {
                    holder.contentLayout.setBackgroundColor(DoorListDialog.this.context.getResources().getColor(R.color.main_dialog_red));
                    holder.statusIcon.setImageResource(R.mipmap.ic_open_wrong);
                    holder.name.setText(result.getName() + "无法锁门!");
                    holder.name.setTextColor(DoorListDialog.this.context.getResources().getColor(R.color.white));
                }
                return convertView;
            }
        });
        return view;
    }

    private static class ViewHolder {
        LinearLayout contentLayout;
        TextView name;
        ImageView statusIcon;
    }

    public interface RetryListener{
        void onRetry();
    }
}

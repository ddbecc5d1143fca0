/*
 * Supplies one shared long-click listener for TextViews. On a long press it shows a one-item menu,
 * and choosing that item copies the view's text to the clipboard as plain text and shows a short
 * toast. The listener is created on the first request, and the same instance is returned to every
 * later caller.
 */
package com.calveria.apartment.v2.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calveria.apartment.v2.R;
import com.calveria.common.util.SystemUtils;

public class CopyLongClickListener {
    private static View.OnLongClickListener copyListener;

    public static View.OnLongClickListener getCopyListener(){
        if(copyListener == null){
            copyListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {
                    new AlertDialog.Builder(v.getContext()).setItems(R.array.message_action_text_copy, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {//复制文字
                                // The cast assumes the listener is attached only to TextViews; on
                                // any other view type, choosing the copy item throws
                                // ClassCastException.
                                TextView tv = (TextView) v;
                                Context context = v.getContext();
                                // A String tag stored under R.id.commentArea takes priority over
                                // the displayed text, so a view can copy text that differs from
                                // what it shows; a tag of any other type is ignored.
                                Object tempRealText = tv.getTag(R.id.commentArea);
                                SystemUtils.copyToClipboard(TextUtil.toPlainText(tempRealText instanceof String ? (String) tempRealText : tv.getText().toString()));
                                Toast.makeText(context,"\u5df2\u590d\u5236",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).show();
                    // Returning true consumes the long press, so no ordinary click is delivered
                    // after it.
                    return true;
                }
            };
        }
        return copyListener;
    }
}

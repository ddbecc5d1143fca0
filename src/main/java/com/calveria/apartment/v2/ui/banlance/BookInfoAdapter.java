/*
 * Binds each BookInfo ledger entry to an item_accountdetail_list row showing the subject, time,
 * resulting balance and a signed, colored amount.
 */
package com.calveria.apartment.v2.ui.banlance;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.BookInfo;
import com.calveria.apartment.v2.vendor.refresh.RefreshListAdapter;
import com.calveria.apartment.v2.vendor.refresh.inner.ViewHolder;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

/**
 * 账户明细列表适配器
 */

public class BookInfoAdapter extends RefreshListAdapter<BookInfo> {
    public BookInfoAdapter(AdapterHost host) {
        super(host);
    }

    @Override
    protected void bindView(ViewHolder holder, BookInfo book, int position) {
        holder.setText(R.id.tv_title,book.bookSubjectName);
        holder.setText(R.id.tv_date,book.transactionTime);
        holder.setText(R.id.tv_balance,UiUtils.getString(R.string.balance2)+book.balance);

        String money=StringUtils.toString(book.money);
        int color;
        // Amounts that compare above zero are green and get a leading "+" if missing, so "12.5"
        // becomes "+12.5". Zero and negative amounts are red and get a "-" unless one is already
        // there, so "-3" stays "-3".
        if(StringUtils.compare(book.money,0.0)>0.0){
            color= UiUtils.getColor(R.color.green);
            if(!money.startsWith("+")){
                money="+"+money;
            }
        }else{
            color=UiUtils.getColor(R.color.red);
            if(!money.startsWith("-")){
                money="-"+money;
            }
        }
        holder.setTextColor(R.id.tv_each,color);
        holder.setText(R.id.tv_each,money);
    }

    @Override
    protected int getItemType(int viewType, BookInfo data) {
        return R.layout.item_accountdetail_list;
    }
}

/*
 * Adds a header of three shortcut tiles to a list. The first opens the followed list. The other
 * two open the search results screen filtered to one of two rental types, set through a pair of
 * boolean extras. The header is built once when fillHeader runs, and each tile starts its target
 * from the activity passed in.
 */
package com.calveria.apartment.v2.ui.main.header;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.search.SearchResultActivity;

public class FunsHeader extends ListHeader<String> {

    private Activity activity3;

    public FunsHeader(Activity activity) {
        super(activity);
        this.activity3 = activity;
    }

    @Override
    protected void fillHeader(String data, ListView listView) {
        View view = inflater.inflate(R.layout.header_funs_view, listView, false);
        view.findViewById(R.id.ly_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的关注
                PageNavigator.openFollowList(activity3);
            }
        });
        view.findViewById(R.id.ly_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //全租房
                Intent intent = new Intent(activity3, SearchResultActivity.class);
                // Both flags are always set, opposite to each other, so the search screen never
                // gets both true or both missing.
                intent.putExtra("isAllRent", true);
                intent.putExtra("isJoinRent", false);
                activity3.startActivity(intent);
            }
        });
        view.findViewById(R.id.ly_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //群租房
                Intent intent = new Intent(activity3, SearchResultActivity.class);
                // Same pair as the previous tile, with the values swapped to select the other
                // rental type.
                intent.putExtra("isJoinRent", true);
                intent.putExtra("isAllRent", false);
                activity3.startActivity(intent);
            }
        });
        listView.addHeaderView(view);
    }
}

/*
 * Lists the subway lines of a city code, read through the subway URI, ordered by the seq column
 * rather than by id, and converted into RegionItem entries.
 */
package com.calveria.apartment.v2.vendor.dao.region;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.calveria.apartment.v2.ui.search.region.RegionItem;
import com.calveria.apartment.v2.vendor.dao.ProviderUris;
import com.calveria.apartment.v2.vendor.dao.base.BaseDao;

import java.util.ArrayList;

public class SubwayLineDao extends BaseDao {

    public SubwayLineDao(Context context) {
        super(context);
    }

    @Override
    protected Uri getContentUri() {
        return ProviderUris.subwayUri;
    }

    public ArrayList<RegionItem> findByCityCode(String cityCode) {
        ArrayList<RegionItem> list = new ArrayList<>();
        Cursor cursor = query(null, "cityCode=?", new String[]{cityCode}, "seq ASC");
        while (cursor.moveToNext()) {
            RegionItem item = new RegionItem();
            // Code and name come from the line's subwayCode and subwayName columns and id from its
            // id column; an empty cursor yields an empty list.
            item.setCode(cursor.getString(cursor.getColumnIndex("subwayCode")));
            item.setName(cursor.getString(cursor.getColumnIndex("subwayName")));
            item.setId(cursor.getString(cursor.getColumnIndex("id")));
            list.add(item);
        }
        cursor.close();
        return list;
    }
}

/*
 * Lists the stations matching a subwayCode through the subway-site URI, ordered by seq, as
 * RegionItem entries whose code, name and id come from siteCode, siteName and id.
 */
package com.calveria.apartment.v2.vendor.dao.region;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.calveria.apartment.v2.ui.search.region.RegionItem;
import com.calveria.apartment.v2.vendor.dao.ProviderUris;
import com.calveria.apartment.v2.vendor.dao.base.BaseDao;

import java.util.ArrayList;

public class SubwayStationDao extends BaseDao {

    public SubwayStationDao(Context context) {
        super(context);
    }

    @Override
    protected Uri getContentUri() {
        return ProviderUris.subwaySiteUri;
    }

    public ArrayList<RegionItem> findBySubwayCode(String code) {
        ArrayList<RegionItem> list = new ArrayList<>();
        // Sorting by seq ascending means rows stored with seq 3, 1, 2 come back as 1, 2, 3; an
        // unknown code returns an empty list.
        Cursor cursor = query(null, "subwayCode=?", new String[]{code}, "seq ASC");
        while (cursor.moveToNext()) {
            RegionItem item = new RegionItem();
            item.setCode(cursor.getString(cursor.getColumnIndex("siteCode")));
            item.setName(cursor.getString(cursor.getColumnIndex("siteName")));
            item.setId(cursor.getString(cursor.getColumnIndex("id")));
            list.add(item);
        }
        cursor.close();
        return list;
    }
}

/*
 * Lists district rows whose countyId matches the argument, read through the district URI in
 * ascending id order and converted to RegionItem entries; an unmatched ID gives an empty list, not
 * null.
 */
package com.calveria.apartment.v2.vendor.dao.region;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.calveria.apartment.v2.ui.search.region.RegionItem;
import com.calveria.apartment.v2.vendor.dao.ProviderUris;
import com.calveria.apartment.v2.vendor.dao.base.BaseDao;

import java.util.ArrayList;

public class CountyListDao extends BaseDao {

    public CountyListDao(Context context) {
        super(context);
    }

    @Override
    protected Uri getContentUri() {
        return ProviderUris.districtUri;
    }

    public ArrayList<RegionItem> findByCountyId(String countyId) {
        ArrayList<RegionItem> list = new ArrayList<>();
        Cursor cursor = query(null, "countyId=?", new String[]{countyId}, "id ASC");
        while (cursor.moveToNext()) {
            RegionItem item = new RegionItem();
            // Both code and id of each item take the row's id column, so the two are always equal
            // here; the row's own code column is not read.
            item.setCode(cursor.getString(cursor.getColumnIndex("id")));
            item.setName(cursor.getString(cursor.getColumnIndex("name")));
            item.setId(cursor.getString(cursor.getColumnIndex("id")));
            list.add(item);
        }
        cursor.close();
        return list;
    }
}

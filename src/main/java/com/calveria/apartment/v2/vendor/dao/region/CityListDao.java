/*
 * Lists the rows whose parentId equals the given city ID, read through the county URI in ascending
 * id order and returned as RegionItem entries; no match gives an empty list.
 */
package com.calveria.apartment.v2.vendor.dao.region;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.calveria.apartment.v2.ui.search.region.RegionItem;
import com.calveria.apartment.v2.vendor.dao.ProviderUris;
import com.calveria.apartment.v2.vendor.dao.base.BaseDao;

import java.util.ArrayList;

public class CityListDao extends BaseDao {

    public CityListDao(Context context) {
        super(context);
    }

    @Override
    protected Uri getContentUri() {
        return ProviderUris.countyUri;
    }

    public ArrayList<RegionItem> findByParentId(String cityId) {
        ArrayList<RegionItem> list = new ArrayList<>();
        Cursor cursor = query(null, "parentId=?", new String[]{cityId}, "id ASC");
        while (cursor.moveToNext()) {
            RegionItem item = new RegionItem();
            // The item's code is filled from the row's id column and its id from the row's code
            // column, so anyone reading these items must follow that mapping.
            item.setCode(cursor.getString(cursor.getColumnIndex("id")));
            item.setName(cursor.getString(cursor.getColumnIndex("name")));
            item.setId(cursor.getString(cursor.getColumnIndex("code")));
            list.add(item);
        }
        cursor.close();
        return list;
    }
}

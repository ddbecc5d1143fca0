/*
 * Looks up one city row by exact name through the city content URI and maps its columns onto a
 * CityVo; findByName opens the cursor, hands the first row to fromCursor, then closes it.
 */
package com.calveria.apartment.v2.vendor.dao.region;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.calveria.apartment.v2.bean.CityVo;
import com.calveria.apartment.v2.vendor.dao.ProviderUris;
import com.calveria.apartment.v2.vendor.dao.base.BaseDao;

public class CityDao extends BaseDao {

    public CityDao(Context context) {
        super(context);
    }

    @Override
    protected Uri getContentUri() {
        return ProviderUris.cityUri;
    }

    public CityVo findByName(String name) {
        Cursor cursor = query(null, "name=?", new String[]{name}, null);
        CityVo cityVo = null;
        // Only the first match is used, so further rows with the same name are ignored; if no row
        // matches, the method returns null.
        if (cursor.moveToFirst()) {
            cityVo = fromCursor(cursor);
        }
        cursor.close();
        return cityVo;
    }

    /**
     * Reads only the cursor's current row and does not move it; longitude and latitude are read as
     * doubles, the other columns as strings.
     */
    public static CityVo fromCursor(Cursor cursor) {
        CityVo cityVo = new CityVo();
        cityVo.setId(cursor.getString(cursor.getColumnIndex("id")));
        cityVo.setCode(cursor.getString(cursor.getColumnIndex("code")));
        cityVo.setName(cursor.getString(cursor.getColumnIndex("name")));
        cityVo.setNameEN(cursor.getString(cursor.getColumnIndex("nameEN")));
        cityVo.setParentId(cursor.getString(cursor.getColumnIndex("parentId")));
        cityVo.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
        cityVo.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
        return cityVo;
    }
}

/*
 * Sortable, parcelable entity with an id, name, comment, picture id and an int order. Fields have
 * getters only; the no-arg constructor leaves them null and 0, and otherwise values arrive through
 * the Parcel constructor. writeToParcel and that constructor must walk the fields in the same
 * sequence, and CREATOR rebuilds instances through it. compareTo sorts beans by ascending order.
 */
package com.calveria.apartment.v2.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CEntityBean implements Parcelable, Comparable<CEntityBean> {

    private String id;
    private String name;
    private String comment;
    private int order;
    private String pictureId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }

    public int getOrder() {
        return order;
    }

    public String getPictureId() {
        return pictureId;
    }

    /**
     * Base order for subclasses: ascending by order. A null argument sorts after this bean.
     */
    @Override
    public int compareTo(CEntityBean other) {
        if (other == null) {
            return -1;
        }
        // Integer.compare avoids the overflow a subtraction would hit: Integer.MIN_VALUE minus 1
        // would wrap to a positive result and sort the wrong way.
        return Integer.compare(order, other.order);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sequence id, name, comment, order, pictureId must match the reading constructor exactly;
        // a Parcel stores no field names, so reordering one side misreads every later field.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.comment);
        dest.writeInt(this.order);
        dest.writeString(this.pictureId);
    }


    public CEntityBean() {
    }

    protected CEntityBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.comment = in.readString();
        this.order = in.readInt();
        this.pictureId = in.readString();
    }


    public static final Creator<CEntityBean> CREATOR = new Creator<CEntityBean>() {
        @Override
        public CEntityBean createFromParcel(Parcel in) {
            return new CEntityBean(in);
        }

        @Override
        public CEntityBean[] newArray(int size) {
            return new CEntityBean[size];
        }
    };
}

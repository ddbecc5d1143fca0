/*
 * Adds an array of picture update views to the fields inherited from ProprietorEntrustInfo.
 */
package com.vallalin.saas.beans.house.view;

import com.vallalin.saas.beans.house.form.ProprietorEntrustInfo;

public class ProprietorEntrustUpdateView extends ProprietorEntrustInfo{

    /**
     * The setter keeps the caller's array reference without copying, and a null array is accepted.
     */
    private PictureUpdateView[] pictureUpdateViews;

    public PictureUpdateView[] getPictureUpdateViews() {
        return pictureUpdateViews;
    }

    public void setPictureUpdateViews(PictureUpdateView[] pictureUpdateViews) {
        this.pictureUpdateViews = pictureUpdateViews;
    }
}

/*
 * Lets the user pick a price range on a two-cursor RangeSeekbar and records it as minPrice and
 * maxPrice entries in the map from UnoContext.getExtraParams(). The cursor listener keeps the map
 * in step as the cursors move. The OK button hands the map to the hosting context through
 * applyFilter. Cancel strips both keys and asks the context to reset. Only a context that
 * implements SearchFilterListener is told anything.
 */
package com.calveria.apartment.v2.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.UnoContext;
import com.calveria.common.util.UiUtils;
import com.calveria.common.widget.RangeSeekbar;

import java.util.HashMap;

public class BottomPriceRangeView extends LinearLayout {


    private RangeSeekbar priceSeekbar;
    /**
     * Read once when the view is built; every later put and remove goes into this map.
     */
    private HashMap<String, String> priceParams = UnoContext.getExtraParams();


    public BottomPriceRangeView(Context context) {
        super(context);
    }

    public BottomPriceRangeView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BottomPriceRangeView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates R.layout.view_price into this layout, then wires the seekbar and both buttons; the
     * seekbar lookup has to come after the inflate, since before it the id is not in this view's
     * tree.
     */
    private void init(final Context context) {
        inflate(context, R.layout.view_price, this);
        priceSeekbar = (RangeSeekbar) findViewById(R.id.seekbar);
        priceSeekbar.setOnCursorChangeListener(new RangeSeekbar.OnCursorChangeListener() {

            @Override
            public void onLeftCursorChanged(int index, String price) {
                // A left cursor at "0" means no lower bound, so the key is dropped rather than
                // sent as 0; for example, moving from "1000" to "0" removes minPrice.
                if ("0".equals(price)) {
                    priceParams.remove("minPrice");
                } else {
                    priceParams.put("minPrice", price);
                }
            }

            @Override
            public void onRightCursorChanged(int index, String price) {
                // When the right cursor shows the no_limits string, maxPrice is dropped so that no
                // upper bound is sent.
                if (UiUtils.getString(R.string.no_limits).equals(price)) {
                    priceParams.remove("maxPrice");
                } else {
                    priceParams.put("maxPrice", price);
                }
            }
        });
        findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops minPrice by cursor index as well as by label, so a left cursor at index 0
                // sends no lower bound whatever its label reads.
                if (priceSeekbar.getLeftCursorIndex() == 0) {
                    priceParams.remove("minPrice");
                }
                // A host that is not a SearchFilterListener gets no call, and the button then only
                // edits the map.
                if (context instanceof SearchFilterListener) {
                    ((SearchFilterListener) context).applyFilter(1, priceParams);
                }
            }
        });
        findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both bounds are removed before resetFilter, so the host is reset with no price
                // keys left in the map.
                if (priceParams.containsKey("minPrice")) {
                    priceParams.remove("minPrice");
                }
                if (priceParams.containsKey("maxPrice")) {
                    priceParams.remove("maxPrice");
                }
                if (context instanceof SearchFilterListener) {
                    ((SearchFilterListener) context).resetFilter();
                }

            }
        });
    }


}

/*
 * Compound LinearLayout that shows the payment plans for a rent term in a list, with an empty
 * layout for loading and error states. The owner passes every price tier to setTotalRoomPrices,
 * then updateRoomPrices picks the first tier whose term range contains the term, keeps the plans
 * whose pay period fits, and hands them to the adapter. Views are built only through the
 * constructors that take attributes, starting in the loading state. Clicking the empty layout
 * returns it to loading and posts RefreshExtentBookEvent, while the failure methods show a dialog
 * whose confirm closes the host activity.
 */
package com.calveria.apartment.v2.ui.rent;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.RoomPricePartResultVoV2;
import com.calveria.apartment.v2.bean.RoomPriceResultVoV2;
import com.calveria.apartment.v2.utils.DialogUtil;
import com.calveria.common.widget.AutoHeightListView;
import com.calveria.common.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RoomPriceStrategyView extends LinearLayout {

    private Context mContext;
    private EmptyLayout mEmptyLayout;
    private AutoHeightListView listView;
    private RoomPriceStrategyAdapter adapter;
    /**
     * Stays null until setTotalRoomPrices; updateRoomPrices iterates it and needs it set.
     */
    private List<RoomPriceResultVoV2> totalRoomPrices;

    public RoomPriceStrategyView(Context context) {
        super(context);
    }

    public RoomPriceStrategyView(Context context, AttributeSet attrs) {
        // Delegates with a default style of 0, so XML inflation also runs init.
        this(context, attrs, 0);
    }

    public RoomPriceStrategyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View.inflate(context, R.layout.view_room_price_strategy, this);
        listView = (AutoHeightListView) findViewById(R.id.listview);
        mEmptyLayout = (EmptyLayout) findViewById(R.id.error_layout);
        adapter = new RoomPriceStrategyAdapter(mContext);
        listView.setAdapter(adapter);
        listView.setFocusable(false);
        // Starts in the loading state until prices arrive or a failure is shown.
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        mEmptyLayout.setOnLayoutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry switches back to loading and asks for a refresh through the default
                // EventBus.
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                EventBus.getDefault().post(new Event.RefreshExtentBookEvent());
            }
        });
    }

    public void setTotalRoomPrices(List<RoomPriceResultVoV2> totalRoomPrices) {
        this.totalRoomPrices = totalRoomPrices;
    }

    public boolean updateRoomPrices(int rentTerm){
        List<RoomPricePartResultVoV2> partResults = new ArrayList<>();
        for (RoomPriceResultVoV2 roomPrices : totalRoomPrices) {
            // Both bounds are inclusive: a term of 6 matches a tier covering 3 to 12.
            if (rentTerm >= roomPrices.getMinRentTerm() && rentTerm <= roomPrices.getMaxRentTerm()) {
                List<RoomPricePartResultVoV2> results = new ArrayList<>();
                for (RoomPricePartResultVoV2 partResult : roomPrices.getData()) {
                    // A plan fits when its pay period is at most the term: with term 6, periods 1,
                    // 3 and 6 stay and 12 is dropped.
                    if (partResult.getPayPeriod() <= rentTerm)
                        results.add(partResult);
                }
                partResults.addAll(results);
                // Only the first matching tier is used, even if later tiers also cover the term.
                break;
            }
        }

        boolean hasValidPrices = false;
        // When nothing fits, the empty layout and the adapter keep their previous state and the
        // method returns false.
        if (!partResults.isEmpty()) {
            hasValidPrices = true;
            mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            // The adapter resets its selection, so the first plan is selected and announced when
            // the list is drawn.
            adapter.setRoomPrices(partResults);
        }

        return hasValidPrices;
    }

    /**
     * Replaces the loading state with a no-data message.
     */
    public void showLoadFailed() {
        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
        mEmptyLayout.setErrorMessage(mContext.getString(R.string.fetch_price_failed_retry));
        // The dialog's confirm casts mContext to Activity, so this view must be created with an
        // activity context.
        DialogUtil.showConfirmOptional(mContext, mContext.getString(R.string.fetch_price_failed_retry), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((Activity) mContext).finish();
            }
        });
    }

    public void showNetworkError() {
        // showLoadFailed then sets its own no-data type and message and opens the same dialog.
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        showLoadFailed();
    }
}

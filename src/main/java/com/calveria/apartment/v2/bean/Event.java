/*
 * Groups many small message classes under one holder that cannot be instantiated. Each nested
 * class either carries nothing, so its type alone is the signal, or takes its payload through the
 * constructor and returns it through getters, with no setters. No payload is checked or copied:
 * nulls pass straight through, and lists stay the same reference the sender passed, so a receiver
 * sees any later change the sender makes. Receivers tell messages apart by class, so classes with
 * near-identical shapes still exist as separate types.
 */
package com.calveria.apartment.v2.bean;

import com.vallalin.saas.beans.apartment.AptExclusiveGroupBean;
import com.vallalin.saas.beans.apartment.AptTargetDeviceBean;
import com.calveria.apartment.v2.ui.rentdate.bean.WorkFlowTaskBean;

import java.util.List;

public class Event {

    /**
     * Private, so the outer class can never be instantiated; the nested classes are static and
     * need no outer instance.
     */
    private Event() {
    }

    /**
     * Empty marker: the class is the whole message, as with every other nested class here that has
     * no fields.
     */
    public static class LoginEvent {
    }

    public static class LogoutEvent {
    }

    public static class ClosePreListEvent {
    }

    /**
     * Holds one URL string exactly as given; its format is not checked, so null or an empty string
     * reaches the receiver unchanged.
     */
    public static class FacilityDetailLinkEvent {
        private String url;

        public FacilityDetailLinkEvent(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class RefreshFacilityListEvent {
        /**
         * The int type is stored without a range check, so any value, including 0 or a negative
         * number, is passed on.
         */
        private int type;

        public RefreshFacilityListEvent(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public static class VertifyPayPwdSuccessEvent {
    }

    public static class PrepayPriceListEvent {
        private String text;

        public PrepayPriceListEvent(String text) {
            this.text = text;
        }

        /**
         * Returns the String text given to the constructor, unchanged.
         */
        public String isCan() {
            return text;
        }
    }

    public static class ForceRefreshShareDeviceListTabsEvent {
    }

    public static class FillShareDeviceListTabsEvent2 {
        /**
         * Carries a list of AptExclusiveGroupBean; FillShareDeviceListTabsEvent carries a
         * different element type, so the two are separate classes.
         */
        private List<AptExclusiveGroupBean> mDevices;

        public FillShareDeviceListTabsEvent2(List<AptExclusiveGroupBean> mDevices) {
            this.mDevices = mDevices;
        }

        public List<AptExclusiveGroupBean> getDeviceList() {
            return mDevices;
        }
    }

    public static class RefreshDeviceFloatballEvent {
    }

    public static class RefreshDeviceByPush {
        private int deviceId;

        public RefreshDeviceByPush(int deviceId) {
            // Stores the int device id as given; zero and negative values are not rejected.
            this.deviceId = deviceId;
        }

        public int getDeviceId() {
            return deviceId;
        }
    }

    public static class WaitingDialogHasTimeoutEvent {
    }

    public static class LoginCheckEvent{
    }

    public static class RefreshJpushTagsEvent {
    }

    public static class CheckIdentifyStateEvent{

    }
    public static class ANewsHasCommingInEvent{

    }
    public static class SwitchSharedDeviceStateEvent{}
    public static class RefreshSharedDeviceListEvent{}
    public static class RefreshSharedDeviceOperaionStateEvent{}

    // 刷新当前房间私有设备
    public static class FillPrivateDeviceListTabsEvent {
        /**
         * The receiver gets the sender's own AptTargetDeviceBean list, or null if null was passed,
         * as with the other list events.
         */
        private List<AptTargetDeviceBean> mDevices;

        public FillPrivateDeviceListTabsEvent(List<AptTargetDeviceBean> mDevices) {
            this.mDevices = mDevices;
        }

        public List<AptTargetDeviceBean> getDeviceList() {
            return mDevices;
        }
    }

    public static class RefreshAuthKeysEvent {
    }

    /**
     * 刷新成员列表
     */
    public static class RefreshAccountListEvent {
    }

    public static class FillShareDeviceListTabsEvent {
        /**
         * Holds QueueShareResourceUsageCategoryVo items, unlike FillShareDeviceListTabsEvent2,
         * whose list is of AptExclusiveGroupBean.
         */
        private List<QueueShareResourceUsageCategoryVo> mDevices;

        public FillShareDeviceListTabsEvent(List<QueueShareResourceUsageCategoryVo> mDevices) {
            this.mDevices = mDevices;
        }

        public List<QueueShareResourceUsageCategoryVo> getDeviceList() {
            return mDevices;
        }
    }

    /**
     * 刷新头像展示
     */
    public static class ChangeAvatarEvent {
    }

    /**
     * 刷新房间
     */
    public static class RefreshRoomEevent {
    }

    public static class Force2GetRoomServiceEvent {
        private String roomId;
        private String roomName;
        private String serviceResult;

        /**
         * The three strings are stored independently in the order id, name, result; because all
         * three share one type, swapped arguments at a call site would not be caught.
         */
        public Force2GetRoomServiceEvent(String roomId, String roomName, String serviceResult) {
            this.roomId = roomId;
            this.roomName = roomName;
            this.serviceResult = serviceResult;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getServiceResult() {
            return serviceResult;
        }
    }

    /**
     * 刷新租客首页房间列表catalog
     */
    public static class RefreshHomeListCatalogEvent {
        private List<TenantRoomBean> mRooms;
        /**
         * The selected id and name are kept apart from the list, and nothing checks that the
         * selected room is in mRooms.
         */
        private String mSelectedRoomId;
        private String mSelectedRoomName;

        public RefreshHomeListCatalogEvent(List<TenantRoomBean> rooms, String selectedRoomId, String selectedRoomName) {
            this.mRooms = rooms;
            this.mSelectedRoomId = selectedRoomId;
            this.mSelectedRoomName = selectedRoomName;
        }

        public List<TenantRoomBean> getRoomList() {
            return mRooms;
        }

        public String getmSelectedRoomId() {
            return mSelectedRoomId;
        }

        public String getmSelectedRoomName() {
            return mSelectedRoomName;
        }
    }

    public static class SelcteAllOrdersEvent {
        /**
         * Carries one primitive boolean, so it is always either true or false and never absent.
         */
        private boolean selectAll;

        public SelcteAllOrdersEvent(boolean selectAll) {
            this.selectAll = selectAll;
        }

        public boolean isSelectAll() {
            return selectAll;
        }
    }

    public static class SelctedBillListEvent {
        /**
         * Pairs the bill list with a free-form type string; SelctedOrderListEvent has the same
         * shape for OrderInfo.
         */
        private List<BillInfo> mBills;
        private String mType;

        public SelctedBillListEvent(List<BillInfo> list, String type) {
            this.mBills = list;
            this.mType = type;
        }

        public List<BillInfo> getBillList() {
            return mBills;
        }

        public String getType() {
            return mType;
        }
    }

    public static class SelctedOrderListEvent {
        /**
         * The OrderInfo list lives in a field named mBills and is returned by getOrderList.
         */
        private List<OrderInfo> mBills;
        private String mType;

        public SelctedOrderListEvent(List<OrderInfo> list, String type) {
            this.mBills = list;
            this.mType = type;
        }

        public List<OrderInfo> getOrderList() {
            return mBills;
        }

        public String getType() {
            return mType;
        }
    }

    public static class FacilityApplyListEvent {
        private List<Integer> mBills;
        private int type;

        /**
         * Arguments come type first and then the list, the reverse of the list-then-type order
         * used by the bill and order events.
         */
        public FacilityApplyListEvent(int type, List<Integer> list) {
            this.type = type;
            this.mBills = list;
        }

        public int getType() {
            return type;
        }


        public List<Integer> getOrderList() {
            return mBills;
        }
    }

    public static class UnPayOrderListEvent {
        /**
         * Same shape as SelctedOrderListEvent, but it is a separate class, so a receiver can tell
         * the two apart by type.
         */
        private List<OrderInfo> mBills;
        private String mType;

        public UnPayOrderListEvent(List<OrderInfo> list, String type) {
            this.mBills = list;
            this.mType = type;
        }

        public List<OrderInfo> getOrderList() {
            return mBills;
        }

        public String getType() {
            return mType;
        }
    }

    public static class RefreshHouseListEvent {
    }

    public static class RefreshRoomListEvent {
    }

    public static class RefreshRentListEvent {
    }

    public static class ChangeDeviceInLoginSuccessEvent {
    }

    public static class ChangeSearchHouseByKeywordEvent {
        private String keyword;

        public ChangeSearchHouseByKeywordEvent(String key) {
            this.keyword = key;
        }

        public String getKeyword() {
            return keyword;
        }
    }

    public static class TransWXOpenIdEvent {
        private String openId;

        public TransWXOpenIdEvent(String key) {
            // The constructor parameter is named key but is stored as openId.
            this.openId = key;
        }

        public String getOpenId() {
            return openId;
        }
    }

    public static class RefreshYJOrderList {
    }

    public static class RefreshCardAuthenEvent {
    }

    public static class PayEvent {
        /**
         * Carries both outcomes, true and false; the receiver reads which one from isPaySuccess.
         */
        private boolean isPaySuccess;

        public PayEvent(boolean isPaySuccess) {
            this.isPaySuccess = isPaySuccess;
        }

        public boolean isPaySuccess() {
            return isPaySuccess;
        }
    }

    public static class OnSelectRoomPriceEvent {
        /**
         * Stores the RoomPricePartResultVoV2 reference unchanged and returns it from getPrice.
         */
        private RoomPricePartResultVoV2 roomPrice;

        public OnSelectRoomPriceEvent(RoomPricePartResultVoV2 voV2) {
            this.roomPrice = voV2;
        }

        public RoomPricePartResultVoV2 getPrice() {
            return roomPrice;
        }
    }

    public static class RefreshExtentBookEvent {
    }

    public static class RefreshServiceListByNewHerselfEvent {
        private WorkFlowTaskBean request;
        private int position;

        /**
         * Position comes first in the constructor and is returned by getIndex; it is not checked
         * against any list size.
         */
        public RefreshServiceListByNewHerselfEvent(int position, WorkFlowTaskBean request) {
            this.position = position;
            this.request = request;
        }

        public int getIndex() {
            return position;
        }

        public WorkFlowTaskBean getRequest() {
            return request;
        }
    }

    public static class RefreshRoomLocksEvent {
        private RoomInfo.Locks roomInfo;

        public RefreshRoomLocksEvent(RoomInfo.Locks locks) {
            this.roomInfo = locks;
        }

        public RoomInfo.Locks getRoomLocks() {
            return roomInfo;
        }
    }

    public static class SendRefreshRoomLocksEvent {
    }

    public static class SendCouponListEvent {
        /**
         * Bundles the coupon list result with a selection flag; both are stored as given.
         */
        private LandlordUserCouponListVo coupons;
        private boolean isSelected;

        public SendCouponListEvent(LandlordUserCouponListVo coupons, boolean isSelected) {
            this.coupons = coupons;
            this.isSelected = isSelected;
        }

        public LandlordUserCouponListVo getCoupons() {
            return coupons;
        }

        public boolean isSelected() {
            return isSelected;
        }
    }

    public static class SelcteCouponEvent {
        /**
         * Wraps one LandlordUserCouponVo; the parameter named coupons is stored in the single
         * field coupon.
         */
        private LandlordUserCouponVo coupon;

        public SelcteCouponEvent(LandlordUserCouponVo coupons) {
            this.coupon = coupons;
        }

        public LandlordUserCouponVo getCoupon() {
            return coupon;
        }
    }

    public static class RefreshPersonCardEvent{

    }
    public static class RefreshAccountCardEvent{

    }
    public static class SelectAccountCardEvent{
        /**
         * Holds one CustomAccountNumberBean reference as given.
         */
        private CustomAccountNumberBean card;

        public SelectAccountCardEvent(CustomAccountNumberBean card){
            this.card = card;
        }

        public CustomAccountNumberBean getCard() {
            return card;
        }
    }
    public static class SetPayPwdEvent{}

    public static class SetDoorlockPwdEvent{}

    public static class CityHasChangeEvent{
        /**
         * Carries the CityVo given at construction; a null city is not rejected.
         */
        private CityVo cityVo;
        public CityHasChangeEvent(CityVo cityVo){
            this.cityVo=cityVo;
        }
        public CityVo getCityVo(){
            return cityVo;
        }
    }
}

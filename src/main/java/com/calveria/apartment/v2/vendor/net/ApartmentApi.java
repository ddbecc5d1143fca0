/*
 * Turns app-level calls for login, payments, bookings and contracts, door locks, shared devices,
 * accounts and feedback into HTTP requests, and every method is static and void, so results reach
 * the caller only through the supplied callback. Most methods build a fresh String-to-String map
 * whose keys are the server's field names, then pass it with a URL constant from ApiUrls to the
 * VolleyManager singleton. Others forward the caller's own map, or put their values into an
 * ApiUrls template with String.format or plain concatenation and send no map. File lists go
 * through addUploadRequest under the part name pics or headpic. The class keeps no state of its
 * own and needs no call order, and private helpers fill fixed fields for some public wrappers.
 */
package com.calveria.apartment.v2.vendor.net;

import android.content.Context;

import com.calveria.apartment.v2.constant.ContractType;
import com.calveria.apartment.v2.bean.ADType;
import com.calveria.apartment.v2.bean.PaymentChannel;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.ResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.VolleyManager;
import com.calveria.common.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 组装请求参数并通过 VolleyManager 发起请求
 */

public class ApartmentApi {

    /**
     * Sends the mobile number, credential and device token under the keys username, pwd and
     * deviceSign to the customer authentication URL; verifyIdentity reuses these same three keys
     * against ApiUrls.authenticateUrl.
     */
    public static void loginByDevice(Context context, String mobile, String credential, String token, JsonResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("username", mobile);
        params.put("pwd", credential);
        params.put("deviceSign", token);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.customerAuthenticateUrl, params, callback);
    }

    /**
     * The name key is always sent with an empty value, so the server receives the field even
     * though callers have no way to set it here.
     */
    public static void registerByMobile(Context context, String mobile, String checkCode, String password,
                                        JsonResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("checkCode", checkCode);
        params.put("password", password);
        params.put("name", "");
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.registerUrl, params, callback);
    }

    /**
     * The key is spelled all lower-case as verifycode, unlike the camel-case verifyCode used by
     * the payment password methods, so keep each spelling as it is when editing.
     */
    public static void resetPassword(Context context, String mobile, String verifyCode, String password,
                                     JsonResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("verifycode", verifyCode);
        params.put("password", password);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.resetPwdByMobileUrl, params, callback);
    }

    /**
     * requestVerifyCode, requestCheckCode and requestPasswordCode all delegate to sendVerifyCode
     * with the same empty type, so the three produce identical requests and differ only in the
     * name the caller picks.
     */
    public static void requestVerifyCode(Context context, String mobile, JsonResponseCallback callback) {
        sendVerifyCode(context, mobile, "", callback);
    }

    public static void requestCheckCode(Context context, String mobile, JsonResponseCallback callback) {
        sendVerifyCode(context, mobile, "", callback);
    }

    public static void requestPasswordCode(Context context, String mobile, JsonResponseCallback callback) {
        sendVerifyCode(context, mobile, "", callback);
    }

    /**
     * Shared builder for the code-sending request; the type argument is put into the map
     * unchanged, so whatever the wrapper passes reaches the server under the key type.
     */
    private static void sendVerifyCode(Context context, String mobile, String type, JsonResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", type);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.sendCodeUrl, params, callback);
    }

    /**
     * Only personId is sent, and the request goes to ApiUrls.paymentPasswordSendCodeUrl; the URL
     * constant passed here, not the method name, decides which endpoint receives it.
     */
    public static void fetchPersonInfo(Context context, String personId, JsonResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("personId", personId);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.paymentPasswordSendCodeUrl, params, callback);
    }


    /**
     * searchType is fixed at "0"; fetchCustomerRoomsFiltered posts to the same
     * unfinishedApplyTaskInfoUrl but takes searchType from its caller instead.
     */
    public static void queryPersonByDefault(Context context, String personId, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("personId", personId);
        params.put("searchType", "0");
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.unfinishedApplyTaskInfoUrl, params, callback);
    }

    /**
     * The id is put into the customerBalanceUrl template with String.format and no parameter map
     * is sent; a template with more placeholders than supplied arguments makes String.format throw
     * MissingFormatArgumentException before anything is queued.
     */
    public static void fetchDetailById(Context context, String id, JsonResponseCallback callback) {
        VolleyManager.getInstance().addStringRequest(context, String.format(ApiUrls.customerBalanceUrl, id), callback, new boolean[0]);
    }

    /**
     * Posts amount and customerId with paymentType fixed at "0" to the Alipay recharge URL;
     * payCustomer builds the same map for the WeChat recharge URL.
     */
    public static void submitPayment(Context context, String customerId,
                                     String amount, String callbackurl, JsonResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("amount", amount);
        params.put("paymentType", "0");
        params.put("customerId", customerId);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.alipayRechargeUrl, params, callback);
    }

    /**
     * Builds the Alipay order-parameter request from the operator id and the bill string, and
     * description is always sent empty.
     */
    public static void createAliPayOrder(Context context, final String paymentOperatorId,
                               final String billStr, final int couponId, JsonResponseCallback callback) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("paymentOperatorId", paymentOperatorId);
        params.put("billStr", billStr);
        params.put("description", "");
        // -1 marks "no coupon": in that case the couponId key is left out entirely rather than
        // sent as "-1", while any other value, for example 12, is sent as the string "12".
        if (couponId != -1) {
            params.put("couponId", String.valueOf(couponId));
        }
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.alipayQueryParamsUrl, params, callback);
    }

    /**
     * channel.value is turned into a string, so a null channel throws NullPointerException before
     * any request is queued; the mobile number travels under userId and subject is always empty.
     */
    public static void recharge(Context context, PaymentChannel channel, String customerId, String mobile,
                                String amount, JsonResponseCallback callback) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("amount", amount);
        params.put("paymentType", "0");
        params.put("customerId", customerId);
        params.put("userId", mobile);
        params.put("subject", "");
        params.put("rechargeChannel", String.valueOf(channel.value));
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.predepositThirdPartyUrl, params, callback);
    }

    /**
     * Sends personId and roomId to the pre-deposit records URL.
     */
    public static void fetchPrepayHistory(Context context, String personId, String roomId, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("personId", personId);
        params.put("roomId", roomId);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.predepositRecordsUrl, params, callback);
    }

    /**
     * Uses the same amount and fixed paymentType "0" as recharge but keys the payer by operatorId
     * instead of customerId, and sends the mobile under userId to the pre-deposit balance URL.
     */
    public static void payByOperator(Context context, String operatorId, String mobile,
                                     String amount, JsonResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("amount", amount);
        params.put("paymentType", "0");
        params.put("operatorId", operatorId);
        params.put("userId", mobile);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.predepositBalanceUrl, params, callback);
    }

    /**
     * Builds the same amount, paymentType "0" and customerId map as submitPayment; only the target
     * URL, ApiUrls.wechatRechargeUrl, differs.
     */
    public static void payCustomer(Context context, String customerId,
                                   String amount, String callbackurl, JsonResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("amount", amount);
        params.put("paymentType", "0");
        params.put("customerId", customerId);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.wechatRechargeUrl, params, callback);
    }


    /**
     * Sends the same fields and follows the same coupon rule as createAliPayOrder, but posts to
     * the WeChat query-params URL and takes a ResponseCallback rather than a JsonResponseCallback.
     */
    public static void createWxPayOrder(Context context, final String paymentOperatorId,
                                    final String billStr, final int couponId, ResponseCallback callback) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("billStr", billStr);
        params.put("paymentOperatorId", paymentOperatorId);
        params.put("description", "");
        if (couponId != -1) {
            params.put("couponId", String.valueOf(couponId));
        }
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.wechatQueryParamsUrl, params, callback);
    }

    /**
     * Sends the same three fields as the two order-parameter methods and omits couponId on -1 in
     * the same way; the order of the put calls has no effect because a HashMap keeps no insertion
     * order.
     */
    public static void payWithBalance(Context context, final String paymentOperatorId,
                                         final String billStr, final int couponId, ResponseCallback callback) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("paymentOperatorId", paymentOperatorId);
        params.put("description", "");
        params.put("billStr", billStr);
        if (couponId != -1) {
            params.put("couponId", String.valueOf(couponId));
        }
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.paymentBalanceUrl, params, callback);
    }

    /**
     * Passes every value through as a string without checks; payTermUnit and rentTermUnit are
     * always empty. earnestAmt is the one field that createRentContract does not send, and
     * disposit is the server's key spelling.
     */
    public static void createBooking(Context context, final String personId, final String roomId,
                                     final String startTime, final String endTime, final String earnestAmt, final String amount,
                                     final String disposit, final String payTerm, final String rentTerm, ResponseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("roomId", roomId);
        params.put("personId", personId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("earnestAmt", earnestAmt);
        params.put("amount", amount);
        params.put("disposit", disposit);
        params.put("payTerm", payTerm);
        params.put("payTermUnit", "");
        params.put("rentTerm", rentTerm);
        params.put("rentTermUnit", "");
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.bookRequestUrl, params, callback);
    }

    /**
     * The contract type comes from ContractType.RENT_GENERAL.getCode(), and only the booking id is
     * sent, to the same bookRequestContractUrl that createRentContract uses with a full field set.
     */
    public static void signFromBooking(Context context, final String bookId, ResponseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("bookId", bookId);
        params.put("type", ContractType.RENT_GENERAL.getCode());

        VolleyManager.getInstance().addStringRequest(context, ApiUrls.bookRequestContractUrl, params, callback);

    }

    /**
     * Sends the same fields as createBooking except earnestAmt, plus a caller-supplied type, to
     * bookRequestContractUrl; the two unit fields are again always empty.
     */
    public static void createRentContract(Context context, final String personId, final String roomId,
                                          final String startTime, final String endTime, final String amount,
                                          final String disposit, final String payTerm, final String rentTerm, final String type, ResponseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("roomId", roomId);
        params.put("personId", personId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("amount", amount);
        params.put("disposit", disposit);
        params.put("payTerm", payTerm);
        params.put("payTermUnit", "");
        params.put("rentTerm", rentTerm);
        params.put("rentTermUnit", "");
        params.put("type", type);

        VolleyManager.getInstance().addStringRequest(context, ApiUrls.bookRequestContractUrl, params, callback);
    }

    /**
     * The taskId argument is sent under the key requestId, with customerId and roomId, to
     * ApiUrls.cancelRequestUrl.
     */
    public static void submitRoomRequest(Context context, final String customerId, final String taskId,
                                         final String roomId, ResponseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("requestId", taskId);
        params.put("roomId", roomId);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.cancelRequestUrl, params, callback);
    }

    /**
     * Sends customerId and taskId to ApiUrls.cancelBookTaskUrl.
     */
    public static void fetchTaskDetail(Context context, final String customerId, final String taskId,
                                       ResponseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("taskId", taskId);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.cancelBookTaskUrl, params, callback);
    }

    /**
     * The taskId argument travels under the key bookId, alongside personId.
     */
    public static void cancelBooking(Context context, final String personId,
                                     final String taskId, ResponseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("bookId", taskId);
        params.put("personId", personId);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.cancelBookUrl, params, callback);
    }

    /**
     * Sends contractId and personId to ApiUrls.cancelContractUrl.
     */
    public static void fetchContractDetail(Context context, final String personId, final String contractId,
                                           ResponseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("contractId", contractId);
        params.put("personId", personId);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.cancelContractUrl, params, callback);
    }

    /**
     * Only roomId is put into the map, and it is posted to ApiUrls.prepareGroupPriceDynamicUrl.
     */
    public static void fetchRoomDetail(Context context, final String personId, final String roomId,
                                       ResponseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("roomId", roomId);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.prepareGroupPriceDynamicUrl, params, callback);
    }

    /**
     * Takes a generic tag instead of a Context and forwards the caller's map directly, without the
     * copy that listRooms makes, so the request carries exactly the keys the caller built.
     */
    public static void postMapRequest(Object tag, Map<String, String> params, ResponseCallback callback) {
        VolleyManager.getInstance().addStringRequest(tag, ApiUrls.orderAndBillsListUrl, params, callback);
    }

    /**
     * Sends contractId and personId to the contract sign page URL.
     */
    public static void getContractUrl(Context context, final String personId, final String contractId,
                                       ResponseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("contractId", contractId);
        params.put("personId", personId);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.contractSignPageUrl, params, callback);
    }

    /**
     * Copies the caller's map so the added keys do not leak back into it, then puts roomStatus and
     * orgId after the copy, so these fixed values override caller entries with the same key. For
     * example, a caller orgId of "1" is sent as "90670". A null map makes the HashMap constructor
     * throw NullPointerException.
     */
    public static void listRooms(Context context, HashMap<String, String> param, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>(param);
        params.put("roomStatus", "");
        params.put("orgId", "90670");
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.freeRoomGroupUrl, params, callback);
    }

    /**
     * Uses the same copy-then-override step as listRooms and adds three selection flags set to
     * "true"; it accepts any Map, while listRooms and listRoomsByOrg require a HashMap.
     */
    public static void listRoomsWithDetails(Context context, Map<String, String> param, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>(param);
        params.put("roomStatus", "");
        params.put("selectTags", "true");
        params.put("selectPictures", "true");
        params.put("selectCommunity", "true");
        params.put("orgId", "90670");
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.freeRoomListUrl, params, callback);
    }

    /**
     * Builds the same map as listRooms, overriding roomStatus and orgId, but sends it to
     * freeRoomGroupListUrl.
     */
    public static void listRoomsByOrg(Context context, HashMap<String, String> param, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>(param);
        params.put("roomStatus", "");
        params.put("orgId", "90670");
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.freeRoomGroupListUrl, params, callback);
    }


    /**
     * The id is appended straight onto tenantRoomsUrl with no separator added, so the constant
     * must end exactly where the id belongs; withTicketTypes is always "true".
     */
    public static void fetchTicketTypes(Context context, final String id, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("withTicketTypes", "true");
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.tenantRoomsUrl + id, params, callback);
    }

    /**
     * Field mapping: customerId goes out as personId and requestType as startTime, while timeType
     * is passed unchanged; keep this mapping in mind when adding callers.
     */
    public static void submitRoomIssue(Context context, final String customerId, final String roomId, final String
            requestType, final String timeType, ResponseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("roomId", roomId);
        params.put("personId", customerId);
        params.put("startTime", requestType);
        params.put("timeType", timeType);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.pickRequestAddUrl, params, callback);
    }

    /**
     * Both room ticket queries post roomId to serviceQueryRoomUrl and differ only in the fixed
     * ticketType; this one sends "1031001".
     */
    public static void fetchRoomTickets(Context context, final String roomId, ResponseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("roomId", roomId);
        params.put("ticketType", "1031001");
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.serviceQueryRoomUrl, params, callback);
    }

    /**
     * Same request as fetchRoomTickets except that the fixed ticketType is "1031002".
     */
    public static void fetchRoomTicketList(Context context, final String roomId, ResponseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("roomId", roomId);
        params.put("ticketType", "1031002");
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.serviceQueryRoomUrl, params, callback);
    }

    /**
     * roomId and then doorlockId fill the lock4LeaveHomeUrl template in that order; swapping the
     * arguments swaps their places in the URL.
     */
    public static void terminateContract(Context context, final String roomId, final String doorlockId,
                                         ResponseCallback callback) {
        VolleyManager.getInstance().addStringRequest(context, String.format(ApiUrls.lock4LeaveHomeUrl, roomId, doorlockId), callback, new boolean[0]);
    }

    /**
     * Uses the same roomId-then-doorlockId order, here in the setKeepOpenUrl template, with no
     * parameter map.
     */
    public static void fetchLockStatus(Context context, final String roomId, final String doorlockId,
                                       ResponseCallback callback) {
        VolleyManager.getInstance().addStringRequest(context, String.format(ApiUrls.setKeepOpenUrl, roomId, doorlockId), callback, new boolean[0]);
    }

    /**
     * success becomes "true" or "false" through String.valueOf; the request goes to
     * notifyResultUrl, the same URL sendLockLog uses with a larger set of fields.
     */
    public static void uploadOpenResult(Context context, String doorlockAddLogId, boolean success, String errorReason,
                                       ResponseCallback callback) {
        String url = ApiUrls.notifyResultUrl;
        Map<String, String> params = new HashMap<String, String>();
        params.put("logId", doorlockAddLogId);
        params.put("success", String.valueOf(success));
        params.put("errorReason", errorReason);
        VolleyManager.getInstance().addStringRequest(context, url, params, callback);

    }

    /**
     * Always reports a finished log: it passes true for isComplete and an empty extra, so the
     * server receives success "true" and an empty errorReason.
     */
    public static void reportLockLog(Context context, String personId, String roomId,
                                     String logType, String deviceId, String log, String doorlockAddLogId, String power,
                                     ResponseCallback callback) {
        sendLockLog(context, personId, roomId, logType, deviceId, log, doorlockAddLogId, true, "", power, callback);
    }

    /**
     * logType is sent under the key lockType, and the log text is sent twice, under log and under
     * detail; logId is passed through StringUtils.toString before it goes into the map.
     */
    private static void sendLockLog(Context context, String personId, String roomId, String logType,
                                    String deviceId, String log, String doorlockAddLogId, boolean isComplete, String extra, String power, ResponseCallback callback) {
        String url = ApiUrls.notifyResultUrl;
        Map<String, String> params = new HashMap<String, String>();
        params.put("personId", personId);
        params.put("roomId", roomId);
        params.put("deviceId", deviceId);
        params.put("lockType", logType);
        params.put("log", log);
        params.put("logId", StringUtils.toString(doorlockAddLogId));
        params.put("success", String.valueOf(isComplete));
        params.put("errorReason", extra);
        params.put("power", power);
        params.put("detail", log);
        VolleyManager.getInstance().addStringRequest(context, url, params, callback);
    }

    /**
     * availableLocks is a string the caller has already prepared, sent unchanged under locks
     * together with operatorId.
     */
    public static void assignLocks(Context context, String operatorId, String availableLocks, ResponseCallback callback) {
        String url = ApiUrls.batchSetKeepOpenUrl;
        Map<String, String> params = new HashMap<String, String>();
        params.put("operatorId", operatorId);
        params.put("locks", availableLocks);
        VolleyManager.getInstance().addStringRequest(context, url, params, callback);
    }

    /**
     * Three values fill startUseTargetDeviceUrl in the order roomId, deviceId, requestType.
     */
    public static void requestRoomStart(Context context, String roomId, String deviceId, String requestType,
                                        ResponseCallback callback) {
        VolleyManager.getInstance().addStringRequest(context, String.format(ApiUrls.startUseTargetDeviceUrl, roomId, deviceId, requestType), callback, new boolean[0]);
    }

    /**
     * The door id is put into the gainKeypwdUrl template, and no map is sent.
     */
    public static void sendTempPassword(Context context, String doorId, ResponseCallback callback) {
        VolleyManager.getInstance().addStringRequest(context, String.format(ApiUrls.gainKeypwdUrl, doorId), callback, new boolean[0]);
    }


    /**
     * The mobile number goes out as userId and doorcode as lockId; sendMsg becomes "true" or
     * "false".
     */
    public static void sendLongPassword(Context context, String mobile, String doorcode, boolean sendMsg,
                                      ResponseCallback callback) {
        String url = ApiUrls.setDoorlockPwdUrl;
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", mobile);
        params.put("lockId", doorcode);
        params.put("sendMsg", String.valueOf(sendMsg));
        VolleyManager.getInstance().addStringRequest(context, url, params, callback);
    }

    /**
     * doorId is sent as lockId and doorcode as keyboardPwd, together with personId.
     */
    public static void bookLongPassword(Context context, String personId, String doorId, String doorcode,
                                    ResponseCallback callback) {
        String url = ApiUrls.sendLockPwdMessageUrl;
        Map<String, String> params = new HashMap<String, String>();
        params.put("personId", personId);
        params.put("lockId", doorId);
        params.put("keyboardPwd", doorcode);
        VolleyManager.getInstance().addStringRequest(context, url, params, callback);
    }

    /**
     * taskId is sent as sheetId, and doorcode, passed through StringUtils.toString, is sent as
     * execLockCmdRet.
     */
    public static void submitLockCommandResult(Context context, String taskId, String doorcode,
                                               ResponseCallback callback) {
        String url = ApiUrls.zelkovaSheetSucUrl;
        Map<String, String> params = new HashMap<String, String>();
        params.put("sheetId", taskId);
        params.put("execLockCmdRet", StringUtils.toString(doorcode));
        VolleyManager.getInstance().addStringRequest(context, url, params, callback);
    }

    /**
     * Values fill endUseTargetDeviceUrl in the order roomId, deviceId, command.
     */
    public static void fetchLockCommand(Context context, final String roomId, final String deviceId, final
    String command, ResponseCallback callback) {
        VolleyManager.getInstance().addStringRequest(context, String.format(ApiUrls.endUseTargetDeviceUrl, roomId, deviceId, command), callback, new boolean[0]);
    }

    /**
     * roomId and then deviceId fill the availableTdsUrl template.
     */
    public static void fetchPrivateDevices(Context context, final String roomId, final String deviceId, ResponseCallback
            callback) {
        VolleyManager.getInstance().addStringRequest(context, String.format(ApiUrls.availableTdsUrl, roomId, deviceId), callback, new boolean[0]);
    }

    /**
     * roomId and then doorlockId fill unlockUrl, with no parameter map.
     */
    public static void openDoor(Context context, final String roomId, final String doorlockId,
                                        ResponseCallback callback) {
        VolleyManager.getInstance().addStringRequest(context, String.format(ApiUrls.unlockUrl, roomId, doorlockId), callback, new boolean[0]);
    }

    /**
     * customerId and then orderId fill the lockUrl template.
     */
    public static void closeDoor(Context context, final String customerId, final String orderId, ResponseCallback callback) {
        VolleyManager.getInstance().addStringRequest(context, String.format(ApiUrls.lockUrl, customerId, orderId), callback, new boolean[0]);
    }

    /**
     * customerId is sent as operatorId and phoneNo as areaId; getRoomInfo sends the same two keys
     * to doorlockKeysAndPowerUrl.
     */
    public static void bindOperatorArea(Context context, final String customerId, final String phoneNo, ResponseCallback callback) {
        String url = ApiUrls.doorlockKeysUrl;
        Map<String, String> params = new HashMap<String, String>();
        params.put("operatorId", customerId);
        params.put("areaId", phoneNo);
        VolleyManager.getInstance().addStringRequest(context, url, params, callback);
    }

    /**
     * customerId is appended directly to apiBase, so the id itself becomes the rest of the path.
     */
    public static void fetchDoorlock(Context context, final String customerId, ResponseCallback callback) {
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.apiBase + customerId, callback, new boolean[0]);
    }

    /**
     * The path is built by concatenation; for customerId "7" and phoneNo "138" the URL is apiBase
     * + "doorlock/delete/operator/7/privilege/138", and no encoding is applied here.
     */
    public static void deleteOperatorPrivilege(Context context, final String customerId, final String phoneNo,
                                               ResponseCallback callback) {
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.apiBase + "doorlock/delete/operator/" + customerId + "/privilege" +
                "/" + phoneNo, callback, new boolean[0]);
    }


    /**
     * Values fill doorlockExtendUrl in the order customerId, phoneNo, roomId.
     */
    public static void fetchPrivilegeDetail(Context context, final String customerId, final String phoneNo,
                                     final String roomId, ResponseCallback callback) {
        VolleyManager.getInstance().addStringRequest(context, String.format(ApiUrls.doorlockExtendUrl, customerId, phoneNo, roomId),
                callback, new boolean[0]);
    }

    /**
     * Uses the same customerId, phoneNo, roomId order, here for the addAvailableLocksUrl template.
     */
    public static void bindMobile(Context context, final String customerId, final String phoneNo,
                                  String roomId, ResponseCallback callback) {
        VolleyManager.getInstance().addStringRequest(context, String.format(ApiUrls.addAvailableLocksUrl, customerId, phoneNo, roomId),
                callback, new boolean[0]);
    }

    /**
     * customerId is sent as personId and the roomId argument as mobile, to inviteDownloadAppUrl.
     */
    public static void fetchCenterInfo(Context context, final String customerId, final String roomId, ResponseCallback
            callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("personId", customerId);
        params.put("mobile", roomId);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.inviteDownloadAppUrl, params, callback);
    }

    /**
     * pageSize is sent as guestId and orderBy as locks; the URL is apiBase followed by the literal
     * path /doorlock/batchAddWithArea.
     */
    public static void batchAddGuestLocks(Context context, String operatorId, String areaId, String pageSize, String orderBy,
                                      ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("operatorId", operatorId);
        params.put("areaId", areaId);
        params.put("guestId", pageSize);
        params.put("locks", orderBy);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.apiBase + "/doorlock/batchAddWithArea", params, callback);
    }

    // 提交意见 - 房间及图片
    public static void uploadAdvice(Context context, final String orgId, final String customerId,
                                    final String roomId, final String classify, final String advice, final
                                    List<File> paths, ResponseCallback callback) {

        // String.valueOf on a String returns it as is, but a null orgId becomes the four-letter
        // text "null", while the other fields are put in as given.
        Map<String, String> params = new HashMap<String, String>();
        params.put("orgId", String.valueOf(orgId));
        params.put("customerId", customerId);
        params.put("roomId", roomId);
        params.put("remark", advice);
        params.put("adviceClass", classify);

        // The text fields and the file list travel in one upload request, with the files under the
        // part name pics.
        VolleyManager.getInstance().addUploadRequest(context, ApiUrls.adviceSubmitRoomUrl, params, callback, "pics", paths);
    }


    /**
     * personId is sent under the key submiterId, together with roomId.
     */
    public static void fetchRoomOrder(Context context, final String personId, final String roomId,
                                      ResponseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("roomId", roomId);
        params.put("submiterId", personId);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.adviceQueryUrl, params, callback);
    }

    // 提交意见 - 意见
    public static void uploadCustomerRemark(Context context, final String customerId, final String remark,
                                            final List<File> paths, ResponseCallback callback) {
        // Unlike uploadAdvice, only customerId and remark are sent here, with no org, room or
        // class fields.
        Map<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("remark", remark);
        // Files go under the same pics part name as uploadAdvice, but to adviceSubmitUrl.
        VolleyManager.getInstance().addUploadRequest(context, ApiUrls.adviceSubmitUrl, params, callback, "pics", paths);
    }


    /**
     * Copies the caller's map and then overrides receiverType with an empty value, sendType with
     * "999" and isPage with "1".
     */
    public static void listRoomsByOrgMessages(Context context, HashMap<String, String> param, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>(param);
        params.put("receiverType", "");
        params.put("sendType", "999");
        params.put("isPage", "1");
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.appMessagePageUrl, params, callback);
    }


    /**
     * The start argument is sent as personId and end as roomId, to contractDetailUrl.
     */
    public static void fetchRoomContract(Context context, String start, String end, ResponseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("personId", start);
        params.put("roomId", end);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.contractDetailUrl, params, callback);
    }

    /**
     * Sends contractId and personId to contractPreviewUrl.
     */
    public static void fetchContractRecord(Context context, final String personId, final String contractId,
                                        ResponseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("contractId", contractId);
        params.put("personId", personId);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.contractPreviewUrl, params, callback);
    }

    /**
     * Private builder that sends four strings under roomId, customerId, start and requestType.
     */
    private static void addRoomRentRequest(Context context, final String customerId,
                                           final String roomId, final String start, final String requestType, ResponseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("roomId", roomId);
        params.put("customerId", customerId);
        params.put("start", start);
        params.put("requestType", requestType);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.addRoomRentRequestUrl, params, callback);
    }

    /**
     * Passes requestType into the start slot and an empty string into the requestType slot, so the
     * server receives the caller's requestType under the key start.
     */
    public static void requestRoomService(Context context, final String customerId, final String roomId,
                                          final String requestType, ResponseCallback callback) {
        addRoomRentRequest(context, customerId, roomId, requestType, "", callback);
    }

    /**
     * allowOpen becomes "1" or "0", serviceId is turned into a string, and the start time goes out
     * under the lower-case key starttime.
     */
    public static void uploadServiceApply(Context context, String customerId, String roomId, int serviceId, String startTime,
                                           String timePeriod, boolean allowOpen, String remark, List<File> paths, ResponseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("roomId", roomId);
        params.put("serviceId", String.valueOf(serviceId));
        params.put("allowOpen", allowOpen ? "1" : "0");
        params.put("remark", remark);
        params.put("starttime", startTime);
        params.put("timePeriod", timePeriod);
        // The photos travel in the same upload as the form fields, under the pics part name.
        VolleyManager.getInstance().addUploadRequest(context, ApiUrls.serviceRequestUrl, params, callback, "pics", paths);
    }

    /**
     * 邮箱更新
     */
    public static void updateEmail(Context context, String customerId, String newEmail, ResponseCallback callback) {
        // Sends customerId and the new address to updateEmailUrl.
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("email", newEmail);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.updateEmailUrl, params, callback);
    }

    /**
     * The three notice methods post the same customerId and roomId pair, and each adds a trailing
     * false, which calls a different VolleyManager overload; they differ only in URL, and this one
     * uses followRoomUrl.
     */
    public static void sendContractNotice(Context context, final String customerId, final String roomId,
                                          ResponseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("roomId", roomId);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.followRoomUrl, params, callback, false);
    }

    /**
     * Uses the same pair and trailing false as sendContractNotice, sent to unfollowRoomUrl.
     */
    public static void sendRentNotice(Context context, final String customerId, final String roomId,
                                      ResponseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("roomId", roomId);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.unfollowRoomUrl, params, callback, false);
    }

    /**
     * Uses the same pair and trailing false, sent to checkFollowRoomUrl.
     */
    public static void sendPaymentNotice(Context context, final String customerId, final String roomId,
                                         ResponseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("customerId", customerId);
        params.put("roomId", roomId);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.checkFollowRoomUrl, params, callback, false);
    }

    /**
     * name is appended directly to roomHolderQueryUrl, with no encoding or separator added here.
     */
    public static void fetchCustomerDetail(Context context, final String name,
                                            ResponseCallback callback) {
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.roomHolderQueryUrl + name, callback, new boolean[0]);
    }

    /**
     * Forwards the caller's map unchanged to roomFollowListUrl.
     */
    public static void fetchCustomerList(Context context, final HashMap<String, String> params,
                                            ResponseCallback callback) {
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.roomFollowListUrl, params, callback);
    }

    /**
     * Passes a null parameter map and a boolean array holding false, to openCityUrl.
     */
    public static void fetchCurrentUser(Context context, ResponseCallback callback) {
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.openCityUrl, null, callback, new boolean[]{false});
    }

    /**
     * Passes a null file list for the headpic part, so only the text fields from the caller's map
     * are sent.
     */
    public static void uploadHeadPicMap(Context context, Map<String, String> map, ResponseCallback callback) {
        VolleyManager.getInstance().addUploadRequest(context, ApiUrls.updateCustomerDetailUrl, map, callback, "headpic", null);
    }

    /**
     * Wraps the single path in a one-element list; new File throws NullPointerException for a null
     * path, and whether the file exists is not checked here.
     */
    public static void uploadHeadPic(Context context, String customerId, String path, ResponseCallback callback) {
        List<File> paths = new ArrayList<>();
        File f = new File(path);
        paths.add(f);
        HashMap<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        VolleyManager.getInstance().addUploadRequest(context, ApiUrls.updateCustomerDetailUrl, params, callback, "headpic", paths);
    }

    /**
     * Forwards the caller's map as it is to changeMobileUrl.
     */
    public static void changeMobile(Context context, HashMap<String, String> map, ResponseCallback callback) {
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.changeMobileUrl, map, callback);
    }

    /**
     * customerId is sent as personId, with the new password under paymentPassword and the code
     * under camel-case verifyCode.
     */
    public static void setPaymentPassword(Context context, String customerId, String pwd, String verifyCode, ResponseCallback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("personId", customerId);
        params.put("paymentPassword", pwd);
        params.put("verifyCode", verifyCode);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.paymentPasswordPostUrl, params, callback);
    }

    /**
     * pwd is the new password under paymentPassword and oldPayPwd goes under oldPaymentPassword;
     * the argument order differs from the key order, so check positions when calling.
     */
    public static void changePaymentPassword(Context context, String customerId, String oldPayPwd, String vericode, String pwd, ResponseCallback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("personId", customerId);
        params.put("paymentPassword", pwd);
        params.put("oldPaymentPassword", oldPayPwd);
        params.put("verifyCode", vericode);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.changePaymentPasswordUrl, params, callback);
    }

    /**
     * Uses the same four keys as changePaymentPassword, with credential filling
     * oldPaymentPassword, but posts to changePaymentPasswordByCodeUrl.
     */
    public static void resetPaymentPassword(Context context, String customerId, String credential, String vericode, String pwd, ResponseCallback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("personId", customerId);
        params.put("paymentPassword", pwd);
        params.put("oldPaymentPassword", credential);
        params.put("verifyCode", vericode);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.changePaymentPasswordByCodeUrl, params, callback);
    }

    /**
     * Sends customerId to accountNumQueryUrl.
     */
    public static void fetchCustomerAccounts(Context context, String customerId, ResponseCallback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.accountNumQueryUrl, params, callback);
    }

    /**
     * customerId is sent as accountId and the accountId argument as accountNumId, to
     * accountNumSetDefaultUrl.
     */
    public static void fetchAccountInfo(Context context, String customerId, String accountId, ResponseCallback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("accountId", customerId);
        params.put("accountNumId", accountId);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.accountNumSetDefaultUrl, params, callback);
    }

    /**
     * accountNum is sent as accountNumId to accountNumDeleteUrl.
     */
    public static void fetchAccountNum(Context context, String accountNum, ResponseCallback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("accountNumId", accountNum);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.accountNumDeleteUrl, params, callback);
    }


    /**
     * isDefault becomes "1" or "0", and countNum is sent under accountNumber.
     */
    public static void addBankAccount(Context context, String customerId, String name, String acctType, String countNum, boolean isDefault, String openId, ResponseCallback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("name", name);
        params.put("acctType", acctType);
        params.put("accountNumber", countNum);
        params.put("isDefault", isDefault ? "1" : "0");
        params.put("openId", openId);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.accountNumSaveUrl, params, callback);
    }

    /**
     * The end argument is sent as searchType, with personId, to unfinishedApplyTaskInfoUrl.
     */
    public static void fetchCustomerRoomsFiltered(Context context, String personId, String start, String end, ResponseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("personId", personId);
        params.put("searchType", end);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.unfinishedApplyTaskInfoUrl, params, callback);
    }

    /**
     * The int type becomes commentType through String.valueOf, for example 2 gives "2"; requestId
     * is sent as flowInstanceId and approve as content.
     */
    public static void addFlowComment(Context context, String customerId, String requestId, int type, String approve, ResponseCallback callback) {
        final Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("flowInstanceId", requestId);
        map.put("commentType", String.valueOf(type));
        map.put("content", approve);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.flowCommentUrl, map, callback);
    }

    /**
     * applyType is fixed at "0", fromType at "1" and content is empty; the other six values pass
     * through unchanged.
     */
    public static void applyTransfer(Context context, String applicantId, String money, String targetChannelId, String openId, String peerAccountName, String peerAccount, ResponseCallback callback) {
        final Map<String, String> map = new HashMap<>();
        map.put("applicantId", applicantId);
        map.put("money", money);
        map.put("targetChannelId", targetChannelId);
        map.put("peerAccountName", peerAccountName);
        map.put("peerAccount", peerAccount);
        map.put("content", "");
        map.put("openId", openId);
        map.put("applyType", "0");
        map.put("fromType", "1");
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.cashWithdrawalUrl, map, callback);
    }

    /**
     * Sends customerId as personId along with the payment password to validatePaymentPasswordUrl.
     */
    public static void verifyPayPwd(Context context, String customerId, String pwd, ResponseCallback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("personId", customerId);
        params.put("paymentPassword", pwd);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.validatePaymentPasswordUrl, params, callback);
    }

    /**
     * The callback comes before the file list in this signature; idcode is sent as idno, and the
     * images go under the pics part.
     */
    public static void uploadIdCard(Context context, String orgId, String customerId, String name, String idcode, String idtype, ResponseCallback callback, final List<File> paths) {
        final Map<String, String> params = new HashMap<>();
        params.put("orgId", orgId);
        params.put("customerId", customerId);
        params.put("name", name);
        params.put("idno", idcode);
        params.put("idtype", idtype);
        VolleyManager.getInstance().addUploadRequest(context, ApiUrls.authenSubmitUrl, params, callback, "pics", paths);
    }

    /**
     * Fills the same username, pwd and deviceSign keys as loginByDevice from customerId, orgId and
     * mobile in that order, adds type "ChgDevice" and verifyCode, and posts to authenticateUrl.
     */
    public static void verifyIdentity(Context context, String customerId, String orgId, String mobile, String code, ResponseCallback callback) {
        final Map<String, String> map = new HashMap<>();
        map.put("username", customerId);
        map.put("pwd", orgId);
        map.put("deviceSign", mobile);
        map.put("type", "ChgDevice");
        map.put("verifyCode", code);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.authenticateUrl, map, callback);
    }

    /**
     * No parameters; the URL constant alone defines the request.
     */
    public static void fetchAppConfig(Context context, ResponseCallback callback) {
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.wechatConfigUrl, callback, new boolean[0]);
    }

    /**
     * doorlockId is put into the regDetailUrl template.
     */
    public static void fetchAppVersion(Context context, String doorlockId, ResponseCallback callback) {
        VolleyManager.getInstance().addStringRequest(context, String.format(ApiUrls.regDetailUrl, doorlockId), callback, new boolean[0]);
    }

    /**
     * No parameters are sent to signOutUrl.
     */
    public static void signOut(Context context, ResponseCallback callback) {
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.signOutUrl, callback, new boolean[0]);
    }

    /**
     * id fills latestAuthensUrl, and the call uses the three-argument overload with no trailing
     * boolean array.
     */
    public static void fetchLatestAuthens(Context context, String id, ResponseCallback callback) {
        VolleyManager.getInstance().addStringRequest(context, String.format(ApiUrls.latestAuthensUrl, id), callback);
    }

    //上报安装结果
    public static void reportInstallResult(Context context, String customerId, String versionId, String installLogId, String errorDesc, JsonResponseCallback callback) {
        // Sends the four values under their own names to errorLogSaveUrl.
        final Map<String, String> params = new HashMap<>();
        params.put("versionId", versionId);
        params.put("installLogId", installLogId);
        params.put("errorDesc", errorDesc);
        params.put("customerId", customerId);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.errorLogSaveUrl, params, callback);
    }

    /**
     * 用户房间列表
     */
    public static void fetchCustomerRooms(Context context, String userId, ResponseCallback callback) {
        // Two fixed "true" flags go with customerId, which is taken from userId.
        Map<String, String> params = new HashMap<String, String>();
        params.put("withTicketTypes", "true");
        params.put("withPreDeposit", "true");
        params.put("customerId", userId);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.tenantContractListUrl, params, callback);
    }

    /**
     * taskId fills the contractOrderUrl template.
     */
    public static void fetchContractOrder(Context context, String taskId, JsonResponseCallback callback) {
        VolleyManager.getInstance().addStringRequest(context, String.format(ApiUrls.contractOrderUrl, taskId), callback, new boolean[0]);
    }

    /**
     * Forwards the caller's map unchanged to bookFlowsUrl.
     */
    public static void fetchBookFlows(Context context, HashMap<String, String> map, ResponseCallback callback) {
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.bookFlowsUrl, map, callback);

    }

    /**
     * No parameters are sent to jpushTagsUrl.
     */
    public static void fetchJpushTags(Context context, ResponseCallback callback) {
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.jpushTagsUrl, callback, new boolean[0]);

    }


    /**
     * 设置门锁密码
     */
    public static void setDoorlockPwdAlt(Context context, String customerId, String doorlockId, String newPwd,
                                         ResponseCallback callback) {
        // doorlockId is sent as lockId and customerId as userId; startTime and endTime are always
        // empty.
        Map<String, String> params = new HashMap<>();
        params.put("lockId", doorlockId);
        params.put("password", newPwd);
        params.put("userId", customerId);
        params.put("startTime", "");
        params.put("endTime", "");
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.setDoorlockPwdAltUrl, params, callback);
    }


    /**
     * 查询所有共享资源排队中用户
     */
    public static void fetchShareDevices(Context context, String customerId, String doorlockId, ResponseCallback callback) {
        // customerId and then doorlockId fill shareResQueueQueryAllUrl.
        VolleyManager.getInstance().addStringRequest(context, String.format(ApiUrls.shareResQueueQueryAllUrl, customerId, doorlockId),
                callback, new boolean[0]);
    }

    /**
     * 设定共享资源使用时间
     */
    public static void setDeviceUseTime(Context context, String customerId, String doorlockId, int classify, float timeLen, ResponseCallback
            callback) {
        // classify is the first format argument, then customerId, doorlockId and 60 * timeLen,
        // which is a float. For example, timeLen 1.5 gives 90.0f, and how that prints depends on
        // the template's conversion.
        VolleyManager.getInstance().addStringRequest(context, String.format(ApiUrls.shareResSetUseTimeUrl, classify, customerId, doorlockId,
                60 * timeLen), callback);
    }

    /**
     * 启动共享资源使用
     */
    public static void startUse(Context context, String customerId, String doorlockId, int classify, float timeLen, ResponseCallback
            callback) {
        // Uses the same argument order and the same multiplication by 60 as setDeviceUseTime, in
        // the shareResStartUseUrl template.
        VolleyManager.getInstance().addStringRequest(context, String.format(ApiUrls.shareResStartUseUrl, classify, customerId, doorlockId,
                60 * timeLen), callback);
    }

    /**
     * 结束共享资源使用
     */
    public static void endShareResUse(Context context, String customerId, String doorlockId, int classify, ResponseCallback callback) {
        // classify, customerId and doorlockId fill the template, with no time value.
        VolleyManager.getInstance().addStringRequest(context, String.format(ApiUrls.shareResEndUseUrl, classify, customerId, doorlockId),
                callback);
    }

    /**
     * 启动共享资源使用排队
     */
    public static void startQueue(Context context, String customerId, String doorlockId, int classify, float timeLen, ResponseCallback
            callback) {
        // Follows the same order and times-60 scaling as startUse, for the queue template.
        VolleyManager.getInstance().addStringRequest(context, String.format(ApiUrls.shareResStartQueueUrl, classify, customerId,
                doorlockId, 60 * timeLen), callback);
    }

    /**
     * 取消共享资源排队
     */
    public static void cancelShareResQueue(Context context, String customerId, String doorlockId, int classify, ResponseCallback callback) {
        // classify, customerId and doorlockId fill the cancel-queue template.
        VolleyManager.getInstance().addStringRequest(context, String.format(ApiUrls.shareResCancelQueueUrl, classify, customerId, doorlockId),
                callback);
    }

    /**
     * 查询共享资源使用参数限制
     */
    public static void querySharedResSpec(Context context, String customerId, String doorlockId, int classify, ResponseCallback callback) {
        // classify, customerId and doorlockId fill the spec-query template.
        VolleyManager.getInstance().addStringRequest(context, String.format(ApiUrls.shareResQuerySpecUrl, classify, customerId,
                doorlockId), callback);
    }

    /**
     * 查询我的共享资源
     */
    public static void fetchRoomBill(Context context, String customerId, String doorlockId, ResponseCallback callback) {
        // Only customerId and doorlockId fill the template here, without classify, and a trailing
        // empty boolean array is passed.
        VolleyManager.getInstance().addStringRequest(context, String.format(ApiUrls.shareResQueryMyUrl, customerId, doorlockId),
                callback, new boolean[0]);
    }

    /**
     * Sends the lock id under lockId to initDoorlockKeyUrl.
     */
    public static void resetLockKey(Context context, final String doorlockId, ResponseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("lockId", doorlockId);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.initDoorlockKeyUrl, params, callback);
    }

    /**
     * pushService is sent as centerId to managerCenterDetailUrl.
     */
    public static void fetchCenterDetail(Context context, String pushService, ResponseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("centerId", pushService);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.managerCenterDetailUrl, params, callback);
    }


    /**
     * 屏蔽某一广告
     */
    public static void fetchPositionRooms(Context context, ADType type, ResponseCallback callback, String roomId) {
        // positionId is whatever type.toString() returns, and a null type throws
        // NullPointerException; in this signature the callback comes before roomId.
        final Map<String, String> params = new HashMap<>();
        params.put("positionId", type.toString());
        params.put("roomId", roomId);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.disableShowAdsUrl, params, callback);
    }

    /**
     * 获取加载广告信息
     */
    public static void fetchLoadingPosition(Context context, ResponseCallback callback) {
        // positionId is the toString() of ADType.Loaing, and no other field is sent.
        final Map<String, String> params = new HashMap<>();
        params.put("positionId", ADType.Loaing.toString());
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.showStartsUrl, params, callback);
    }


    /**
     * billNo is sent under billId.
     */
    public static void fetchBillInfo(Context context, final String billNo, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("billId", billNo);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.billInfoQueryUrl, params, callback);
    }


    /**
     * Sends orderId to orderAndBillsUnpaidInfoUrl.
     */
    public static void fetchOrderInfo(Context context, String orderId, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.orderAndBillsUnpaidInfoUrl, params, callback);
    }


    /**
     * Asks for page 1 with pageSize 999 and isPage "1" in a single request; id is sent as
     * customerId.
     */
    public static void fetchFixedOrderList(Context context, String id, String roomId, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("isPage", "1");
        params.put("pageSize", "999");
        params.put("page", "1");
        params.put("roomId", roomId);
        params.put("customerId", id);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.estateFixedOrderListUrl, params, callback);
    }


    /**
     * Forwards the caller's map unchanged to estateConfigurableAssetUrl.
     */
    public static void fetchFilteredList(Context context, HashMap<String, String> map, ResponseCallback callback) {
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.estateConfigurableAssetUrl, map, callback);
    }

    /**
     * apartmentIdMap is a prepared string sent as modelIds.
     */
    public static void bindRoomModels(Context context, String customerId, String roomId, String apartmentIdMap, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("modelIds", apartmentIdMap);
        params.put("customerId", customerId);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.estateOrderApplyUrl, params, callback);
    }

    /**
     * The three ints are turned into strings, so modelId 3 is sent as "3"; roomId passes through
     * as given.
     */
    public static void fetchEstateModelDetail(Context context, int modelId, int estateId, int orderId, String roomId, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("modelId", String.valueOf(modelId));
        params.put("estateId", String.valueOf(estateId));
        params.put("orderId", String.valueOf(orderId));
        params.put("roomId", roomId);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.estateModelDetailUrl, params, callback);
    }

    /**
     * The int roomId is turned into a string, and payMode is always empty.
     */
    public static void fetchPayMode(Context context, final int roomId, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("roomId", String.valueOf(roomId));
        params.put("payMode", "");
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.payFromByRoomIdUrl, params, callback);
    }


    /**
     * id is sent as paymentOperatorId and bill as billStr, with an empty description and no
     * couponId key at all, unlike payWithBalance.
     */
    public static void payOffline(Context context, String id, String bill, ResponseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("paymentOperatorId", id);
        params.put("description", "");
        params.put("billStr", bill);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.sendOrderToInjiaUrl, params, callback);
    }


    /**
     * bills is the first format argument and billId the second; the order must follow the
     * placeholders in contractBillPowerUrl.
     */
    public static void fetchContractBillPower(Context context, String billId, String bills, ResponseCallback callback) {
        VolleyManager.getInstance().addStringRequest(context, String.format(ApiUrls.contractBillPowerUrl, bills, billId), callback, new boolean[0]);
    }


    /**
     * The stored timestamp string is sent unchanged under timeStamp.
     */
    public static void fetchNoticeByTimestamp(Context context, String app_noticetime, ResponseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("timeStamp", app_noticetime);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.latestAnnouncementUrl, params, callback);
    }


    /**
     * 删除密码
     */
    public static void cancelLongPassword(Context context, final String lockCode, final String keyCode, ResponseCallback callback) {
        // keyCode is sent as lockId, and lockCode fills both operator and userId.
        Map<String, String> params = new HashMap<>();
        params.put("lockId", keyCode);
        params.put("operator", lockCode);
        params.put("userId", lockCode);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.deleteKeyPwdUrl, params, callback);
    }

    /**
     * keyCode is sent under the all lower-case key doorlockid.
     */
    public static void getLockKeys(Context context, final String keyCode, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("doorlockid", keyCode);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.lockKeyUrl, params, callback);
    }


    /**
     * personId is sent as operatorId and keyword as areaId, to doorlockKeysAndPowerUrl.
     */
    public static void getRoomInfo(Context context, String personId, String keyword, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("operatorId", personId);
        params.put("areaId", keyword);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.doorlockKeysAndPowerUrl, params, callback);
    }

    /**
     * id is sent under customId, and the JSON text is put under jsonStr exactly as the caller
     * serialized it.
     */
    public static void fetchUsableCoupon(Context context, String id, String jsonString, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("customId", id);
        params.put("jsonStr", jsonString);
        VolleyManager.getInstance().addStringRequest(context, ApiUrls.usableCouponQueryUrl, params, callback);
    }


}

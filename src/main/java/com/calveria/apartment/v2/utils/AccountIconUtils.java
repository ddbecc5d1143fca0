/*
 * Static helpers for the app's screens. They map device type values and the message category, pay
 * channel, service and orientation codes to mipmap/drawable resources or display text, and they
 * format room addresses, payment cycles and grid/list item backgrounds. saveUserInfo and
 * saveCardAuthenStatus write the logged-in user's profile and a normalized authentication status
 * (0–3) into AppPrefs. runIfAuthenticated, runIfAuthenticatedOrAuthing and navigateByAuthStatus
 * later read that status to run a callback, show a dialog or open a page. openBillSubmission
 * chains up to two ApartmentApi requests to pick a payment page. The class keeps no state of its
 * own; shared state lives in AppPrefs and in the VolleyManager request headers.
 */
package com.calveria.apartment.v2.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.vallalin.saas.basic.constants.AppTarget;
import com.vallalin.saas.beans.apartment.AptTargetDeviceBean;
import com.vallalin.saas.beans.room.RoomRegisterVo;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.BillInfo;
import com.calveria.apartment.v2.bean.CustomRegisterBean;
import com.calveria.apartment.v2.bean.OrderInfo;
import com.calveria.apartment.v2.bean.ServiceResult;
import com.calveria.apartment.v2.bean.SubmitBillInfo;
import com.calveria.apartment.v2.bean.TenantRoomBean;
import com.calveria.apartment.v2.bean.Type;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.ErrorMessages;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.VolleyManager;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.DateUtils;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *
 * 账户信息定制渲染工具类...
 *
 */
public class AccountIconUtils {

	/**
	 * 为TextOrImageView绑定值, 如果值为空,隐藏这个TextView, 不为空则显示这个TextView并绑定值
	 *
	 * @param textView
	 * @param value
	 *            希望绑定的值
	 */
	public static void bindTextOrHide(View textView, Object value) {

		// A null view is left alone. A null value, or one whose String.valueOf text is empty per
		// StringUtils.isEmpty, hides the view with GONE so it takes no layout space.
		if (textView != null) {
			if (value == null) {

				textView.setVisibility(View.GONE);
			} else {
				// String.valueOf lets any object be bound, e.g. an Integer 0 becomes "0", which is
				// not empty, so the view is shown with text "0".
				String text = String.valueOf(value);
				if (StringUtils.isEmpty(text)) {
					textView.setVisibility(View.GONE);
				} else {
					textView.setVisibility(View.VISIBLE);
					// Any View is accepted, but only TextView instances get text; other views are
					// only shown or hidden.
					if (textView instanceof TextView) {
						((TextView) textView).setText(StringUtils.toString(text));
					}
				}
			}
		}
	}

	/**
	 * 根据不同的类型获取不同的的灰色图片
	 *
	 * @param item 设备
	 * @return 绑定的图标
	 */
	public static int getDeviceOffIcon(AptTargetDeviceBean item) {
		// The default off icon covers any type value matching none of the six Type names, null
		// included; item itself must be non-null because getTpTypeValue is called on it.
		int resId = R.mipmap.ic_device_default_off;
		// The stored type value is compared with the enum constant's exact name, so case and
		// spelling must match, e.g. "LAMP".
		if (Type.APT_WATER_HEATER.name().equals(item.getTpTypeValue())) {
			resId = R.mipmap.ic_device_heater_off;
		} else if (Type.LAMP.name().equals(item.getTpTypeValue())) {
			resId = R.mipmap.ic_device_lamp_off;
		} else if (Type.APT_AC.name().equals(item.getTpTypeValue())) {
			resId = R.mipmap.ic_device_ac_off;
		} else if (Type.OUTLET.name().equals(item.getTpTypeValue())) {
			resId = R.mipmap.ic_device_outlet_off;
		} else if (Type.WATERMETER_485_WITH_VALVE_HOT.name().equals(item.getTpTypeValue())) {
			resId = R.mipmap.ic_device_hotwater_off;
		} else if (Type.WATERMETER_485_WITH_VALVE_COLD.name().equals(item.getTpTypeValue())) {
			resId = R.mipmap.ic_device_codewater_off;
		}
		return resId;
	}

	/**
	 * 根据不同的类型获取不同的的彩色图片
	 *
	 * @param item 设备
	 * @return 绑定的彩图标
	 */
	public static int getDeviceOnIcon(AptTargetDeviceBean item) {
		// Same six branches as getDeviceOffIcon but returning the _on variants; the three icon
		// methods must gain any new type together or they disagree.
		int resId = R.mipmap.ic_device_default_on;
		if (Type.APT_WATER_HEATER.name().equals(item.getTpTypeValue())) {
			resId = R.mipmap.ic_device_heater_on;
		} else if (Type.LAMP.name().equals(item.getTpTypeValue())) {
			resId = R.mipmap.ic_device_lamp_on;
		} else if (Type.APT_AC.name().equals(item.getTpTypeValue())) {
			resId = R.mipmap.ic_device_ac_on;
		} else if (Type.OUTLET.name().equals(item.getTpTypeValue())) {
			resId = R.mipmap.ic_device_outlet_on;
		} else if (Type.WATERMETER_485_WITH_VALVE_HOT.name().equals(item.getTpTypeValue())) {
			resId = R.mipmap.ic_device_hotwater_on;
		} else if (Type.WATERMETER_485_WITH_VALVE_COLD.name().equals(item.getTpTypeValue())) {
			resId = R.mipmap.ic_device_codewater_on;
		}
		return resId;
	}

	/**
	 * 根据不同的类型获取不同的的锁化图片
	 *
	 * @param item 设备
	 * @return 绑定的禁用图标
	 */
	public static int getDeviceLockedIcon(AptTargetDeviceBean item) {
		// Unmatched types fall back to the default disable icon; matched types get their _locked
		// variant.
		int resId = R.mipmap.ic_device_default_diable;
		if (Type.APT_WATER_HEATER.name().equals(item.getTpTypeValue())) {
			resId = R.mipmap.ic_device_heater_locked;
		} else if (Type.LAMP.name().equals(item.getTpTypeValue())) {
			resId = R.mipmap.ic_device_lamp_locked;
		} else if (Type.APT_AC.name().equals(item.getTpTypeValue())) {
			resId = R.mipmap.ic_device_ac_locked;
		} else if (Type.OUTLET.name().equals(item.getTpTypeValue())) {
			resId = R.mipmap.ic_device_outlet_locked;
		} else if (Type.WATERMETER_485_WITH_VALVE_HOT.name().equals(item.getTpTypeValue())) {
			resId = R.mipmap.ic_device_hotwater_locked;
		} else if (Type.WATERMETER_485_WITH_VALVE_COLD.name().equals(item.getTpTypeValue())) {
			resId = R.mipmap.ic_device_codewater_locked;
		}
		return resId;
	}

	/**
	 * 根据不同类型返回真实类型描述
	 * @param categoryCode 类型ID
	 *
	 * @return 根据不同类型返回真实类型描述
	 */
	public static String getMessageTypeText(String categoryCode) {
		// Only 1019001, 1019009, 1019008 and 1019007 get their own text; the explicit
		// 1019003–1019006 and 1019012 branches and every other code, null included, all yield
		// msg_system.
		String categoryText;
		if ("1019001".equals(categoryCode)) {
			categoryText = UiUtils.getString(R.string.msg_normal);
		} else if ("1019009".equals(categoryCode)) {
			categoryText = UiUtils.getString(R.string.msg_rent);
		} else if ("1019008".equals(categoryCode)) {
			categoryText = UiUtils.getString(R.string.msg_bill);
		} else if ("1019007".equals(categoryCode)) {
			categoryText = UiUtils.getString(R.string.msg_service);
		} else if ("1019003".equals(categoryCode)) {
			categoryText = UiUtils.getString(R.string.msg_system);
		} else if ("1019004".equals(categoryCode)) {
			categoryText = UiUtils.getString(R.string.msg_system);
		} else if ("1019005".equals(categoryCode)) {
			categoryText = UiUtils.getString(R.string.msg_system);
		} else if ("1019006".equals(categoryCode)) {
			categoryText = UiUtils.getString(R.string.msg_system);
		} else if ("1019012".equals(categoryCode)) {
			categoryText = UiUtils.getString(R.string.msg_system);
		}else {
			categoryText = UiUtils.getString(R.string.msg_system);
		}
		return categoryText;
	}

	/**
	 * 根据不同类型返回支付通道图标
	 *
	 * @param payChannel 支付通道
	 * @return ICON
	 */
	public static int getPayChannelIcon(String payChannel) {
		// Only two channel codes get dedicated icons; any other value, null included, returns the
		// default staff head image.
		int resId = R.mipmap.ic_default_staff_head;
		if ("1066001".equals(payChannel)) {
			resId = R.mipmap.ic_alipay;
		} else if ("1066002".equals(payChannel)) {
			resId = R.mipmap.ic_wxpay;
		}
		return resId;
	}

	/**
	 * Matches the literal names "CLEAN" and "REPAIR", not the numeric ticket codes used by
	 * resolveServiceResult; any other value, null included, gets service_default.
	 */
	public static int getServiceIcon(String serviceType) {
		int resid;
		if ("CLEAN".equals(serviceType)) {
			resid = R.drawable.service_clean;
		} else if ("REPAIR".equals(serviceType)) {
			resid = R.drawable.service_repair;
		} else {
			resid = R.drawable.service_default;
		}
		return resid;
	}

	/**
	 * Callback that the auth gate methods invoke synchronously, on the caller's thread, when the
	 * stored status allows it.
	 */
	public interface OnAuthPassedListener {
		void onAuthPassed();
	}

	/**
	 * 只有认证通过后才运行回调函数...其余情况实现内部定制导航行为
	 *
	 * @param context
	 * @param onAuthPassedListener
	 */
	public static void runIfAuthenticated(final Context context, OnAuthPassedListener onAuthPassedListener) {
		AppPrefs.getPersonId();
		// Status values as written by saveCardAuthenStatus: 1 runs the listener; 0 and 3 show a
		// confirm dialog whose click opens certification with different texts; 2 only shows a
		// notice; any other value does nothing. The listener is not null-checked, so it must be
		// non-null when status is 1.
		if (1 == AppPrefs.getPersonAuthenStatus()) {
			onAuthPassedListener.onAuthPassed();
		} else if (AppPrefs.getPersonAuthenStatus() == 0) { // 未认证
			DialogUtil.showConfirmDialog(context, UiUtils.getString(R.string.no_auth), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					PageNavigator.openCertification(context);
				}
			});
		} else if (2 == AppPrefs.getPersonAuthenStatus()) { // 认证中
			DialogUtil.showNotice(context, UiUtils.getString(R.string.authing));
		} else if (3 == AppPrefs.getPersonAuthenStatus()) { // 认证失败
			DialogUtil.showConfirmDialog(context, UiUtils.getString(R.string.authen_failed), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					PageNavigator.openCertification(context);
				}
			});
		}
	}

	/**
	 * 只有认证通过后或者认证中才运行回调函数...
	 *
	 * @param context
	 * @param onAuthPassedListener
	 */
	public static void runIfAuthenticatedOrAuthing(final Context context, OnAuthPassedListener onAuthPassedListener) {

		// Differs from runIfAuthenticated only for status 2, which here also runs the listener
		// instead of showing a notice.
		if (1 == AppPrefs.getPersonAuthenStatus()) {
			onAuthPassedListener.onAuthPassed();
		} else if (AppPrefs.getPersonAuthenStatus() == 0) { // 未认证
			DialogUtil.showConfirmDialog(context, UiUtils.getString(R.string.no_auth), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					PageNavigator.openCertification(context);
				}
			});
		} else if (2 == AppPrefs.getPersonAuthenStatus()) { // 认证中
			onAuthPassedListener.onAuthPassed();
		} else if (3 == AppPrefs.getPersonAuthenStatus()) { // 认证失败
			DialogUtil.showConfirmDialog(context, UiUtils.getString(R.string.authen_failed), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					PageNavigator.openCertification(context);
				}
			});
		}
	}

	public static void navigateByAuthStatus(Context context) {
		// No dialogs here: 0 and 3 open certification, 1 opens the success page, while 2 or any
		// other value leaves the user on the current page.
		switch (AppPrefs.getPersonAuthenStatus()) {
		case 0:
			PageNavigator.openCertification(context);
			break;
		case 1:
			PageNavigator.openAuthenSuccess(context);
			break;
		case 3:
			PageNavigator.openCertification(context);
			break;

		default:
			break;
		}
	}

	/**
	 * 保存用户的信息。
	 *
	 * @param user 用户信息。
	 */
	public static void saveUserInfo(CustomRegisterBean user) {
		// The session flag is set even when user is null; in that case no profile field or auth
		// status is written.
		AppPrefs.setLoginInSession(true);

		if (user != null) {
			// personId is stored first and also keys the avatar entry, so the avatar is tied to
			// that id.
			String personId = StringUtils.toString(user.getPersonId());
			AppPrefs.setPersonId(personId);
			AppPrefs.setPersonAvatar(personId, StringUtils.toString(user.getHeadPicUrl()));
			AppPrefs.setPersonNickname(StringUtils.toString(user.getNickname()));

			String sexValue = StringUtils.toString(user.getSex());
			AppPrefs.setPersonSexValue(sexValue);
			String sexText = StringUtils.toString(user.getSexDesc());
			// A server-provided sex description wins; only when it is empty is text derived from
			// the code, "1048001" giving sex_man and "1048002" sex_women, and any other code
			// stores the empty description.
			if (StringUtils.isEmpty(sexText)) {
				if ("1048001".equals(sexValue)) {
					sexText = UiUtils.getString(R.string.sex_man);
				} else if ("1048002".equals(sexValue)) {
					sexText = UiUtils.getString(R.string.sex_women);
				}
			}
			AppPrefs.setSexDesc(sexText);
			// The birthday is stored as text, as a four-digit year, two-digit month and two-digit
			// day joined by dots.
			AppPrefs.setBirthday(DateUtils.format(user.getBirthDay(), "yyyy.MM.dd"));
			AppPrefs.setPersonSign(StringUtils.toString(user.getPerSign()));
			AppPrefs.setHasPayPwd(user.isHasPaymentPwd());

			// The mobile is stored without StringUtils.toString, so whatever the bean holds, null
			// included, is passed as is.
			String mobile = user.getMobile();
			AppPrefs.setMobile(mobile);

			AppPrefs.setName(StringUtils.toString(user.getName()));
			AppPrefs.setIdCard(StringUtils.toString(user.getCardNo()));
			AppPrefs.setCustomerNo(StringUtils.toString(user.getCustomerNo()));

			String ticket = user.getTicket();
			// A non-empty ticket is attached as the two SSO headers on VolleyManager for later
			// requests and is persisted; an empty ticket leaves earlier headers and the stored
			// ticket untouched.
			if (!StringUtils.isEmpty(ticket)) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("intebox_sso_tkt", ticket);
				map.put("intebox_sso_app", AppTarget.AptGuest.name());
				VolleyManager.setHeaders(map);
				AppPrefs.setTicket(ticket);
			}

			// Runs last so the auth status is written after the profile fields; its non-null
			// precondition is met by the check above.
			saveCardAuthenStatus(user);
		}
	}

	/**
	 * 保存认证状态及描述。状态说明：<br>
	 * 0 未认证 <br>
	 * 1 认证成功 <br>
	 * 2 认证中 <br>
	 * 3 认证失败
	 *
	 * @param user
	 */
	public static void saveCardAuthenStatus(CustomRegisterBean user) {
		// Normalizes the card status into 0–3; values 1, 2 and 3 keep their server description.
		// user must be non-null because it is read without a check.
		int cardAuthenTemp = user.getCardAuthen();
		String cardAuthStatus = user.getCardAuthenDesc();
		// 1 认证成功 2 认证中 3 认证失败
		if (1 == cardAuthenTemp || 2 == cardAuthenTemp || 3 == cardAuthenTemp) {
			// 无修改
		} else {
			// A card status of 0 with check status 3 becomes 3 with the check description, e.g.
			// card 0/check 3 stores 3, so runIfAuthenticated shows the failure dialog rather than
			// the not-authenticated one.
			if (cardAuthenTemp == 0) { // 进一步判断实名审核是否未通过
				if (user.getAuthenCheckStatus() != null && 3 == user.getAuthenCheckStatus().intValue()) {
					// 实名认证未通过
					cardAuthStatus = user.getAuthenCheckStatusDesc();
					cardAuthenTemp = 3;
				} else {
					cardAuthStatus = UiUtils.getString(R.string.not_authened);
					cardAuthenTemp = 0;
				}
			} else {
				// Any out-of-range value, e.g. 5 or -1, is reset to 0 with the not_authened text.
				cardAuthStatus = UiUtils.getString(R.string.not_authened);
				cardAuthenTemp = 0;
			}
		}
		AppPrefs.setPersonAuthenStatus(cardAuthenTemp);
		AppPrefs.setPersonAuthenDesc(cardAuthStatus);
	}

	public static void openBillSubmission(final Activity host, String roomId) {

		// The loading indicator shown here is dismissed on every outcome of the first request,
		// success or error.
		PageNavigator.showLoading(host);
		ApartmentApi.fetchOrderInfo(host, roomId, new JsonResponseCallback() {
			@Override
			protected void onSuccess(Object data) {
				// Unchecked cast: the callback is assumed to deliver an ApiResult wrapping
				// OrderInfo.
				this.<OrderInfo>handleOrderInfo((ApiResult<OrderInfo>) data);
			}

			protected void handleOrderInfo(ApiResult<OrderInfo> response) {
				PageNavigator.dismissLoading();
				if (response.isSuccess()) {
					// A successful response with no order data or no bills closes the host
					// activity instead of opening an empty payment page.
					if (response.getData() == null || response.getData().bills == null || response.getData().bills.isEmpty()) {
						host.finish();
					} else {
						final ArrayList<SubmitBillInfo> array = new ArrayList<>();

						for (BillInfo item : response.getData().bills) {
							// Each bill is copied with its unpaid amount; scopeId goes in as the
							// fourth argument and is later read back as roomId for the pay mode
							// request.
							SubmitBillInfo info = new SubmitBillInfo(item.billId, item.notPaidAmountDb, item.billSubject, item.scopeId);
							array.add(info);
						}
						// Only exactly one bill with subject "10000" triggers the pay mode
						// request; several bills or any other subject go straight to openPay with
						// -1.
						if(array.size()==1 && "10000".equals(array.get(0).billSubject)){
							final SubmitBillInfo submitBill = array.get(0);
							ApartmentApi.fetchPayMode(host, submitBill.roomId, new JsonResponseCallback() {
								@Override
								protected void onSuccess(Object data) {
									this.handleRoomResponse((ApiResult<Boolean>) data);
								}

								protected void handleRoomResponse(ApiResult<Boolean> response)
								{
									// A successful true result opens openYjPay with the single
									// bill; false, a failed result or a network error all fall
									// back to openPay with the full list and -1.
									if (response.isSuccess() && response.getData()) {
										PageNavigator.openYjPay(host, submitBill);
									} else {
										PageNavigator.openPay(host, array,-1);
									}
								}

								@Override
								protected void onError(VolleyError error) {
									PageNavigator.openPay(host, array,-1);
								}
							});
						} else {
							PageNavigator.openPay(host, array,-1);
						}
					}
				} else {
					// A failed order response shows a notice and keeps the host open.
					DialogUtil.showNotice(host, host.getString(R.string.get_wrong_order));
				}
			}

			@Override
			protected void onError(VolleyError error) {
				// Network errors dismiss the loading indicator and show the error through
				// ErrorMessages; the host stays open.
				PageNavigator.dismissLoading();
				ErrorMessages.showError(error);
			}
		});
	}

	/**
	 * Codes 1042001–1042010 map to direction words, not in compass order: 1042002 is south and
	 * 1042003 is west. Unknown or null codes return an empty string.
	 */
	public static String getOrientationText(String orientation) {

		String directionType = "";

		if ("1042001".equals(orientation)) { // 东
		  directionType = "东";
		} else if ("1042003".equals(orientation)) { // 西
		  directionType = "西";
		} else if ("1042002".equals(orientation)) { // 南
		  directionType = "南";
		} else if ("1042004".equals(orientation)) { // 北
		  directionType = "北";
		} else if ("1042005".equals(orientation)) { // 南北
		  directionType = "南北";
		} else if ("1042006".equals(orientation)) { // 东西
		  directionType = "东西";
		} else if ("1042007".equals(orientation)) { // 东南
		  directionType = "东南";
		} else if ("1042008".equals(orientation)) { // 西南
		  directionType = "西南";
		} else if ("1042009".equals(orientation)) { // 东北
		  directionType = "东北";
		} else if ("1042010".equals(orientation)) {
		  directionType = "西北";
		}

		return directionType;
	}

	/**
	 * 去掉地址、楼栋号、单元号末尾的后缀("弄"/"号"、"楼"/"栋"/"幢"/"号"、"单元")后拼接地址。
	 *
	 * @param roomInfo 房间信息。
	 * @return 完整地址。
	 */
	public static String formatRoomAddress(TenantRoomBean roomInfo, boolean... fullAddress) {
		// The varargs flag defaults to true when omitted; only its first element is read. roomInfo
		// must be non-null.
		boolean isFullAddress = true;
		if (fullAddress.length > 0) {
			isFullAddress = fullAddress[0];
		}
		String address = StringUtils.toString(roomInfo.getAddress());
		if (!StringUtils.isEmpty(address)) {
			// At most one suffix is removed per field, checked in order, e.g. "8弄" becomes "8",
			// and "12号弄" becomes "12号" because 号 is tried only when 弄 did not match.
			String suffix = "弄";
			if (address.endsWith(suffix)) {
				address = address.substring(0, address.length() - suffix.length());
			} else {
				String suffix2 = "号";
				if (address.endsWith(suffix2)) {
					address = address.substring(0, address.length() - suffix2.length());
				}
			}
		} else {
			address = "";
		}

		String buildingNo = StringUtils.toString(roomInfo.getBuildingNo());
		if (!StringUtils.isEmpty(buildingNo)) {
			// Building suffixes are tried in the order 楼, 栋, 幢, 号, removing only the first match,
			// e.g. "3号楼" becomes "3号".
			String suffix = "楼";
			if (buildingNo.endsWith(suffix)) {
				buildingNo = buildingNo.substring(0, buildingNo.length() - suffix.length());
			} else {
				String suffix2 = "栋";
				if (buildingNo.endsWith(suffix2)) {
					buildingNo = buildingNo.substring(0, buildingNo.length() - suffix2.length());
				} else {
					String suffix3 = "幢";
					if (buildingNo.endsWith(suffix3)) {
						buildingNo = buildingNo.substring(0, buildingNo.length() - suffix3.length());
					} else {
						String suffix4 = "号";
						if (buildingNo.endsWith(suffix4)) {
							buildingNo = buildingNo.substring(0, buildingNo.length() - suffix4.length());
						}
					}
				}
			}
		} else {
			buildingNo = "";
		}

		String unitNo = StringUtils.toString(roomInfo.getUnitNo());
		if (!StringUtils.isEmpty(unitNo)) {
			// Only the 单元 suffix is removed, e.g. "2单元" becomes "2".
			String suffix = "单元";
			if (unitNo.endsWith(suffix)) {
				unitNo = unitNo.substring(0, unitNo.length() - suffix.length());
			}
		} else {
			unitNo = "";
		}
		// Building, unit and room are each prefixed with "-" only when non-empty, so missing parts
		// leave no stray dash; the short form keeps only the community name and "-room".
		if (isFullAddress) {
			return StringUtils.toString(address, StringUtils.toString(roomInfo.getCommunityName()), StringUtils.isEmpty(buildingNo) ? "" : "-" + buildingNo, StringUtils.isEmpty(unitNo) ? "" : "-" + unitNo, StringUtils.isEmpty(roomInfo.getRoomNo()) ? "" : "-" + roomInfo.getRoomNo());
		} else {
			return StringUtils.toString(StringUtils.toString(roomInfo.getCommunityName()), StringUtils.isEmpty(roomInfo.getRoomNo()) ? "" : "-" + roomInfo.getRoomNo());
		}
	}

	/**
	 * Returns NONE for a null or empty list or when neither 1031001 nor 1031002 is present, REPAIR
	 * when only 1031002 is present, and CLEAN when only 1031001 is; when both are present it stays
	 * DEFAULT.
	 */
	public static ServiceResult resolveServiceResult(TenantRoomBean roomInfo) {
		ServiceResult ret = ServiceResult.DEFAULT;

		List<String> ticketTypeList = roomInfo.getSupportTicketTypes();
		if (ticketTypeList == null || ticketTypeList.isEmpty()) {
			ret = ServiceResult.NONE;
		} else {
			boolean cleanSupported = ticketTypeList.contains("1031001");
			boolean repairSupported = ticketTypeList.contains("1031002");
			if (cleanSupported || repairSupported) {
				if (!cleanSupported && repairSupported) {
					ret = ServiceResult.REPAIR;
				} else if (cleanSupported && !repairSupported) {
					ret = ServiceResult.CLEAN;
				}
			} else {
				ret = ServiceResult.NONE;
			}
		}
		return ret;
	}

	public static int parseLimitAmount(String amount) {
		int amountInt = -1;
		// amount must be non-null because a switch on a null String throws NullPointerException.
		// Codes 1131001–1131010 map to 5 through 1000; any other code returns -1, which callers
		// can test for.
		switch (amount) {
		case "1131001":
			amountInt = 5;
			break;
		case "1131002":
			amountInt = 10;
			break;
		case "1131003":
			amountInt = 20;
			break;
		case "1131004":
			amountInt = 50;
			break;
		case "1131005":
			amountInt = 100;
			break;
		case "1131006":
			amountInt = 150;
			break;
		case "1131007":
			amountInt = 200;
			break;
		case "1131008":
			amountInt = 300;
			break;
		case "1131009":
			amountInt = 500;
			break;
		case "1131010":
			amountInt = 1000;
			break;
		default:
			break;
		}
		return amountInt;
	}

	/**
	 * 房间地址 = 小区  + 楼号 + 单元号 + 房间号 <br/>
	 * eg: <br/>
	 * 	咕噜咕噜公寓  3号楼 2单元 201 <br/>
	 *	咕噜咕噜公寓  创业园1号楼 5单元 501
	 */
	public static String buildRoomLabel(RoomRegisterVo registerVo) {
		// Each non-empty part is followed by two spaces and the room number comes last, e.g.
		// community "A", empty building, unit "2单元" and room "201" give "A  2单元  201".
		return (
				(StringUtils.isEmpty(registerVo.getCommunityName()) ? "" : registerVo.getCommunityName() + "  ") +
						(StringUtils.isEmpty(registerVo.getBuildingNo()) ? "" : registerVo.getBuildingNo() + "  ") +
						(StringUtils.isEmpty(registerVo.getUnitNo()) ? "" : registerVo.getUnitNo() + "  ") +
						(StringUtils.toString(registerVo.getRoomNo())));
	}

	/**
	 * i is the item index and grid the column count, which must be non-zero since it divides. The
	 * result picks which corners are rounded. Exactly 3 locks round index 0 bottom-left and index
	 * 2 bottom-right.
	 */
	public static int getGridItemBackground(int i, int grid, int lockSize, boolean isHaveKeyDevice) {
		int res = R.drawable.grid_bg;
		if (lockSize == 3) {
			if (i == 0) {
				res = R.drawable.grid_bottomleft_bg;
			} else if (i == 2) {
				res = R.drawable.grid_bottomright_bg;
			}
		} else if (lockSize / grid != 0) {
			// With at least one full row, row 0 gets top corners only when isHaveKeyDevice is
			// true; otherwise the row lockSize/grid-1 gets bottom corners, e.g. grid 3 and
			// lockSize 6 make index 3 bottom-left and 5 bottom-right.
			if (i/grid == 0 && isHaveKeyDevice) {
				if (i%grid == 0) {
					res = R.drawable.grid_topleft_bg;
				} else if (i%grid == grid -1) {
					res = R.drawable.grid_topright_bg;
				}
			} else if (i/grid == lockSize/grid -1) {
				if (i%grid == 0) {
					res = R.drawable.grid_bottomleft_bg;
				} else if (i%grid ==grid-1) {
					res = R.drawable.grid_bottomright_bg;
				}
			}
		} else {
			// Fewer locks than one row: every item in the first or last column gets a bottom
			// corner.
			if (i%grid == 0) {
				res = R.drawable.grid_bottomleft_bg;
			} else if (i%grid ==grid-1) {
				res = R.drawable.grid_bottomright_bg;
			}
		}
		return res;
	}

	/**
	 * 门锁item 的背景处理
	 *
	 * @param item item
	 * @return 背景
	 */
	public static int getDoorItemBackground(int item, int size) {
		int bg = R.drawable.item_doorlock_bg;
		// A size of 0 or 1 keeps the single-item background; larger lists use first, last and
		// middle shapes, e.g. size 3 gives indexes 0, 2 and 1 the item, bottom and mid
		// backgrounds.
		if (size > 1) {
			if (item == 0) {
				bg = R.drawable.shape_bg_door_item_bg;
			} else if (item == (size -1)) {
				bg = R.drawable.shape_bg_door_bottom_normal;
			} else {
				bg = R.drawable.shape_bg_door_mid_normal;
			}
		}
		return bg;
	}

	/**
	 * 根据付款周期(月数)返回付款方式描述
	 *
	 * @param payDateType 付款周期月数
	 * @return 付款方式描述
	 */
	public static String formatPaymentCycle(int payDateType) {
		String paymentCycle;
		// 1, 3, 6 and 12 months have fixed words; any other count becomes the number plus "月付",
		// e.g. 2 gives "2月付".
		switch (payDateType) {
		case 1:
			paymentCycle = "月付";
			break;
		case 3:
			paymentCycle = "季付";
			break;
		case 6:
			paymentCycle = "半年付";
			break;
		case 12:
			paymentCycle = "年付";
			break;
		default:
			paymentCycle = payDateType + "月付";
			break;
		}
		return paymentCycle;
	}
}

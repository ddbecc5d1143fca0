/*
 * Represents a message record and, in the same object, the paging and search parameters for
 * querying messages. It moves between Android components through Parcel. writeToParcel writes
 * every field in a fixed sequence, and the Parcel constructor reads them back in exactly that
 * sequence, so the two methods must be edited together. Nested messages in messagelist are written
 * and rebuilt recursively through the same CREATOR. The no-argument constructor keeps the paging
 * defaults, whereas unparcelling overwrites them with whatever was written, null included.
 */
package com.calveria.apartment.v2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

public class MessageBean implements Parcelable{
    /**
     * Android finds this public static field by its name to rebuild instances. createFromParcel
     * defers to the Parcel constructor, which also passes CREATOR to createTypedArrayList for
     * nested messages.
     */
    public final static Creator<MessageBean> CREATOR =new Creator<MessageBean>() {
        @SuppressWarnings({
            "unchecked"
        })
        public MessageBean createFromParcel(Parcel in) {
            return new MessageBean(in);
        }
        // Returns an array of the requested length holding only nulls, which the caller fills.
        public MessageBean[] newArray(int size) {
            return (new MessageBean[size]);
        }
    };
    /**
     * The defaults here and on isPage apply only to the no-argument constructor; a parcelled copy
     * takes the written values, null included.
     */
    private Integer page = 1;// 当前页码，int
    private Integer pageSize = 20;// 每页大小，int
    /**
     * Neither is derived from page and pageSize anywhere in this class; both stay null unless set
     * or unparcelled.
     */
    private Integer limitStart;// 开始记录,int
    private Integer limitEnd;// 结束记录,int
    private String keyWords;// 关键字,String
    private String orders;
    private String orderBy;//String
    private Integer isPage = 0;//是否需要分页,1是,0否,int
    private Integer id;//id,int
    private Integer senderId;//消息发送者ID,int
    private String senderName;//消息发送者信息,String
    /**
     * Declared among the sender fields but written and read last in the parcel, after
     * paramJsonStr; parcel order, not declaration order, is what must match.
     */
    private String senderMobile;//消息发送者信息,String
    private String sendType;//消息发送类型,webs:网站,app:手机APP,wx:微信,aps:苹果,and:安卓,admin:系统管理员,sys:系统,sms:短信,String
    private String sendTypeDesc;//消息发送类型描述,String
    private Integer sendOrgId;//机构,int
    private String sendOrgName;//机构Name,String
    private String messageClassification;//消息类型Code,String
    private String messageClassificationDesc;//消息类型描述,String
    private String messageCategory;//模板类型Code,String
    private String messageCategoryDesc;//模板类型描述,String
    private String messageType;//详细类型,如系统维护消息,String
    private String messageTypeDesc;//详细类型描述,String
    private String topic;//消息提要,String
    private String subject;//消息主题,String
    private String content;//消息内容,String
    private String receiverType;//接收者类型,String
    private Integer receiverId;//当前接收者ID(消息接收者下的userid)
    private Integer receiverUserId;//原始用户ID,int
    private String receiverName;//接收者用户名,String
    private String receiverClient;//消息接收者品牌,String
    private String receiverMobile;//发消息短信的业务校验，接收手机号,String
    private String areaType;//客户类型(提高效率使用)，ENT:企业客户,URS:居住客户,String
    private Integer roomId;//房间ID,int
    private String address;//房源地址,String
    private String buildNo;//APP使用只显示此字段,房号,String
    private String unitNo;//单元号,String
    private String roomNo;//室号,String
    private String sendStatus;//发送状态,todo:待发送,sending:正在发送,success:已发送,fail:发送失败,String
    private String sendStatusDesc;//发送状态描述,String
    /**
     * Date fields travel through the parcel as long milliseconds rather than as objects.
     */
    private Date modifyTime;//修改时间,Date
    private Date sendTime;//发送时间,Date
    private Integer msgId;//消息id,(web 保存成功后显示在提示框上)
    private String messageStatus;//已读、未读，unread:未读,readed:已读,String
    private String messageStatusDesc;
    private Integer visible; //是否可见,0:不可见,1:可见,int

    /**
     * Kept as strings, unlike modifyTime and sendTime, so they travel through writeString and
     * bypass the -1 date encoding.
     */
    private String startTime;
    private String endTime;
    private String failDesc;//发送失败描述,String
    private String uuid;//app消息推送uuid,String
    /**
     * Holds nested MessageBean instances, each of which can hold its own list, so parcelling walks
     * the whole tree.
     */
    private List<MessageBean> messagelist;//消息集合,List<无人管理系统消息表>
    private String paramJsonStr;//参数(json格式),String

    /**
     * Only page, pageSize and isPage start non-null after this constructor.
     */
    public MessageBean() {
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them; reading one item too few or too
     * many shifts every later field onto the wrong data. Protected, so outside code goes through
     * CREATOR.
     */
    protected MessageBean(Parcel in) {
        // readValue returns the boxed value written by writeValue, null included, because each
        // entry carries a type tag. If the order drifts onto a String entry, the cast to Integer
        // throws ClassCastException.
        this.page = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.pageSize = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.limitStart = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.limitEnd = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // readString pairs with writeString and restores null strings as null.
        this.keyWords = in.readString();
        this.orders = in.readString();
        this.orderBy = in.readString();
        this.isPage = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.senderId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.senderName = in.readString();
        this.sendType = in.readString();
        this.sendTypeDesc = in.readString();
        this.sendOrgId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.sendOrgName = in.readString();
        this.messageClassification = in.readString();
        this.messageClassificationDesc = in.readString();
        this.messageCategory = in.readString();
        this.messageCategoryDesc = in.readString();
        this.messageType = in.readString();
        this.messageTypeDesc = in.readString();
        this.topic = in.readString();
        this.subject = in.readString();
        this.content = in.readString();
        this.receiverType = in.readString();
        // receiverId and receiverUserId are read one after the other in the order they are
        // written; swapping either side silently swaps the two ids.
        this.receiverId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.receiverUserId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.receiverName = in.readString();
        this.receiverClient = in.readString();
        this.receiverMobile = in.readString();
        this.areaType = in.readString();
        this.roomId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.address = in.readString();
        this.buildNo = in.readString();
        this.unitNo = in.readString();
        this.roomNo = in.readString();
        this.sendStatus = in.readString();
        this.sendStatusDesc = in.readString();
        // Dates are read as epoch milliseconds with -1 standing for null, so 1000 reads back as
        // new Date(1000). A date of exactly -1 ms would come back as null.
        long tmpModifyTime = in.readLong();
        this.modifyTime = tmpModifyTime == -1 ? null : new Date(tmpModifyTime);
        long tmpSendTime = in.readLong();
        this.sendTime = tmpSendTime == -1 ? null : new Date(tmpSendTime);
        this.msgId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.messageStatus = in.readString();
        this.messageStatusDesc = in.readString();
        this.visible = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.failDesc = in.readString();
        this.uuid = in.readString();
        // Returns null when the writer passed a null list, because writeTypedList marks that case
        // with -1. Otherwise each element is rebuilt with CREATOR, recursing into its own list.
        this.messagelist = in.createTypedArrayList(CREATOR);
        this.paramJsonStr = in.readString();
        // Last item read, matching the final writeString in writeToParcel.
        this.senderMobile = in.readString();
    }

    /**
     * Returns the boxed value; unboxing it to int throws NullPointerException when it is null.
     */
    public Integer getPage() {
        return page;
    }

    /**
     * Accepts null and any number, including 0 or negatives; no range check is done.
     */
    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getLimitStart() {
        return limitStart;
    }

    public void setLimitStart(Integer limitStart) {
        this.limitStart = limitStart;
    }

    public Integer getLimitEnd() {
        return limitEnd;
    }

    public void setLimitEnd(Integer limitEnd) {
        this.limitEnd = limitEnd;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public String getOrders() {
        return orders;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public Integer getIsPage() {
        return isPage;
    }

    public void setIsPage(Integer isPage) {
        this.isPage = isPage;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSenderId() {
        return senderId;
    }

    public void setSenderId(Integer senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSendType() {
        return sendType;
    }

    /**
     * Any string is accepted; the codes listed on the field are not checked here.
     */
    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public String getSendTypeDesc() {
        return sendTypeDesc;
    }

    public void setSendTypeDesc(String sendTypeDesc) {
        this.sendTypeDesc = sendTypeDesc;
    }

    public Integer getSendOrgId() {
        return sendOrgId;
    }

    public void setSendOrgId(Integer sendOrgId) {
        this.sendOrgId = sendOrgId;
    }

    public String getSendOrgName() {
        return sendOrgName;
    }

    public void setSendOrgName(String sendOrgName) {
        this.sendOrgName = sendOrgName;
    }

    public String getMessageClassification() {
        return messageClassification;
    }

    public void setMessageClassification(String messageClassification) {
        this.messageClassification = messageClassification;
    }

    public String getMessageClassificationDesc() {
        return messageClassificationDesc;
    }

    public void setMessageClassificationDesc(String messageClassificationDesc) {
        this.messageClassificationDesc = messageClassificationDesc;
    }

    public String getMessageCategory() {
        return messageCategory;
    }

    public void setMessageCategory(String messageCategory) {
        this.messageCategory = messageCategory;
    }

    public String getMessageCategoryDesc() {
        return messageCategoryDesc;
    }

    public void setMessageCategoryDesc(String messageCategoryDesc) {
        this.messageCategoryDesc = messageCategoryDesc;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageTypeDesc() {
        return messageTypeDesc;
    }

    public void setMessageTypeDesc(String messageTypeDesc) {
        this.messageTypeDesc = messageTypeDesc;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReceiverType() {
        return receiverType;
    }

    public void setReceiverType(String receiverType) {
        this.receiverType = receiverType;
    }

    public Integer getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(Integer receiverId) {
        this.receiverId = receiverId;
    }

    public Integer getReceiverUserId() {
        return receiverUserId;
    }

    public void setReceiverUserId(Integer receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverClient() {
        return receiverClient;
    }

    public void setReceiverClient(String receiverClient) {
        this.receiverClient = receiverClient;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getAreaType() {
        return areaType;
    }

    /**
     * Stored as given; the ENT and URS codes on the field are not enforced.
     */
    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public Integer getRoomId() {
        return roomId;
    }

    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBuildNo() {
        return buildNo;
    }

    public void setBuildNo(String buildNo) {
        this.buildNo = buildNo;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    /**
     * Accepts any string; nothing here checks it against the listed statuses or updates
     * sendStatusDesc to match.
     */
    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getSendStatusDesc() {
        return sendStatusDesc;
    }

    public void setSendStatusDesc(String sendStatusDesc) {
        this.sendStatusDesc = sendStatusDesc;
    }

    /**
     * Returns the stored Date itself, so mutating it changes this message; setting null is allowed
     * and is written as -1.
     */
    public Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    /**
     * Returns the stored Date itself, as modifyTime does, and null after unparcelling a -1.
     */
    public Date getSendTime() {
        return sendTime;
    }

    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * id and msgId are separate fields, each written on its own in the parcel; setting one does
     * not change the other.
     */
    public Integer getMsgId() {
        return msgId;
    }

    public void setMsgId(Integer msgId) {
        this.msgId = msgId;
    }

    public String getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(String messageStatus) {
        this.messageStatus = messageStatus;
    }

    public String getMessageStatusDesc() {
        return messageStatusDesc;
    }

    public void setMessageStatusDesc(String messageStatusDesc) {
        this.messageStatusDesc = messageStatusDesc;
    }

    public Integer getVisible() {
        return visible;
    }

    /**
     * Any Integer, including null or values other than 0 and 1, is stored as given.
     */
    public void setVisible(Integer visible) {
        this.visible = visible;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getFailDesc() {
        return failDesc;
    }

    public void setFailDesc(String failDesc) {
        this.failDesc = failDesc;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns the stored list itself and not a copy, so changes made by the caller show up in this
     * message and in later parcelling.
     */
    public List<MessageBean> getMessagelist() {
        return messagelist;
    }

    /**
     * Stores the reference given; null is allowed and parcels as a null list.
     */
    public void setMessagelist(List<MessageBean> messagelist) {
        this.messagelist = messagelist;
    }

    public String getParamJsonStr() {
        return paramJsonStr;
    }

    /**
     * Stored as plain text; nothing here parses or validates the JSON.
     */
    public void setParamJsonStr(String paramJsonStr) {
        this.paramJsonStr = paramJsonStr;
    }

    public String getSenderMobile() {
        return senderMobile;
    }

    public void setSenderMobile(String senderMobile) {
        this.senderMobile = senderMobile;
    }

    /**
     * 0 declares that the parcel carries no file descriptors; none of the fields written here
     * holds one.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored, and every field is written unconditionally in the order the Parcel
     * constructor reads it. A new field must be added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag plus the value, so a null Integer survives the trip, which
        // writeInt would not allow.
        dest.writeValue(page);
        dest.writeValue(pageSize);
        dest.writeValue(limitStart);
        dest.writeValue(limitEnd);
        dest.writeString(keyWords);
        dest.writeString(orders);
        dest.writeString(orderBy);
        dest.writeValue(isPage);
        dest.writeValue(id);
        dest.writeValue(senderId);
        dest.writeString(senderName);
        dest.writeString(sendType);
        dest.writeString(sendTypeDesc);
        dest.writeValue(sendOrgId);
        dest.writeString(sendOrgName);
        dest.writeString(messageClassification);
        dest.writeString(messageClassificationDesc);
        dest.writeString(messageCategory);
        dest.writeString(messageCategoryDesc);
        dest.writeString(messageType);
        dest.writeString(messageTypeDesc);
        dest.writeString(topic);
        dest.writeString(subject);
        dest.writeString(content);
        dest.writeString(receiverType);
        dest.writeValue(receiverId);
        dest.writeValue(receiverUserId);
        dest.writeString(receiverName);
        dest.writeString(receiverClient);
        dest.writeString(receiverMobile);
        dest.writeString(areaType);
        dest.writeValue(roomId);
        dest.writeString(address);
        dest.writeString(buildNo);
        dest.writeString(unitNo);
        dest.writeString(roomNo);
        dest.writeString(sendStatus);
        dest.writeString(sendStatusDesc);
        // -1 encodes a null date, and the reader maps -1 back to null.
        dest.writeLong(modifyTime != null ? modifyTime.getTime() : -1);
        dest.writeLong(sendTime != null ? sendTime.getTime() : -1);
        dest.writeValue(msgId);
        dest.writeString(messageStatus);
        dest.writeString(messageStatusDesc);
        dest.writeValue(visible);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(failDesc);
        dest.writeString(uuid);
        // Writes -1 for a null list; otherwise it writes the size and then each element through
        // that element's writeToParcel.
        dest.writeTypedList(messagelist);
        dest.writeString(paramJsonStr);
        dest.writeString(senderMobile);
    }

}

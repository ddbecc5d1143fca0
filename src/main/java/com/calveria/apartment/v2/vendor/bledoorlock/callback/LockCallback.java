package com.calveria.apartment.v2.vendor.bledoorlock.callback;

import com.calveria.apartment.v2.vendor.bledoorlock.error.LockError;

/**
 * Reports the end of a lock operation; parameters may be empty, so read its length before indexing
 * it.
 */
public interface LockCallback {

    /**
     * successful：成功/失败；
     * error：只有失败时有效
     * parameters: 附加信息
     */
    void onComplete(boolean successful, LockError error, Object... parameters);

    /**
     * 状态回调
     * @param state 状态
     */
    void onStateChanged(int state);

    /***
     * 消息回调
     */
    void onMessage(String message);

}

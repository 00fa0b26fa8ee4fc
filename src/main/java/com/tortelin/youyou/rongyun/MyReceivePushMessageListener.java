package com.tortelin.youyou.rongyun;

import io.rong.imlib.RongIMClient;
import io.rong.notification.PushNotificationMessage;

public class MyReceivePushMessageListener implements RongIMClient.OnReceivePushMessageListener {

    /**
     * 收到 push 消息后，选择是否屏蔽 push 消息通知栏提示。
     *
     * @param message            push 消息实体。
     * @return true  表示不震动不响铃，false 表示按系统的方式（震动或响铃）。
     */
    @Override
    public boolean onReceivePushMessage(PushNotificationMessage message) {
        // Every message returns false, so notifications are never suppressed and always use the
        // system sound or vibration.
        return false;
    }

}

package com.tortelin.youyou.rongyun;

/**
 * 会话对方的用户 id：MainActivity 打开聊天（state "1"）时设置，ConversationActivity 和 Kefu_GrMessage 读取
 */
public class ConversationListActivity {

    public static String USER_IDS;
}

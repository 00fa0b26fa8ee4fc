// IM stand-in (RongCloud's push can't be had): the type of a push message, which never arrives.
package io.rong.notification;

public class PushNotificationMessage {
}

package com.tortelin.youyou.entity;

/**
 * Reply of notification/list. Nothing in the app reads this reply, so it has no members.
 */
public class Message {
}

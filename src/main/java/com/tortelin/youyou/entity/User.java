package com.tortelin.youyou.entity;

/**
 * Reply of user/get. Nothing in the app reads this reply, so it has no members.
 */
public class User {
}

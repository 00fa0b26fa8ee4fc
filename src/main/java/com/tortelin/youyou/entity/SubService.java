package com.tortelin.youyou.entity;

/**
 * Reply of product/sub_types_of_city. Nothing in the app reads this reply, so it has no members.
 */
public class SubService {
}

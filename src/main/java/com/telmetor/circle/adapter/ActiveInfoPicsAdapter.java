package com.telmetor.circle.adapter;

/**
 * 活动详情图片适配器（详情页只声明了该字段）
 */
public class ActiveInfoPicsAdapter {
}

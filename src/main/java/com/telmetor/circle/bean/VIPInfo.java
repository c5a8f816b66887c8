package com.telmetor.circle.bean;

/**
 * A VIP plan as the server sends it; the same bean as Vip.
 */
public class VIPInfo extends Vip {
}

// Stand-in for the Umeng push message (no push server here sends any).
package com.umeng.message.entity;

public class UMessage {
}

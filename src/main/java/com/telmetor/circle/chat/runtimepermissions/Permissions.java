/*
 * Lists the three results a permission check can report: granted, denied or not found.
 */
package com.telmetor.circle.chat.runtimepermissions;

enum Permissions {GRANTED, DENIED, NOT_FOUND}

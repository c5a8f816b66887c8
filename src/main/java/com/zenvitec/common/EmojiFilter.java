/*
 * Input filter that removes code points in emoji-related ranges from typed or pasted text and
 * keeps every other character in order.
 */
package com.zenvitec.common;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 过滤输入中的表情符号（补充平面字符及常见符号区）
 */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Stays null while no emoji has been found; a null return keeps the source unchanged.
        StringBuilder sb = null;
        int i = start;
        while (i < end) {
            // Reads whole code points, so a surrogate pair is one character and i steps by 2.
            int cp = Character.codePointAt(source, i);
            int len = Character.charCount(cp);
            if (isEmoji(cp)) {
                if (sb == null) {
                    // Seeded with the characters already passed, e.g. "a", U+1F600, "b" yields
                    // "ab".
                    sb = new StringBuilder(source.subSequence(start, i));
                }
            } else if (sb != null) {
                sb.appendCodePoint(cp);
            }
            i += len;
        }
        return sb == null ? null : sb.toString();
    }

    private static boolean isEmoji(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF) || (cp >= 0x2600 && cp <= 0x27BF) || (cp >= 0x2B00 && cp <= 0x2BFF)
                || cp == 0x200D || (cp >= 0xFE00 && cp <= 0xFE0F);
    }
}

/*
 * A string key paired with a string value, both settable after construction. toString prints both,
 * e.g. key "1" and value "x" give KeyAndValue [key=1, value=x].
 */
package com.zenvitec.bean;

/**
 * 键值对，如兴趣标签、学历等字典项
 */
public class KeyAndValue extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "KeyAndValue [key=" + key + ", value=" + value + "]";
    }
}

package com.zenvitec.bean;

public class ProgressBean extends BaseBean {

    /**
     * Fixed UID: changing it makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = -8237596504874781148L;

    /**
     * 自定义
     */
    public int what;


    /**
     * 下载百分比
     */
    public int downPercent;

    /**
     * 下载大小
     *
     * @maps 4.2MB
     */
    public String downSize;

    /**
     * 	文件总大小
     * 	@maps 10MB
     */
    public String totalSize;


    /**
     * 返回对象列表
     */
    public Object obj;
}

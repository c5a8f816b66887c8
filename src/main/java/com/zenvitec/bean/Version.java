/*
 * Update information for the app: version number, change log, download link, publish time and size
 * as strings, plus int flags for whether an update exists and whether it is mandatory.
 */
package com.zenvitec.bean;

/**
 * 
 * 版本更新信息
 */
public class Version extends BaseBean {
    public String versionNo;
    public String updateLog;
    public String downloadUrl;
    public String publishTime;
    public String updateSize;
    public int hasUpdate;
    //1：强制更新，0：不强制
    public int isMandatoryUpdate;

    @Override
    public String toString() {
        return "Version{" +
                "versionNo='" + versionNo + '\'' +
                ", updateLog='" + updateLog + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", updateSize='" + updateSize + '\'' +
                ", hasUpdate=" + hasUpdate +
                ", isMandatoryUpdate=" + isMandatoryUpdate +
                '}';
    }
}

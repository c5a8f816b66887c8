/*
 * Stores one host entry made of an image path, a user id, a username and an Integer count,
 * extending Entity. It can be filled field by field through setters or all at once through the
 * four-argument constructor.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.Entity;

public class HostData extends Entity {
    private String compressImagePath;
    /**
     * Its name starts with a capital letter, so the constructor and setter assign it without
     * this., since the parameter hostUserId is a different name.
     */
    private String HostUserId;
    private String hostUsername;
    private Integer frequency;

    public HostData() {
    }

    /**
     * Parameters run image path, frequency, user id, username, which is not the field order, so
     * check each positional argument against this signature when calling.
     */
    public HostData(String compressImagePath, Integer frequency, String hostUserId, String hostUsername) {
        this.compressImagePath = compressImagePath;
        this.frequency = frequency;
        HostUserId = hostUserId;
        this.hostUsername = hostUsername;
    }

    public Integer getFrequency() {
        return frequency;
    }

    public void setFrequency(Integer frequency) {
        this.frequency = frequency;
    }

    public String getCompressImagePath() {
        return compressImagePath;
    }

    public void setCompressImagePath(String compressImagePath) {
        this.compressImagePath = compressImagePath;
    }

    public String getHostUserId() {
        return HostUserId;
    }

    public void setHostUserId(String hostUserId) {
        HostUserId = hostUserId;
    }

    public String getHostUsername() {
        return hostUsername;
    }

    public void setHostUsername(String hostUsername) {
        this.hostUsername = hostUsername;
    }

    @Override
    public String toString() {
        // frequency is wrapped in quotes even though it is an Integer, so a count of 3 prints as
        // frequency='3'.
        return "HostData{" +
                "compressImagePath='" + compressImagePath + '\'' +
                ", HostUserId='" + HostUserId + '\'' +
                ", hostUsername='" + hostUsername + '\'' +
                ", frequency='" + frequency + '\'' +
                '}';
    }
}

package com.telmetor.circle.chat.domain;

/**
 * Plain data holder. Fields are public and never validated.
 */
public class VideoEntity {
    public int ID;          //视频ID
    public String title;    //视频标题
    public int size;        //视频大小
    public int duration;    //视频时长
    public String filePath; //视频路径
}

/*
 * Holds one video entry's id, name and URL; it has no accessors.
 */
package com.ng.erp.entity;

/**
 * 一条视频 (AppFiftyToneGraph/videoLink)
 */
public class Subject {
    private int id;
    private String name;
    private String url;
}

package com.ng.erp.entity;

import java.util.List;

/**
 * AppFiftyToneGraph/videoLink 的回复, 不经 BaseResultEntity 直接解析
 */
public class RetrofitEntity {
    private int returnCode;
    private String returnMsg;
    private List<Subject> returnData;
}

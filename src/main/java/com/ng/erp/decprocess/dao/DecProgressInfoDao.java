/*
 * Wraps a list of DecProgressInfo records as returnData on top of whatever SuperInfo carries; the
 * list is stored and returned by reference.
 */
package com.ng.erp.decprocess.dao;

import com.ng.erp.dao.SuperInfo;
import com.ng.erp.decprocess.bean.DecProgressInfo;

import java.util.List;

public class DecProgressInfoDao extends SuperInfo {
    private List<DecProgressInfo> returnData;

    public List<DecProgressInfo> getReturnData() {
        return returnData;
    }

    public void setReturnData(List<DecProgressInfo> returnData) {
        this.returnData = returnData;
    }
}

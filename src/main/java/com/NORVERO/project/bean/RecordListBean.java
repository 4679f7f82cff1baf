/*
 * Binds the investment record list, mapping data to RecordBean entries; the list is null when the
 * response carries none.
 */
package com.NORVERO.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 投资记录（AppLendList）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecordListBean extends BaseBean {

    private List<RecordBean> data;

    public List<RecordBean> getData() {
        return data;
    }

    public void setData(List<RecordBean> data) {
        this.data = data;
    }
}

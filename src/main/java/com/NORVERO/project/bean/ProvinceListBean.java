/*
 * Binds the province list, mapping data to entries that pair a province code with its name;
 * unknown properties are ignored at both levels.
 */
package com.NORVERO.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 省份列表（AppGetProvinceList）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProvinceListBean extends BaseBean {

    private List<ProvinceBean> data;

    public List<ProvinceBean> getData() {
        return data;
    }

    public void setData(List<ProvinceBean> data) {
        this.data = data;
    }

    /**
     * 省份
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ProvinceBean {

        private String provincecode;
        private String provincename;

        /**
         * Kept as text, so the code keeps its exact form and should be compared with equals.
         */
        public String getProvincecode() {
            return provincecode;
        }

        public void setProvincecode(String provincecode) {
            this.provincecode = provincecode;
        }

        public String getProvincename() {
            return provincename;
        }

        public void setProvincename(String provincename) {
            this.provincename = provincename;
        }
    }
}

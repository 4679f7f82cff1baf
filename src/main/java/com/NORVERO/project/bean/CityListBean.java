/*
 * Binds the city list response: the data array maps to CityBean entries, each pairing a code with
 * a display name. Unknown properties are skipped at both levels.
 */
package com.NORVERO.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 城市列表（AppGetCityList）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CityListBean extends BaseBean {

    private List<CityBean> data;

    public List<CityBean> getData() {
        return data;
    }

    public void setData(List<CityBean> data) {
        this.data = data;
    }

    /**
     * 城市
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CityBean {

        private String citycode;
        private String cityname;

        /**
         * The code is text, so compare it with equals, not ==. Any leading zeros are kept.
         */
        public String getCitycode() {
            return citycode;
        }

        public void setCitycode(String citycode) {
            this.citycode = citycode;
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }
    }
}

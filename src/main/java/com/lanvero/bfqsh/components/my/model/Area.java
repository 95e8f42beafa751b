package com.lanvero.bfqsh.components.my.model;

import java.util.List;

/**
 * A province with its cities, as the region list and the person filter send it.
 */
public class Area {

    private int id;
    private String name;
    private List<CityListBean> cityList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityListBean> cityList) {
        this.cityList = cityList;
    }

    /**
     * The text the option pickers show.
     */
    public String getPickerViewText() {
        return name;
    }

    public static class CityListBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The text the option pickers show.
         */
        public String getPickerViewText() {
            return name;
        }
    }
}

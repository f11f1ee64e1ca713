/*
 * Decoded result of /search/list: the searched word, its saved-name state and the list of matching
 * registered firms. isfav is the only field with a setter, so the saved state can be flipped in
 * place without refetching.
 */
package com.callenia.common_base.model.usermodel;

import java.util.List;

/**
 * Des:查名结果：查询词、是否已设为备用（isfav 为 0 表示否）及其备用记录 id、相近的已注册企业
 */
public class CheckTheNameDetailsBean {
    private String word;
    private int isfav;
    /**
     * Id of the saved-name record linked to this word.
     */
    private int favid;
    private List<ListBean> list;

    public String getWord() {
        return word;
    }

    public int getIsfav() {
        return isfav;
    }

    public void setIsfav(int isfav) {
        this.isfav = isfav;
    }

    public int getFavid() {
        return favid;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 企业：名称、登记状态及其颜色（#RRGGBB）、成立日期、注册地
     */
    public static class ListBean {
        private String name;
        private String regStatus;
        /**
         * Text in #RRGGBB form, ready to be parsed into a color.
         */
        private String color;
        /**
         * Kept as server text; no date parsing happens here.
         */
        private String estiblishTime;
        private String base;

        public String getName() {
            return name;
        }

        public String getRegStatus() {
            return regStatus;
        }

        public String getColor() {
            return color;
        }

        public String getEstiblishTime() {
            return estiblishTime;
        }

        public String getBase() {
            return base;
        }
    }
}

/*
 * Holds one page of companies for a list view; each ListBean shares name, business scope, legal
 * representative, establishment time and address with DatasCompanyDetailInfo and adds an id and a
 * cover image.
 */
package com.dalverio.avicer.model.datas;

import java.util.List;

/**
 * One page of companies.
 */
public class DatasCompanyInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A company in a list.
     */
    public static class ListBean {
        /**
         * The id is text, unlike the int ids of the course and research entries.
         */
        private String id;
        private String name;
        private String cover;
        private String businessScope;
        private String legalRepresentative;
        private long establishmentTime;
        private String address;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getBusinessScope() {
            return businessScope;
        }

        public String getLegalRepresentative() {
            return legalRepresentative;
        }

        public long getEstablishmentTime() {
            return establishmentTime;
        }

        public String getAddress() {
            return address;
        }
    }
}

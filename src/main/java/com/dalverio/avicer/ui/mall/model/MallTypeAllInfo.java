/*
 * Holds the category tree in three fixed levels: ItemsBean at the top, ChildrenBeanX below it and
 * ChildrenBean at the bottom. Only the bottom level carries an id and a picture. Every list may be
 * null when absent.
 */
package com.dalverio.avicer.ui.mall.model;

import java.util.List;

/**
 * The product category tree. Top-level categories have no parentId.
 */
public class MallTypeAllInfo {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        /**
         * A boxed Integer, so a missing parent reads as null rather than 0. This keeps a top-level
         * entry apart from one whose parent id is 0.
         */
        private Integer parentId;
        private String categoryName;
        private List<ChildrenBeanX> children;

        public Integer getParentId() {
            return parentId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public static class ChildrenBeanX {
            private String categoryName;
            private List<ChildrenBean> children;

            public String getCategoryName() {
                return categoryName;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public static class ChildrenBean {
                private int id;
                private String categoryName;
                private String pictureUrl;

                public int getId() {
                    return id;
                }

                public String getCategoryName() {
                    return categoryName;
                }

                public String getPictureUrl() {
                    return pictureUrl;
                }
            }
        }
    }
}

/*
 * Holds the two-level tree of data report categories: the outer list gives top-level categories,
 * each with its children. ListBean can be serialized with its children because ChildrenBean is
 * Serializable too, while the outer DatasTypeInfo is not Serializable.
 */
package com.dalverio.avicer.model.datas;

import java.io.Serializable;
import java.util.List;

/**
 * The data report categories, each with its sub-categories.
 */
public class DatasTypeInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A top-level report category.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String name;
        private List<ChildrenBean> children;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * A sub-category; backgroundStyle is the url of its tile image.
         */
        public static class ChildrenBean implements Serializable {
            private String id;
            /**
             * parentId is text, the same type as ListBean.id.
             */
            private String parentId;
            private String name;
            private String backgroundStyle;

            public String getId() {
                return id;
            }

            public String getParentId() {
                return parentId;
            }

            public String getName() {
                return name;
            }

            public String getBackgroundStyle() {
                return backgroundStyle;
            }
        }
    }
}

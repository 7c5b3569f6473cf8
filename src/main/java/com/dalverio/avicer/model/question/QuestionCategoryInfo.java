package com.dalverio.avicer.model.question;

/**
 * A question category with two levels of sub-categories.
 */
public class QuestionCategoryInfo {

    /**
     * A sub-category.
     */
    public static class ChildrenBeanX {

        /**
         * A sub-sub-category. The app reads no field of it.
         */
        public static class ChildrenBean {
        }
    }
}

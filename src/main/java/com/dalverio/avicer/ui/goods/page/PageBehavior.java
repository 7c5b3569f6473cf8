package com.dalverio.avicer.ui.goods.page;

/**
 * Paging behaviour of a {@link PageContainer}: two pages one above the other, the goods page on top
 * and the detail page below, switched by pulling past the end of a page. {@link OnPageChanged}
 * tells which page has come into view.
 */
public final class PageBehavior {

    private PageBehavior() {
    }

    public interface OnPageChanged {
        /**
         * The top page (the goods) is now shown.
         */
        void toTop();

        /**
         * The bottom page (the details) is now shown.
         */
        void toBottom();
    }
}

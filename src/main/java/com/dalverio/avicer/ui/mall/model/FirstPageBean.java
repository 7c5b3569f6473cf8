/*
 * Holds the parsed micro page as plain nested classes with fields and getters only: a ResultBean
 * lists modules, each module carries its layout values plus products or sub-modules, and
 * sub-modules may carry hot areas. Nothing here validates or converts values. No class has setters
 * or constructors, so a field keeps its Java default (null, 0 or false) unless something writes it
 * directly. Which fields matter depends on the module type, so for any one module most fields stay
 * at their defaults.
 */
package com.dalverio.avicer.ui.mall.model;

import java.util.List;

/**
 * A micro page of the mall (the Page call returns its ResultBean). Each module has a type
 * ("imageAd", "imageTextNav", "product", "LimitDiscount", "title", "white", "freeContainer",
 * "cute", "scrollNews", "search", "newsContent") and the layout values of that type; sizes are in
 * points of a 375-wide design.
 */
public class FirstPageBean {

    /**
     * The top of the page answer. Its only content is the module list, which may be null when
     * nothing set it.
     */
    public static class ResultBean {
        private List<ModulesBean> modules;

        /**
         * Returns the held list itself, not a copy, so any change made through it is seen by every
         * holder of this bean.
         */
        public List<ModulesBean> getModules() {
            return modules;
        }

        /**
         * One block of the page. type picks which of the other fields apply, and the fields are a
         * union of the layout values of every type, so a module of one type leaves the other
         * types' fields at their defaults.
         */
        public static class ModulesBean {
            /**
             * A value outside the listed names is not rejected here.
             */
            private String type;
            private String title;
            private String subTitle;
            /**
             * Colors are kept as the text that was sent, with no parsing or format check here.
             */
            private String color;
            private String backgroundColor;
            private String backgroundImage;
            /**
             * showMethod through slideSetting are plain int codes. An absent value reads as 0 and
             * cannot be told apart from a sent 0.
             */
            private int showMethod;
            private int size;
            private int sizeType;
            private int slideSetting;
            private int count;
            /**
             * Width and height, like the margins and border width below, are in points of the
             * 375-wide design. A width of 75 is one fifth of the design width, and 375 spans all
             * of it.
             */
            private int width;
            private int height;
            private int borderWidth;
            private int borderRadiusType;
            /**
             * pageMargin and productMargin use the same design units as width and height.
             */
            private int pageMargin;
            private int productMargin;
            private int buyBtnType;
            private int cornerMarkType;
            private String cornerMarkImage;
            /**
             * Display switches. An absent switch reads as false, the same as one sent off.
             */
            private boolean showPrice;
            private boolean showProductName;
            private boolean showPromotionWord;
            private boolean showCornerMark;
            private boolean showBuyBtn;
            private boolean showStockNum;
            private boolean showProgressBar;
            private boolean showTimeLimit;
            /**
             * Reads as 0 when absent, because an int cannot tell a missing id from id 0.
             */
            private int activityId;
            /**
             * Ids only, as boxed Integers, kept apart from the full product entries in products.
             * Either list may be null.
             */
            private List<Integer> productIds;
            /**
             * Declared as Object, so its shape is not fixed here, and a reader must check its
             * runtime type before casting it.
             */
            private Object news;
            private List<ProductsBean> products;
            /**
             * Entries of image, navigation and free-container modules. Null when absent.
             */
            private List<SubModulesBean> subModules;

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getColor() {
                return color;
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public String getBackgroundImage() {
                return backgroundImage;
            }

            public int getShowMethod() {
                return showMethod;
            }

            public int getSize() {
                return size;
            }

            public int getSizeType() {
                return sizeType;
            }

            public int getSlideSetting() {
                return slideSetting;
            }

            public int getCount() {
                return count;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }

            public int getBorderWidth() {
                return borderWidth;
            }

            public int getBorderRadiusType() {
                return borderRadiusType;
            }

            public int getPageMargin() {
                return pageMargin;
            }

            public int getProductMargin() {
                return productMargin;
            }

            public int getBuyBtnType() {
                return buyBtnType;
            }

            public int getCornerMarkType() {
                return cornerMarkType;
            }

            public String getCornerMarkImage() {
                return cornerMarkImage;
            }

            public boolean isShowPrice() {
                return showPrice;
            }

            public boolean isShowProductName() {
                return showProductName;
            }

            public boolean isShowPromotionWord() {
                return showPromotionWord;
            }

            public boolean isShowCornerMark() {
                return showCornerMark;
            }

            public boolean isShowBuyBtn() {
                return showBuyBtn;
            }

            public boolean isShowStockNum() {
                return showStockNum;
            }

            public boolean isShowProgressBar() {
                return showProgressBar;
            }

            public boolean isShowTimeLimit() {
                return showTimeLimit;
            }

            public int getActivityId() {
                return activityId;
            }

            public List<Integer> getProductIds() {
                return productIds;
            }

            public Object getNews() {
                return news;
            }

            public List<ProductsBean> getProducts() {
                // Returned as held and null when absent, so any loop over it needs a null check
                // first.
                return products;
            }

            public List<SubModulesBean> getSubModules() {
                return subModules;
            }

            /**
             * A product shown in a product module. Prices are doubles, so sums and comparisons of
             * them carry binary rounding: 0.1 + 0.2 is not exactly 0.3.
             */
            public static class ProductsBean {
                private int id;
                private String productName;
                private String productImage;
                private String promotionWord;
                private double price;
                private double commissionMax;
                private int isEnquiryPrice; //0 = fixed price (GoodsDetail2Activity), otherwise price on enquiry (GoodsDetailActivity)

                public int getId() {
                    return id;
                }

                public String getProductName() {
                    return productName;
                }

                public String getProductImage() {
                    return productImage;
                }

                public String getPromotionWord() {
                    return promotionWord;
                }

                public double getPrice() {
                    return price;
                }

                public double getCommissionMax() {
                    return commissionMax;
                }

                public int getIsEnquiryPrice() {
                    return isEnquiryPrice;
                }
            }

            /**
             * One entry of a module: an image, a navigation item, or a button, text or image of a
             * free container. linkType is "page", "link", "channel", "product" or "coupon"; linkId
             * is numeric text.
             */
            public static class SubModulesBean {
                /**
                 * Which kind of entry this is. As in the module, the fields that apply depend on
                 * it.
                 */
                private String type;
                private String title;
                private String text;
                private String content;
                private String color;
                private String backgroundColor;
                /**
                 * btnType and size apply to buttons and text. Absent values read as 0.
                 */
                private int btnType;
                private int size;
                /**
                 * Text style switches that read as false when absent.
                 */
                private boolean bold;
                private boolean italic;
                private boolean underline;
                /**
                 * Together, imageWidth and imageHeight give a ratio: 750 by 300 is 2.5 to 1. A
                 * height of 0 (absent) leaves that ratio undefined.
                 */
                private String imageUrl;
                private int imageWidth;
                private int imageHeight;
                /**
                 * Position values. Absent ones read as 0.
                 */
                private int x;
                private int y;
                private int left;
                private int top;
                private int width;
                private int height;
                /**
                 * linkId stays text here even though it holds numbers, so a reader must parse it.
                 * Hot areas keep their linkId as an int instead.
                 */
                private String linkType;
                private String linkId;
                private String linkUrl;
                private String linkTitle;
                /**
                 * Null when absent.
                 */
                private List<HotAreasBean> hotAreas;

                public String getType() {
                    return type;
                }

                public String getTitle() {
                    return title;
                }

                public String getText() {
                    return text;
                }

                public String getContent() {
                    return content;
                }

                public String getColor() {
                    return color;
                }

                public String getBackgroundColor() {
                    return backgroundColor;
                }

                public int getBtnType() {
                    return btnType;
                }

                public int getSize() {
                    return size;
                }

                public boolean isBold() {
                    return bold;
                }

                public boolean isItalic() {
                    return italic;
                }

                public boolean isUnderline() {
                    return underline;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public int getImageWidth() {
                    return imageWidth;
                }

                public int getImageHeight() {
                    return imageHeight;
                }

                public int getX() {
                    return x;
                }

                public int getY() {
                    return y;
                }

                public int getLeft() {
                    return left;
                }

                public int getTop() {
                    return top;
                }

                public int getWidth() {
                    return width;
                }

                public int getHeight() {
                    return height;
                }

                public String getLinkType() {
                    return linkType;
                }

                public String getLinkId() {
                    return linkId;
                }

                public String getLinkUrl() {
                    return linkUrl;
                }

                public String getLinkTitle() {
                    return linkTitle;
                }

                public List<HotAreasBean> getHotAreas() {
                    return hotAreas;
                }

                /**
                 * A tappable rectangle on a hot-area image. linkUrl may start with "native:" to
                 * name a screen.
                 */
                public static class HotAreasBean {
                    /**
                     * The rectangle runs from startX,startY to endX,endY. Its width is endX −
                     * startX, so 20 to 120 gives 100.
                     */
                    private int startX;
                    private int startY;
                    private int endX;
                    private int endY;
                    private String linkType;
                    /**
                     * An int, unlike the text linkId of a sub-module, so an absent id reads as 0.
                     */
                    private int linkId;
                    /**
                     * The "native:" prefix is not interpreted here. It stays part of the text.
                     */
                    private String linkUrl;
                    private String linkTitle;

                    public int getStartX() {
                        return startX;
                    }

                    public int getStartY() {
                        return startY;
                    }

                    public int getEndX() {
                        return endX;
                    }

                    public int getEndY() {
                        return endY;
                    }

                    public String getLinkType() {
                        return linkType;
                    }

                    public int getLinkId() {
                        return linkId;
                    }

                    public String getLinkUrl() {
                        return linkUrl;
                    }

                    public String getLinkTitle() {
                        return linkTitle;
                    }
                }
            }
        }
    }
}

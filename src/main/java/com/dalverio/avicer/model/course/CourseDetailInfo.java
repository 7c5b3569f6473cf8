package com.dalverio.avicer.model.course;

import java.util.List;

/**
 * A course with its videos. paid tells whether the current user owns it; payType 1 is paid in
 * money, 2 in points (3 has no free preview); type 2 is a video course, other types are text-and-
 * image. desc and detail are HTML.
 */
public class CourseDetailInfo {
    private int id;
    private String name;
    private String cover;
    private String desc;
    private String detail;
    private int type;
    private int payType;
    private double price;
    private double marketPrice;
    private int baseLikeNums;
    private int pageViews;
    private boolean paid;
    private List<VideosBean> videos;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getDesc() {
        return desc;
    }

    public String getDetail() {
        return detail;
    }

    public int getType() {
        return type;
    }

    public int getPayType() {
        return payType;
    }

    public double getPrice() {
        return price;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public int getBaseLikeNums() {
        return baseLikeNums;
    }

    public int getPageViews() {
        return pageViews;
    }

    public boolean isPaid() {
        return paid;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    /**
     * One video of a course; previewSecond is how many seconds a user who has not paid may watch
     * (0: none).
     */
    public static class VideosBean {
        private int id;
        private String name;
        private String url;
        private int previewSecond;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public int getPreviewSecond() {
            return previewSecond;
        }
    }
}

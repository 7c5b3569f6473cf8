/*
 * Holds the detail of one aircraft together with two nested lists: the average score per score
 * category and the share of ratings per score band. Every field has only a getter, except the
 * score inside a category entry, which can be rewritten in place. Both nested beans are
 * Serializable as well, which the outer class needs when it is written out with its lists.
 */
package com.dalverio.avicer.ui.air.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one aircraft. Serializable because AirDetail4Fragment gets it in its arguments.
 */
public class AirDetailInfo implements Serializable {
    private String id;
    private String name;
    private String description;
    private String planeBrandId;
    /**
     * The reference price range, lower bound then upper bound, as floats.
     */
    private float minReferencePrice;
    private float maxReferencePrice;
    private String inquiryTelephone;
    private int isUav; //0 = manned aircraft
    private String circleId;
    private int circleUpdateCount;
    private float averageScore; //0 = not scored yet
    /**
     * One entry per score category; null if the response lacks it.
     */
    private List<PlaneScoreListBean> planeScoreList;
    private List<ScoreSectionListBean> scoreSectionList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPlaneBrandId() {
        return planeBrandId;
    }

    public float getMinReferencePrice() {
        return minReferencePrice;
    }

    public float getMaxReferencePrice() {
        return maxReferencePrice;
    }

    public String getInquiryTelephone() {
        return inquiryTelephone;
    }

    public int getIsUav() {
        return isUav;
    }

    public String getCircleId() {
        return circleId;
    }

    public int getCircleUpdateCount() {
        return circleUpdateCount;
    }

    public float getAverageScore() {
        return averageScore;
    }

    public List<PlaneScoreListBean> getPlaneScoreList() {
        return planeScoreList;
    }

    public List<ScoreSectionListBean> getScoreSectionList() {
        return scoreSectionList;
    }

    /**
     * The average score of one score category; the score dialog also writes the user's own score
     * here.
     */
    public static class PlaneScoreListBean implements Serializable {
        private String planeScoreCategoryId;
        private String planeScoreCategoryName;
        private float score;

        public String getPlaneScoreCategoryId() {
            return planeScoreCategoryId;
        }

        public String getPlaneScoreCategoryName() {
            return planeScoreCategoryName;
        }

        public float getScore() {
            return score;
        }

        /**
         * The entry is the same object held in the detail's planeScoreList, so writing here also
         * changes what that list returns.
         */
        public void setScore(float score) {
            this.score = score;
        }
    }

    /**
     * Share of the ratings in one score band.
     */
    public static class ScoreSectionListBean implements Serializable {
        private String section;
        /**
         * A whole-number share, for example 40 for forty percent of the ratings.
         */
        private int percentage;

        public String getSection() {
            return section;
        }

        public int getPercentage() {
            return percentage;
        }
    }
}

package com.dalverio.avicer.model.question;

import com.dalverio.avicer.model.AuthorInfoBean;

/**
 * An expert: name, title, field (specialAreaName) and how many questions they answered, and at what
 * rate in percent.
 */
public class ExpertsInfo {
    private String headimgurl;
    private String nickName;
    private String titleName;
    private String specialAreaName;
    private int replyCount;
    private int replyRate;
    private AuthorInfoBean authorInfo;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getSpecialAreaName() {
        return specialAreaName;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getReplyRate() {
        return replyRate;
    }

    public AuthorInfoBean getAuthorInfo() {
        return authorInfo;
    }
}

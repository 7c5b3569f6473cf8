package com.dalverio.avicer.model.news;

import com.dalverio.avicer.model.AuthorInfoBean;

import java.util.List;

/**
 * One row of the follow feed, built by the app: either a group of consecutive items by one author
 * (mAuthorInfoBean, items) or, when isRec is set, a row of recommended users (recUsers).
 */
public class FollowAllInfo {
    public AuthorInfoBean mAuthorInfoBean;
    public List<NewsInfo> items;
    public boolean isRec;
    public List<RecommendUserInfo.ItemsBean> recUsers;
}

package com.dalverio.avicer.ui.news.adapter;

import android.content.Context;

/**
 * A topic's feed: the items of the topic with their authors, as {@link RecommendNewsAdapter} draws
 * them. (TopicActivity keeps a field of this type but shows its feed with RecommendNewsAdapter.)
 */
public class TopicAdapter extends RecommendNewsAdapter {

    public TopicAdapter(Context context) {
        super(context);
    }
}

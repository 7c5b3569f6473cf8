package com.dalverio.avicer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalverio.avicer.base.MyApp;
import com.dalverio.avicer.model.entity.NewsRecord;
import com.dalverio.avicer.model.news.NewsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed cache: the last page of each channel, kept as JSON under the channel code (the feeds
 * keep their top items under -100), so a feed can show at once on the next start. It lives in the
 * app's own preferences file and outlasts the process.
 */
public class NewsRecordHelper {

    private static final String PREFS = "news_record";
    private static final String KEY_PREFIX = "channel_";

    private static SharedPreferences prefs() {
        return MyApp.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Keeps the page for the channel, replacing the one kept before.
     */
    public static void save(int channelCode, String json) {
        prefs().edit().putString(KEY_PREFIX + channelCode, json).apply();
    }

    /**
     * The page kept for the channel, or null when none is.
     */
    public static NewsRecord getNewsRecord(int channelCode) {
        String json = prefs().getString(KEY_PREFIX + channelCode, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        NewsRecord record = new NewsRecord();
        record.setJson(json);
        return record;
    }

    /**
     * The items of a kept page; an empty list for no page or an unreadable one.
     */
    public static List<NewsInfo> convertToNewsList(String json) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            List<NewsInfo> list = JsonUtil.toList(json, NewsInfo.class);
            return list == null ? new ArrayList<NewsInfo>() : list;
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }
}

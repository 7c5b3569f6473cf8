package com.dalverio.avicer.ui.publish;

import android.widget.TextView;

import com.dalverio.avicer.R;
import com.google.gson.JsonObject;

/**
 * 发布话题动态
 * <p>
 * A new moment (text with up to 9 images) published into the topic the topic screen passes
 * ("topic", its title, and "topicId", its theme id): sent with the theme id.
 */
public class PublishTopicActivity extends PublishDynamicActivity {

    private int topicId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_topic;
    }

    @Override
    protected void initParam() {
        super.initParam();
        topicId = getIntent().getIntExtra("topicId", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        String topic = getIntent().getStringExtra("topic");
        ((TextView) findViewById(R.id.tv_topic)).setText("#" + (topic == null ? "" : topic) + "#");
    }

    @Override
    protected void addParams(JsonObject json) {
        json.addProperty("themeId", topicId);
    }
}

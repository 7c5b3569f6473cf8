package com.dalverio.avicer.ui.view.topic;

/**
 * A tag placed in a {@link RichEditor}, such as a topic "#标题#": the rule character that encloses
 * it, its text and its colour ("#517EFF"). Once the editor has inserted it, insertContent holds the
 * text as shown, enclosed in the rule ("#标题#").
 */
public class InsertModel {

    private String insertRule;
    private String insertContent;
    private String insertColor;

    public InsertModel(String insertRule, String insertContent, String insertColor) {
        this.insertRule = insertRule;
        this.insertContent = insertContent;
        this.insertColor = insertColor;
    }

    public String getInsertRule() {
        return insertRule;
    }

    public String getInsertContent() {
        return insertContent;
    }

    public void setInsertContent(String insertContent) {
        this.insertContent = insertContent;
    }

    public String getInsertColor() {
        return insertColor;
    }
}

/*
 * Replacement for ExpandableTextView's LinkType (com.ctetin.expandabletextviewlibrary.app),
 * written from this app's calls; not the library's code.
 */
package com.ctetin.expandabletextviewlibrary.app;

/** The kind of link that was tapped in an ExpandableTextView. */
public enum LinkType {
    /** A web address in the text. */
    LINK_TYPE,
    /** An @mention in the text. */
    MENTION_TYPE,
    /** A link written as {@code [text](value)} in the content. */
    SELF
}

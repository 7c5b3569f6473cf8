/*
 * Declares an empty public class with no fields or methods.
 */
package com.dalverio.avicer.ui.goods.bean;

public class CommentBus {
}

package com.dalverio.avicer.model.question;

/**
 * An answer to a question. The app reads no field of it.
 */
public class QuestionReplyDetailInfo {
}

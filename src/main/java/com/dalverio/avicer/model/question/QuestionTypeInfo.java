package com.dalverio.avicer.model.question;

/**
 * A hot question category. The app reads no field of it.
 */
public class QuestionTypeInfo {
}

/*
 * Immutable holder around a possibly null value, so a stream can carry "no data" as an item;
 * isEmpty() is true exactly when get() returns null.
 */
package com.dalverio.avicer.http;

/**
 * 可空结果的包装（RxJava 2 不允许发射 null）
 */
public class Optional<T> {

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    public static <T> Optional<T> ofNullable(T value) {
        return new Optional<>(value);
    }

    public boolean isEmpty() {
        return value == null;
    }

    public T get() {
        return value;
    }
}

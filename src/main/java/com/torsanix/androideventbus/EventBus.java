/*
 * One shared default bus. register appends each subscriber to a list and keeps duplicates.
 */
package com.torsanix.androideventbus;

import java.util.ArrayList;
import java.util.List;

/** 事件总线，保存已注册的订阅者 **/
public class EventBus {
    private static final EventBus defaultBus = new EventBus();
    private final List<Object> mSubscribers = new ArrayList<>();

    public static EventBus getDefault() {
        return defaultBus;
    }

    public void register(Object subscriber) {
        mSubscribers.add(subscriber);
    }
}

package com.zalleria.library.util;

import de.greenrobot.event.EventBusException;

import commonlibrary.event.EventBus;

/**
 * Puts one screen on the app's event bus and takes it off again.
 */
public class EventManager {

    private static final EventManager instance = new EventManager();

    private Object subscriber;

    public static EventManager getInstance() {
        return instance;
    }

    /**
     * Registers subscriber in place of the one registered before. An object with no onEvent
     * methods has nothing to receive and stays off the bus.
     */
    public synchronized void register(Object subscriber) {
        unregister();
        try {
            EventBus.getDefault().register(subscriber);
            this.subscriber = subscriber;
        } catch (EventBusException e) {
            LogUtil.log("EventManager", e.getMessage());
        }
    }

    public synchronized void unregister() {
        if (subscriber != null) {
            EventBus.getDefault().unregister(subscriber);
            subscriber = null;
        }
    }
}

/*
 * Wraps a private greenrobot bus and keeps its own list of subscribers in register order. register
 * and unregister update both under the instance lock. post goes through the greenrobot bus, while
 * postModel skips it and calls one activity directly.
 */
package commonlibrary.event;

import com.zalleria.library.Activity.SPIBaseActivity;

import commonlibrary.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * greenrobot's EventBus (onEvent / onEventMainThread subscribers), with postModel, which hands a
 * new model to the one activity that registered last, so that it is sent once.
 */
public class EventBus {

  private static final EventBus defaultInstance = new EventBus();

  private final de.greenrobot.event.EventBus bus = new de.greenrobot.event.EventBus();
  private final List<Object> subscribers = new ArrayList<>();

  public static EventBus getDefault() {
    return defaultInstance;
  }

  public synchronized void register(Object subscriber) {
    bus.register(subscriber);
    subscribers.add(subscriber);
  }

  public synchronized void unregister(Object subscriber) {
    bus.unregister(subscriber);
    subscribers.remove(subscriber);
  }

  public void post(Object event) {
    bus.post(event);
  }

  public void postModel(BaseModel model) {
    SPIBaseActivity receiver = null;
    synchronized (this) {
      // Walks from the end, so the most recently registered SPIBaseActivity is picked.
      for (int i = subscribers.size() - 1; i >= 0 && receiver == null; i--) {
        if (subscribers.get(i) instanceof SPIBaseActivity) {
          receiver = (SPIBaseActivity) subscribers.get(i);
        }
      }
    }
    // onEvent runs outside the lock.
    if (receiver != null) {
      receiver.onEvent(model);
    }
  }
}

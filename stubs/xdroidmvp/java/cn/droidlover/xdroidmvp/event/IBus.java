// Stand-in for XDroidMvp (not served by any reachable registry): the event bus, written from its callers.
package cn.droidlover.xdroidmvp.event;

import io.reactivex.Flowable;

public interface IBus {

    void register(Object object);

    void unregister(Object object);

    void post(IEvent event);

    <T extends IEvent> Flowable<T> toFlowable(Class<T> eventType);

    interface IEvent {
        int getTag();
    }
}

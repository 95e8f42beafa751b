// Stand-in for XDroidMvp (not served by any reachable registry): the event bus, written from its callers.
package cn.droidlover.xdroidmvp.event;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * One app-wide bus on a PublishProcessor: post() hands the event, on the poster's thread, to everyone who
 * subscribed to its class through toFlowable().
 */
public class BusProvider {
    private static final IBus bus = new RxBus();

    public static IBus getBus() {
        return bus;
    }

    private static class RxBus implements IBus {
        private final FlowableProcessor<Object> processor = PublishProcessor.create().toSerialized();

        /** Screens receive events through toFlowable(); registering keeps no state. */
        @Override
        public void register(Object object) {
        }

        @Override
        public void unregister(Object object) {
        }

        @Override
        public void post(IEvent event) {
            processor.onNext(event);
        }

        @Override
        public <T extends IEvent> Flowable<T> toFlowable(Class<T> eventType) {
            return processor.ofType(eventType);
        }
    }
}

package com.lanvero.bfqsh.components.improve.dynamic.service;

/**
 * The publish services (dynamics, event wall, video articles) and the operators they run.
 */
public interface Contract {

    interface IService {

        /**
         * Registers the operator under key; a second operator with the same key is not stored.
         */
        void start(String key, IOperator operator);

        /**
         * Must be paired with start; startId drops the service's task count, which may stop the service.
         */
        void stop(String key, int startId);

        /**
         * Tells the screens how the publishing goes (a broadcast of action with message and args).
         */
        void notifyPub(int notificationId, String key, String action, String message, Object... args);
    }

    /**
     * A unit of publish work that the service runs and can end early through stop.
     */
    interface IOperator extends Runnable {
        void stop();
    }
}

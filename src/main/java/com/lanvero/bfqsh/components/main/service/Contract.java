package com.lanvero.bfqsh.components.main.service;

interface Contract {

    interface IService {

        /**
         * Registers the operator under msgId; a second operator with the same msgId is not stored.
         */
        void start(String msgId, IOperator operator);

        /**
         * Must be paired with start; serviceStartId drops the service's task count, which may stop
         * the service.
         */
        void stop(String msgId, int serviceStartId);

        /**
         * notify the latest data
         *
         * @param notificationId the notification id
         * @param msgId          the message id
         * @param error          is error
         * @param cancel         is cancel notification
         * @param message        the message content
         * @param args           the args
         */
        void notifyMsg(int notificationId, String msgId, boolean error, boolean cancel, String message, Object... args);

        void notifyCancel(int notificationId);

        String getCachePath(String uri);
    }

    /**
     * A unit of publish work that the service runs and can end early through stop.
     */
    interface IOperator extends Runnable {
        void stop();
    }

}

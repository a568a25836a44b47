/*
 * Declares one callback, stopNotification(), for objects that can be told to stop a notification.
 */
package com.media.hindinewstv.hindinewstv;

public interface NotificationListener {
    void stopNotification();
}

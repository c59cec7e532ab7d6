/*
 * Callback that the exit dialog runs once leaving is confirmed.
 */
package com.lanvinor.traditionalmedicine.interfaces;

public interface ExitApp {
    void exitApp();
}

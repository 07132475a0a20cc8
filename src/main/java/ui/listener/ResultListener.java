/*
 * Callback that hands back a single string result through onResult().
 */
package ui.listener;

public interface ResultListener {
    void onResult(String result);
}

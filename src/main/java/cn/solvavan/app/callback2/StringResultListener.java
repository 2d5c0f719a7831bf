/*
 * Callback interface whose one method delivers a single String result.
 */
package cn.solvavan.app.callback2;

public interface StringResultListener {
    void onStringResult(String result);
}

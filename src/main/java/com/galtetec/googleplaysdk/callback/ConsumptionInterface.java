/*
 * Callbacks for a consumption's success or its failure message.
 */
package com.galtetec.googleplaysdk.callback;

public interface ConsumptionInterface {
    void successful();

    void onError(String msg);
}

/*
 * Callback that receives the merged call log: a number-to-CallLog2 map and the numbers ordered
 * newest first.
 */
package com.quabevia.util;

import java.util.HashMap;
import java.util.List;

public interface CallLogListener {
    void onCallLogLoaded(HashMap logs, List numbers);
}

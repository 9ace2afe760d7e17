/*
 * Callback that receives the loaded contacts as ContactData, sorted by index letter and then by
 * spelling.
 */
package com.quabevia.util;

import java.util.List;

public interface ContactListener {
    void onContactsLoaded(List contacts);
}

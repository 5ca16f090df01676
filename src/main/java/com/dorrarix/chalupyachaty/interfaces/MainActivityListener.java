/*
 * Declares a single callback, openDetail, that receives a Cabin item.
 */
package com.dorrarix.chalupyachaty.interfaces;

import com.dorrarix.chalupyachaty.data.db.Cabin;

public interface MainActivityListener {
    void openDetail(Cabin item);
}

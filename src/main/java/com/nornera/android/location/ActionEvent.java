/*
 * Immutable Event that pairs an action string with its Bundle of extras; both are fixed at
 * construction and returned unchanged by the getters.
 */
package com.nornera.android.location;

import android.os.Bundle;

public class ActionEvent implements Event
{
    private final String action;
    private final Bundle extras;

    public ActionEvent(String action, Bundle extras)
    {
        this.action = action;
        this.extras = extras;
    }

    public String getAction()
    {
        return action;
    }

    public Bundle getExtras()
    {
        return extras;
    }
}

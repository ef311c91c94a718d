/*
 * Callback contract that receives an action string with its Bundle of extras.
 */
package com.nornera.android.location;

import android.os.Bundle;

interface BundleListener
{
    void onEvent(String action, Bundle extras);
}

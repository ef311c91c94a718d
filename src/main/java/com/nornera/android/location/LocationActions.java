package com.nornera.android.location;

/**
 * Class that contains constant key names used when dispatching and receiving a Broadcast information.
 */
public class LocationActions
{
    /**
     * The visit broadcast action.
     */
    public static final String ACTION_VISIT_EVENT           = "com.nornera.android.location.VISIT_EVENT";

    /**
     * The visit type constant
     */
    public static final String ACTION_VISIT_EVENT_EXTRAS_TYPE = "com.nornera.android.location.EXTRAS_TYPE";

    /**
     * The visit identifier constant.
     */
    public static final String ACTION_VISIT_EVENT_EXTRAS_ID = "com.nornera.android.location.EXTRAS_ID";

    /**
     * The location of the visit.
     */
    public static final String ACTION_VISIT_EVENT_EXTRAS_LOCATION = "com.nornera.android.location.EXTRAS_LOCATION";

    /**
     * The places involved in the visit.
     */
    public static final String ACTION_VISIT_EVENT_EXTRAS_PLACES = "com.nornera.android.location.EXTRAS_PLACES";

    /**
     * The visit event timestamp constant.
     */
    public static final String ACTION_VISIT_EVENT_EXTRAS_TIMESTAMP = "com.nornera.android.location.EXTRAS_TIMESTAMP";

    /**
     * The metadata of the visit.
     */
    public static final String ACTION_VISIT_EVENT_EXTRAS_METADATA = "com.nornera.android.location.EXTRAS_METADATA";
}

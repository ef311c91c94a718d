/*
 * Event implementation that has no fields or methods.
 */
package com.nornera.android.location;

public class EmptyEvent implements Event
{
}

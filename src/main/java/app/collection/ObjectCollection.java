/*
 * Abstract base combining Collection<Object> with Collectable, defining nothing itself, so
 * subclasses supply the abstract Collection methods.
 */
package app.collection;

public abstract class ObjectCollection implements java.util.Collection<Object>, marker.Collectable
{
}

/*
 * Presents a delegate map as if it had no null key. get and containsKey answer null and false for
 * a null key; size and isEmpty discount a null-key entry; entrySet and keySet are filtered through
 * MapSupport.filtered with NullKeyFilter. put, putAll, remove, clear, values and toString go
 * straight to the delegate. values() and toString can therefore still show the value stored under
 * a null key. containsValue reads through the filtered entry set, so it does not see that value.
 */
package app.data;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.collect.EntryValueIterator;
import app.collect.MapSupport;

// Map view over a delegate that hides the delegate's null key.
public final class NullKeyMap implements Map
{
    /**
     * Affects only the NullKeyFilter code passed by entrySet (0 or 3) and keySet (1 or 2); every
     * other switch has identical branches.
     */
    public final int kind;
    public final Map delegate;

    public NullKeyMap(Map d, int k)
    {
        this.kind = k;
        this.delegate = d;
    }

    public final Map getDelegate()
    {
        switch (kind)
        {
            case 0:
                return (Map) delegate;
            default:
                return (Map) delegate;
        }
    }

    @Override
    public final Object get(Object key)
    {
        switch (kind)
        {
            case 0:
                // A null key returns null without asking the delegate. Any other value is cast to
                // List, so a non-List value throws ClassCastException.
                return key == null ? null : (List) rawGet(key);
            default:
                return key == null ? null : (List) rawGet(key);
        }
    }

    @Override
    public final void clear()
    {
        getDelegate().clear();
    }

    @Override
    public final boolean containsKey(Object key)
    {
        switch (kind)
        {
            case 0:
                return key != null && hasKey(key);
            default:
                return key != null && hasKey(key);
        }
    }

    @Override
    public boolean containsValue(Object value)
    {
        int found = 1;
        // Walks the values of the filtered entry set. A null argument matches a null value;
        // otherwise equals decides. The method returns true when a match ends a loop and false
        // when the iterator runs out.
        EntryValueIterator it = new EntryValueIterator(this.entrySet().iterator());
        if(value == null)
        {
            do
            {
                if(!it.hasNext()) return false;
            }
            while(it.next() != null);
        }
        else
        {
            do
            {
                if(!it.hasNext()) return false;
            }
            while(!(value.equals(it.next())));
        }
        return found != 0;
    }

    @Override
    public final Set entrySet()
    {
        switch (kind)
        {
            case 0:
                return MapSupport.filtered(rawEntrySet(), new NullKeyFilter(0));
            default:
                return MapSupport.filtered(rawEntrySet(), new NullKeyFilter(3));
        }
    }

    @Override
    public final boolean equals(Object obj)
    {
        switch (kind)
        {
            case 0:
                // A null argument is never equal; otherwise MapSupport.mapEquals compares this
                // filtered view with obj.
                return obj != null && MapSupport.mapEquals(this, obj);
            default:
                return obj != null && MapSupport.mapEquals(this, obj);
        }
    }

    @Override
    public final int hashCode()
    {
        switch (kind)
        {
            case 0:
                // The hash is built from the filtered entries, so an entry under a null key does
                // not contribute.
                return MapSupport.hashOf(entrySet());
            default:
                return MapSupport.hashOf(entrySet());
        }
    }

    @Override
    public final boolean isEmpty()
    {
        switch (kind)
        {
            case 0:
                // Example: a delegate holding only {null=[x]} has size 1 and contains the null
                // key, so the view reports empty.
                return isDelegateEmpty() || (delegateSize() == 1 && hasKey(null));
            default:
                return isDelegateEmpty() || (delegateSize() == 1 && hasKey(null));
        }
    }

    @Override
    public final Set keySet()
    {
        switch (kind)
        {
            case 0:
                return MapSupport.filtered(rawKeySet(), new NullKeyFilter(1));
            default:
                return MapSupport.filtered(rawKeySet(), new NullKeyFilter(2));
        }
    }

    @Override
    public final Object put(Object key, Object value)
    {
        // A null key can be stored through this method and is then hidden from get, size and the
        // filtered sets.
        return getDelegate().put(key, value);
    }

    @Override
    public final void putAll(Map map)
    {
        getDelegate().putAll(map);
    }

    @Override
    public final Object remove(Object key)
    {
        return getDelegate().remove(key);
    }

    @Override
    public final int size()
    {
        switch (kind)
        {
            case 0:
                // Example: delegate keys null, "a" and "b" give 3 - 1 = 2.
                return delegateSize() - (hasKey(null) ? 1 : 0);
            default:
                return delegateSize() - (hasKey(null) ? 1 : 0);
        }
    }

    @Override
    public final String toString()
    {
        switch (kind)
        {
            case 0:
                return ((Map) delegate).toString();
            default:
                return ((Map) delegate).toString();
        }
    }

    @Override
    public final Collection values()
    {
        return getDelegate().values();
    }

    /**
     * These helpers read the delegate directly, with no null-key filtering.
     */
    public final boolean hasKey(Object key)
    {
        return getDelegate().containsKey(key);
    }

    public final boolean isDelegateEmpty()
    {
        return getDelegate().isEmpty();
    }

    public final int delegateSize()
    {
        return getDelegate().size();
    }

    public final Object rawGet(Object key)
    {
        return getDelegate().get(key);
    }

    public final Set rawEntrySet()
    {
        return getDelegate().entrySet();
    }

    public final Set rawKeySet()
    {
        return getDelegate().keySet();
    }
}

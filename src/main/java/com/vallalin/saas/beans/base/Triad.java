/*
 * Mutable generic tuple of a key and two values. equals and hashCode cover all three fields, and a
 * null field matches only null, so two Triads with equal contents behave as the same entry in a
 * hash map or set. That holds only while no setter changes a Triad after it has been inserted.
 */
package com.vallalin.saas.beans.base;

public class Triad<K, V0, V1> {
    
    private K key;
    
    private V0 value0;
    
    private V1 value1;
    
    public Triad(K k, V0 v0, V1 v1) {
        this.key = k;
        this.value0 = v0;
        this.value1 = v1;
    }
    
    public K getKey() {
        return key;
    }
    
    public void setKey(K key) {
        this.key = key;
    }
    
    public V0 getValue0() {
        return value0;
    }
    
    public void setValue0(V0 value0) {
        this.value0 = value0;
    }
    
    public V1 getValue1() {
        return value1;
    }
    
    public void setValue1(V1 value1) {
        this.value1 = value1;
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // 31-multiplier fold starting at 1; e.g. a key hash of 1 with both values null gives
        // 31*1+1=32, then 992, then 30752.
        result = prime * result + ((key == null) ? 0 : key.hashCode());
        result = prime * result + ((value0 == null) ? 0 : value0.hashCode());
        result = prime * result + ((value1 == null) ? 0 : value1.hashCode());
        return result;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class comparison, so a subclass instance never equals a plain Triad, even when all
        // fields match.
        if (getClass() != obj.getClass())
            return false;
        Triad other = (Triad) obj;
        if (key == null) {
            if (other.key != null)
                return false;
        } else if (!key.equals(other.key))
            return false;
        if (value0 == null) {
            if (other.value0 != null)
                return false;
        } else if (!value0.equals(other.value0))
            return false;
        if (value1 == null) {
            if (other.value1 != null)
                return false;
        } else if (!value1.equals(other.value1))
            return false;
        return true;
    }
    
    @Override
    public String toString() {
        // Prints each field through its own toString, showing "null" for unset ones.
        return "Pair [key=" + key + ", value0=" + value0 + ", value1=" + value1 + "]";
    }
    
}

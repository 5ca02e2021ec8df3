/*
 * A mutable holder for three values of independent types, with element-wise equality and hashing.
 * compressImage uses it to carry the target width, target height and crop flag.
 */
package com.evrovex.util.compressor;

public class Triplet<F, S, T> {
    public F first;
    public S second;
    public T third;

    public Triplet(F first, S second, T third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        // Two triplets are equal when each pair of elements is equal, with null matching only
        // null. Declared type parameters are not compared.
        return o instanceof Triplet &&
                (this == o ||
                        (first != null ? first.equals(((Triplet) o).first) : ((Triplet) o).first == null) &&
                                (second != null ? second.equals(((Triplet) o).second) : ((Triplet) o).second == null) &&
                                (third != null ? third.equals(((Triplet) o).third) : ((Triplet) o).third == null));

    }

    @Override
    public int hashCode() {
        // Hashes with multiplier 31 and counts a null element as 0, so equal triplets get equal
        // hashes.
        int result = (first != null ? first.hashCode() : 0);
        result = 31 * result + (second != null ? second.hashCode() : 0);
        result = 31 * result + (third != null ? third.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Joins the three strings with no separator, so (1280, 1380, false) gives "12801380false".
        // A null element throws NullPointerException here.
        return this.first.toString() + this.second.toString() + this.third.toString();
    }
}

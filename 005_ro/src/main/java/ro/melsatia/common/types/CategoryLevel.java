/*
 * Three hierarchy levels, in the same order as the filiala, sucursala and centru checks in
 * Category.
 */
package ro.melsatia.common.types;

public enum CategoryLevel {
    FILIALA ,
    SUCURSALA,
    CENTRU;
}

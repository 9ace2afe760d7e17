/*
 * Has no members, so no attribute id can be read from it and a reference such as R$attr.x will not
 * compile.
 */
package com.bravolia.api;

public final class R$attr {
}

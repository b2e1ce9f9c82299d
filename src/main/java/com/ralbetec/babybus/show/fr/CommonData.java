/*
 * Empty public class with no fields or methods; it holds no state.
 */
package com.ralbetec.babybus.show.fr;

public class CommonData {
}

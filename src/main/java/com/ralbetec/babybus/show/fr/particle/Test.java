/*
 * Empty public class with no fields or methods, so nothing here runs.
 */
package com.ralbetec.babybus.show.fr.particle;

public class Test {

}

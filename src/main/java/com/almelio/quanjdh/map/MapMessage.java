/*
 * Declares an empty class with no fields or methods.
 */
package com.almelio.quanjdh.map;

public class MapMessage{

}

/*
 * Empty type with no fields or methods, so its instances carry no data.
 */
package com.almelio.quanjdh.model;

public class Message {
}

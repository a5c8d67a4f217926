package com.calbevik.common.myinterface;

/**
 * Held by CApplication for a login screen; nothing in this app calls it.
 */
public interface LoginListener {
}

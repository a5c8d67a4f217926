package com.calbevik.common.model.website;

/**
 * An entry of CApplication.webSiteDataList; nothing in this app reads its fields.
 */
public class WebSiteData {
}
